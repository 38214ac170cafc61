/*
 * Tests of the date gate on CommonData.endTime and of the usage-day counter that SPUtils stores
 * for the huawei channel. All times are seconds since the epoch, and the app's start has already
 * counted day one. now() and date() make stamps and end dates in the format that getTime parses.
 */
package com.calnevel.myfun;

import static org.junit.Assert.*;

import android.app.Application;

import com.yyes.CommonData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The date and usage-day gates the hub's ads and prompts rest on (channel huawei, as the manifest sets). */
@RunWith(RobolectricTestRunner.class)
public class SevenUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private static final long DAY = 86400;

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String date(long seconds) {
        // The same pattern getTime parses, in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date(seconds * 1000));
    }

    @Test
    public void getTime_parsesTheDate_badDateGivesEpoch() {
        // GregorianCalendar months count from 0, so 10 is November.
        long t = new GregorianCalendar(2025, 10, 30, 18, 0, 0).getTimeInMillis() / 1000;
        assertEquals(t, SevenUtils.getTime("2025-11-30-18-00-00"));
        // A date that does not parse gives 0, and an endTime of 0 counts as long past.
        assertEquals(0, SevenUtils.getTime("30.11.2025"));
        CommonData.endTime = "bad";
        assertTrue(SevenUtils.isEndDay(app));
    }

    @Test
    public void isEndDay_opensEndDayDaysAfterEndTime() {
        assertEquals(20, SevenUtils.endDay); // init's value for huawei
        // 19 days after endTime is inside the 20 days, while 21 is past them.
        CommonData.endTime = date(now() - 19 * DAY);
        assertFalse(SevenUtils.isEndDay(app));
        CommonData.endTime = date(now() - 21 * DAY);
        assertTrue(SevenUtils.isEndDay(app));
    }

    @Test
    public void usageDays_countOncePerDay_gateOpensFromTheSecond() {
        // The app's start (init) counted the first day.
        assertEquals(1, SPUtils.getHuaweiNum(app));
        // On the first day every gate stays shut, isload gives "2", and checking does not add a
        // day.
        assertFalse(SevenUtils.isBaiduAdShow(app));
        assertFalse(SevenUtils.isAdShow(app));
        assertEquals("2", SevenUtils.isload(app));
        assertEquals(1, SPUtils.getHuaweiNum(app));

        // A stamp one day and one minute old counts day two, opens the gates and makes isload give
        // "1".
        SPUtils.setHuaweiTime(app, "" + (now() - DAY - 60));
        assertTrue(SevenUtils.isBaiduAdShow(app));
        assertEquals(2, SPUtils.getHuaweiNum(app));
        assertEquals("1", SevenUtils.isload(app));
        assertEquals(2, SPUtils.getHuaweiNum(app)); // restamped: not counted again today
    }

    @Test
    public void init2_waitsForTheAgreement_evenWithTheGatesOpen() {
        SevenUtils.isInit2 = false;
        SPUtils.setHuaweiTime(app, "" + (now() - DAY - 60));
        // init2 does nothing until the agreement is stored, even with the day gate open.
        SevenUtils.init2(app);
        assertFalse(SevenUtils.isInit2);
        SPUtils.saveXieyi(app, true);
        SevenUtils.init2(app);
        assertTrue(SevenUtils.isInit2);
    }

    @Test
    public void isload_afterFourHours_opensOnlyOnceTheDateGatePassed() {
        // A stamp 5 hours old passes the 4-hour window and counts a day, yet isload gives "2"
        // while the date gate is shut.
        String stamp = "" + (now() - 5 * 3600);
        SPUtils.setHuaweiTime(app, stamp);
        CommonData.endTime = date(now()); // plus day_huawei (1 day): not reached
        assertEquals("2", SevenUtils.isload(app));
        assertEquals(2, SPUtils.getHuaweiNum(app)); // the 4-hour window counted

        SPUtils.setHuaweiNum(app, 1);
        SPUtils.setHuaweiTime(app, stamp);
        // With endTime two days back the date gate is open, and the same stamp makes isload give
        // "1".
        CommonData.endTime = date(now() - 2 * DAY);
        assertEquals("1", SevenUtils.isload(app));
    }
}
