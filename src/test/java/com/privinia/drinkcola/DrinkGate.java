package com.privinia.drinkcola;

import com.yyes.CommonData;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The drinks' ad gate reads CommonData.endTime (set by the app's init): before it (plus the channel's days) isload is "2". */
final class DrinkGate {
    private static String appEndTime;

    static void firstDay(boolean first) {
        if (appEndTime == null) appEndTime = CommonData.endTime;
        CommonData.endTime = first ? new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
                .format(new Date(System.currentTimeMillis() + 30L * 86400000)) : appEndTime;
    }
}
