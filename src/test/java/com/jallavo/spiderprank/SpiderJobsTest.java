/*
 * Drives the spider prank's screens and services end to end: the locked creature grid, the play
 * button's overlay-permission path, the delayed start through CountDownService, the notification's
 * stop action, the outside settings screen and the options menu. The tests share state in two
 * places. One is the SpiderPrankPreference shared preferences, which setUp opens so assertions can
 * read what the app wrote. The other is the application shadow, whose queues of started and
 * stopped services each check consumes in order. Overlays are found by filtering the window
 * manager shadow's views down to PrankView instances.
 */
package com.jallavo.spiderprank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jallavo.common.SpriteResources;
import com.yyes.Header;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpiderJobsTest {
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The file name has to match the one the app writes; otherwise every read below would only
        // see its default.
        prefs = app.getSharedPreferences("SpiderPrankPreference", Context.MODE_PRIVATE);
    }

    /**
     * Builds MainActivity with the extras the grid sends, taking the icon from
     * AnimalScreenActivity.imgs at the same index, so position must lie inside that array.
     */
    MainActivity startMain(int position, String title) {
        Intent i = new Intent(app, MainActivity.class).putExtra("position", position).putExtra("title", title)
                .putExtra("icon", AnimalScreenActivity.imgs[position]);
        return Robolectric.buildActivity(MainActivity.class, i).setup().get();
    }

    Intent nextService(Class<?> c) {
        // Pops the oldest started service not yet read, so two calls check two separate starts.
        Intent i = shadowOf(app).getNextStartedService();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    List<View> overlays() {
        // Copying the shadow's view list lets removeIf drop every non-PrankView view without
        // touching the shadow's own list.
        List<View> v = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews());
        v.removeIf(x -> !(x instanceof PrankView));
        return v;
    }

    @Test
    public void gridLocksPastTheShareValueAndOpensTheCreature() {
        AnimalScreenActivity a = Robolectric.buildActivity(AnimalScreenActivity.class).setup().get();
        GridView g = a.findViewById(R.id.gridView);
        ListAdapter ad = g.getAdapter();
        // The grid has ten creatures; in the starting state cell 3 is open and cell 4 locked.
        assertEquals(10, ad.getCount());
        View open = ad.getView(3, null, g), locked = ad.getView(4, null, g);
        assertEquals("蜥蜴", ((TextView) open.findViewById(R.id.tv)).getText().toString());
        assertEquals(View.GONE, open.findViewById(R.id.lock).getVisibility());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.lock).getVisibility());
        // A locked cell shows the lock icon and draws its image at half opacity.
        assertEquals(0.5f, locked.findViewById(R.id.img).getAlpha(), 0f);

        // Clicking locked position 6 opens a share chooser and stores 6 as the share value, after
        // which cell 6 shows no lock.
        g.performItemClick(locked, 6, 0);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        assertEquals(6, SPUtils.getShare(a));
        assertEquals(View.GONE, ad.getView(6, null, g).findViewById(R.id.lock).getVisibility());

        // An open cell starts MainActivity with that cell's position, title and icon; position 2
        // carries icon_sh_3.
        g.performItemClick(open, 2, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("position", -1));
        assertEquals("蝎子", next.getStringExtra("title"));
        assertEquals(R.drawable.icon_sh_3, next.getIntExtra("icon", 0));
    }

    @Test
    public void playAsksForOverlayThenShowsCreaturesUntilStop() {
        // commit writes at once, so the activity built next sees amount 3 and type 1.
        prefs.edit().putInt("outside_amount", 3).putInt("key_animal_type_out", 1).commit();
        MainActivity m = startMain(0, "蜘蛛");
        assertEquals("蜘蛛", ((Header) m.findViewById(R.id.header)).mTvTitle.getText().toString());
        // Immediate start is the default, which keeps the delay spinner disabled.
        assertTrue(m.immediateRadio.isChecked());
        assertFalse(m.mSpinner.isEnabled());

        // With overlay permission denied, play opens the overlay settings page, shows a toast and
        // starts no service.
        ShadowSettings.setCanDrawOverlays(false);
        m.findViewById(R.id.btnPlayOutsideApp).performClick();
        Intent perm = shadowOf(m).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, perm.getAction());
        assertEquals("请给浮窗的权限，以便蜘蛛爬在屏幕", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        // Coming back from that page with permission granted continues play through the activity
        // result, which starts MyService.
        shadowOf(m).receiveResult(perm, Activity.RESULT_OK, null);
        Intent svc = nextService(MyService.class);
        // create followed by startCommand runs the service as the system would; the overlay exists
        // after this.
        ServiceController<MyService> sc = Robolectric.buildService(MyService.class, svc).create().startCommand(0, 1);
        PrankView pv = (PrankView) overlays().get(0);
        // Amount 3 gives three spiders, and type 1 loads the s2 frame set.
        assertEquals(3, pv.spiders.size());
        assertEquals(SpriteResources.s2Frames[0], shadowOf(pv.bitmaps[0]).getCreatedFromResId());
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("点击退出", n.extras.getString(Notification.EXTRA_TEXT));

        // After four draws the frame index has moved, so the last drawn bitmap is no longer frame
        // 0.
        SpiderRulesTest.Rec c = new SpiderRulesTest.Rec(480, 800);
        for (int k = 0; k < 4; k++) pv.onDraw(c);
        assertNotSame(pv.bitmaps[0], c.last);

        // Stop stops MyService and then CountDownService, and records is_pet_showed as true.
        m.findViewById(R.id.btnStopOnScreen).performClick();
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(CountDownService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(prefs.getBoolean("is_pet_showed", false));
        // Destroying the service removes its overlay and cancels notification 1.
        sc.destroy();
        assertTrue(overlays().isEmpty());
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1));

        // With MyService reported as already running, play starts nothing.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, MyService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        m.findViewById(R.id.btnPlayOutsideApp).performClick();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void delayedStartRunsMyServiceAfterTheChosenSeconds() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity m = startMain(1, "蟑螂");
        // Choosing delay enables the spinner; item 1 stores 10 seconds as key_time_delay and
        // starts CountDownService instead of MyService.
        m.findViewById(R.id.rbDelay).performClick();
        assertFalse(m.immediateRadio.isChecked());
        assertTrue(m.mSpinner.isEnabled());
        m.mSpinner.setSelection(1);
        m.findViewById(R.id.btnPlayOutsideApp).performClick();
        Intent svc = nextService(CountDownService.class);
        assertEquals(10, prefs.getInt("key_time_delay", 0));

        CountDownService cs = Robolectric.buildService(CountDownService.class, svc).create().startCommand(0, 1).get();
        // After 9 of the 10 seconds nothing has started; 2 more seconds pass the mark, which
        // starts MyService, clears is_pet_showed and stops the countdown service itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(shadowOf(cs).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        nextService(MyService.class);
        assertFalse(prefs.getBoolean("is_pet_showed", true));
        assertTrue(shadowOf(cs).isStoppedBySelf());
    }

    @Test
    public void notificationStopsTheOverlay() {
        // Two start commands still leave only one overlay.
        MyService s = Robolectric.buildService(MyService.class).create().startCommand(0, 1).startCommand(0, 2).get();
        assertEquals(1, overlays().size());
        // The foreground notification's content intent is a PendingIntent; the shadow exposes the
        // intent it wraps.
        Intent stop = shadowOf(shadowOf(s).getLastForegroundNotification().contentIntent).getSavedIntent();
        assertEquals("action_stop_animal", stop.getAction());
        assertEquals(MyServiceMyNotificationService.class.getName(), stop.getComponent().getClassName());

        // onHandleIntent is called directly; it stops MyService, sets is_pet_showed and kills the
        // process, which ShadowProcess records instead of ending the test JVM.
        Robolectric.buildService(MyServiceMyNotificationService.class, stop).create().get().onHandleIntent(stop);
        assertTrue(prefs.getBoolean("is_pet_showed", false));
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void settingsAreStoredAndUsedByTheOverlay() {
        MainActivity m = startMain(2, "蝎子");
        m.findViewById(R.id.btnSettingOutside).performClick();
        ActivityController<OutsideSettings> c = Robolectric.buildActivity(OutsideSettings.class, shadowOf(m).getNextStartedActivity()).setup();
        OutsideSettings s = c.get();
        assertEquals("蝎子的数量", s.tvAnimalAcount.getText().toString());
        // The amount starts at 5, and plus raises it to 6.
        assertEquals(5, s.amountSeekBar.getProgress());
        s.plusAmountButton.performClick();
        assertEquals("数量：6", s.amountLabel.getText().toString());

        // Random size disables every size control but leaves speed alone, and random speed
        // switches the speed controls off and on.
        s.randomSizeSwitch.setChecked(true);
        assertFalse(s.sizeSeekBar.isEnabled() || s.minusSizeButton.isEnabled() || s.plusSizeButton.isEnabled());
        assertTrue(s.speedSeekBar.isEnabled());
        s.randomSpeedSwitch.setChecked(true);
        assertFalse(s.speedSeekBar.isEnabled() || s.minusSpeedButton.isEnabled() || s.plusSpeedButton.isEnabled());
        s.randomSpeedSwitch.setChecked(false);
        assertTrue(s.speedSeekBar.isEnabled() && s.minusSpeedButton.isEnabled() && s.plusSpeedButton.isEnabled());
        s.rbType3.performClick();
        ((Header) s.findViewById(R.id.header)).mBtnLeft.performClick();
        assertTrue(s.isFinishing());
        // Preferences are read only after pause, so the values must be saved by the time onPause
        // has run.
        c.pause();

        assertEquals(6, prefs.getInt("outside_amount", 0));
        assertTrue(prefs.getBoolean("outside_random_size", false));
        assertEquals(3, prefs.getInt("key_animal_type_out", 0));
        // A new PrankView reads those preferences: 6 spiders with random size, and type 3 selects
        // sc4Frames.
        PrankView pv = new PrankView(app);
        assertEquals(6, pv.spiders.size());
        assertTrue(pv.spiders.get(0).randomSize);
        assertEquals(SpriteResources.sc4Frames[0], shadowOf(pv.bitmaps[0]).getCreatedFromResId());
    }

    @Test
    public void menuOpensMarketPages() {
        MainActivity m = startMain(0, "蜘蛛");
        assertEquals(2, shadowOf(m).getOptionsMenu().size());
        shadowOf(m).clickMenuItem(R.id.itemMoreApp);
        assertTrue(shadowOf(m).getNextStartedActivity().getDataString().startsWith("market://"));
        shadowOf(m).clickMenuItem(R.id.itemRateApp);
        assertEquals("market://details?id=" + m.getPackageName(), shadowOf(m).getNextStartedActivity().getDataString());
    }
}
