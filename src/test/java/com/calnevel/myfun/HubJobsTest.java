/*
 * Robolectric tests that walk the hub app from its launch screens: the agreement splash, the
 * carousel, the side menu rows, the exit dialog, the rating prompt and the crack screens. State is
 * shared through SPUtils preferences on the application, which laterDay and hub() set before an
 * activity is built, and the branches for the ads, the recommended apps and the prompts depend on
 * them. next() reads back what an activity started, and touch() and back() feed it raw input the
 * way a user would.
 */
package com.calnevel.myfun;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.calnevel.myfun.crack.CrackActivity;
import com.calnevel.myfun.crack.CrackMainActivity;
import com.calnevel.myfun.crack.CrackNewActivity;
import com.yyes.MyBackDialog;
import com.yyes.MyWebDialog;
import com.yyes.MyXieyiDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The hub's jobs, each from its start. */
@RunWith(RobolectricTestRunner.class)
public class HubJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The usage-day counter as a user's later day finds it: one day counted, two days ago. */
    private void laterDay() {
        // One usage day counted, stamped in seconds two days (2 × 86400 s) before now, so the next
        // check counts a new day.
        SPUtils.setHuaweiNum(app, 1);
        SPUtils.setHuaweiTime(app, "" + (System.currentTimeMillis() / 1000 - 2 * 86400));
    }

    private MainActivity hub() {
        // Stores the agreement as accepted before the hub is built, as the splash's OK does.
        SPUtils.saveXieyi(app, true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Gives the class name of an explicit intent, the action of an implicit one such as a
        // chooser, or null when nothing was started; each call takes the most recently started
        // intent off the list.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
    }

    private static void touch(View v, float x0, float x1) {
        long t = SystemClock.uptimeMillis();
        // A press, a move and a release at height 100, with x going from x0 to x1 over 100 ms.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, 100, 0));
    }

    private static void back(Activity a) {
        // A down and an up of the back key, the same pair that BaseActivity's header button sends.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void firstLaunchAsksAgreement_laterLaunchSkipsIt() {
        SplashActivity2 s = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        MyXieyiDialog d = (MyXieyiDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Declining the agreement on first launch finishes the splash and starts nothing.
        d.mTvCancel.performClick();
        assertTrue(s.isFinishing());
        assertNull(next(s));

        s = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        ((MyXieyiDialog) ShadowDialog.getLatestDialog()).mTvOK.performClick();
        // Accepting stores the agreement and opens the hub.
        assertTrue(SPUtils.getXieyi(app));
        assertEquals(MainActivity.class.getName(), next(s));
        assertTrue(s.isFinishing());

        // Clearing the recorded dialogs lets the null check prove the third launch shows none.
        ShadowDialog.reset();
        s = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), next(s));
    }

    @Test
    public void laterDayGoesThroughTheAdsAndOpensHubAfterMinimumTime() {
        SPUtils.saveXieyi(app, true);
        laterDay();
        SplashActivity2 s = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        // With the agreement given and a later day, isload answers "1", and the hub does not open
        // at once.
        assertEquals("1", SevenUtils.isload(app));
        assertNull(next(s));
        // After 2100 ms the splash opens the hub and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(MainActivity.class.getName(), next(s));
        assertTrue(s.isFinishing());
    }

    @Test
    public void carouselPagesSwipeAndTapsOpenThePranks() {
        MainActivity hub = hub();
        ViewPager vp = hub.findViewById(R.id.view_pager);
        TextView index = hub.findViewById(R.id.view_pager_index);
        assertEquals(5, vp.getAdapter().getCount());
        assertEquals("1/5", index.getText().toString());
        StringBuilder names = new StringBuilder();
        // Each child is a page built by ViewPagerAdapter: the image at index 0 and the name at
        // index 1.
        for (int i = 0; i < vp.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) vp.getChildAt(i);
            assertNotNull(((android.widget.ImageView) page.getChildAt(0)).getDrawable());
            names.append(((TextView) page.getChildAt(1)).getText());
        }
        for (String n : new String[]{"屏幕炸了", "虚拟警声", "闪电屏幕", "屏幕破碎", "模拟饮料"}) {
            assertTrue(n, names.toString().contains(n));
        }
        // A 230-pixel drag to the left moves pages and opens nothing.
        touch(vp, 250, 20);
        assertNull(next(hub));

        String[] opens = {com.branelin.timebombbrokenscreenprank.MainActivity.class.getName(),
                com.jallevan.policesiren.GameActivity.class.getName(),
                com.privinia.drinkcola.WaterMainActivity.class.getName(),
                CrackNewActivity.class.getName()};
        // Pages 0, 1, 4 and 3 line up with the classes in opens.
        int[] pages = {0, 1, 4, 3};
        for (int k = 0; k < 4; k++) {
            vp.setCurrentItem(pages[k]);
            assertEquals((pages[k] + 1) + "/5", index.getText().toString());
            // A 30-pixel drag counts as a tap on the current page.
            touch(vp, 150, 180);
            Intent i = shadowOf(hub).getNextStartedActivity();
            assertEquals(opens[k], i.getComponent().getClassName());
            // The time bomb opens with isLib, which starts its countdown at once.
            if (k == 0) assertTrue(i.getBooleanExtra("isLib", false));
            // Only the crack page finishes the hub.
            assertEquals(k == 3, hub.isFinishing());
        }
    }

    @Test
    public void laterDayOpensPoliceMenuElectricAndRecommendedApps() {
        laterDay();
        MainActivity hub = hub();
        ViewPager vp = hub.findViewById(R.id.view_pager);
        vp.setCurrentItem(1);
        // On a later day the police page opens police MainActivity instead of GameActivity.
        touch(vp, 150, 150);
        assertEquals(com.jallevan.policesiren.MainActivity.class.getName(), next(hub));
        hub.findViewById(R.id.btn_setting).performClick();
        View recommend = hub.findViewById(R.id.view_my_recomend);
        // The recommended row shows only once the day gate is open; on the first day it stays
        // gone.
        assertEquals(View.VISIBLE, recommend.getVisibility());
        recommend.performClick();
        assertEquals(com.yyes.MyAppActivity.class.getName(), next(hub));
        vp.setCurrentItem(2);
        touch(vp, 150, 150);
        // The electric page opens its screen and finishes the hub.
        assertEquals(com.quadelia.electricpro.MainActivity.class.getName(), next(hub));
        assertTrue(hub.isFinishing());
    }

    @Test
    public void sideMenuRows() {
        MainActivity hub = hub();
        hub.findViewById(R.id.btn_setting).performClick();
        assertTrue(hub.getSlidingMenu().isMenuShowing());
        assertEquals("版本:V1.0", ((TextView) hub.findViewById(R.id.version)).getText().toString());
        assertEquals(View.GONE, hub.findViewById(R.id.view_my_recomend).getVisibility());

        hub.findViewById(R.id.view_color).performClick();
        Intent share = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share chooser wraps a text intent that carries the app's name.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("整人屏幕"));
        for (int id : new int[]{R.id.view_comment, R.id.view_setting}) {
            hub.findViewById(id).performClick();
            // Both rows open the app's own market page.
            assertEquals("market://details?id=com.calnevel.myfun", shadowOf(hub).getNextStartedActivity().getDataString());
        }
        hub.findViewById(R.id.view_more).performClick();
        // This row clears the stored agreement and asks for it again.
        assertFalse(SPUtils.getXieyi(app));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyXieyiDialog);
        hub.findViewById(R.id.view_sdk).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyWebDialog);

        hub.findViewById(R.id.view_back).performClick();
        Intent about = shadowOf(hub).getNextStartedActivity();
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("整人屏幕", ((TextView) a.findViewById(R.id.about_name)).getText().toString());
        assertEquals("版本:V1.0", ((TextView) a.findViewById(R.id.about_version)).getText().toString());
        a.mHeader.mBtnLeft.performClick();
        assertTrue(a.isFinishing());

        // With checkActivities on, starting an intent that no activity resolves throws, so the
        // rows fall back to toasts.
        shadowOf(app).checkActivities(true); // QQ is not installed
        hub.findViewById(R.id.view_sound).performClick();
        assertEquals("未安装手Q或安装的版本不支持", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        for (int id : new int[]{R.id.view_comment, R.id.view_setting}) { // nor an app store
            hub.findViewById(id).performClick();
            assertEquals("未安装应用市场", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backShowsExitDialog_cancelStays_okLeaves() {
        MainActivity hub = hub();
        back(hub);
        MyBackDialog d = (MyBackDialog) ShadowDialog.getLatestDialog();
        d.mTvCancel.performClick();
        assertFalse(hub.isFinishing());
        back(hub);
        ((MyBackDialog) ShadowDialog.getLatestDialog()).mTvOK.performClick();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void ratingPromptOnTenthAndFiftiethLaunchOnceGateOpen() {
        SPUtils.saveFist(app, 9);
        hub();
        // The tenth launch shows no prompt on the first day, but the launch count still rises from
        // 9 to 10.
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // first day: gate closed
        assertEquals(10, SPUtils.getFirst(app));

        laterDay();
        SPUtils.saveFist(app, 9);
        // With the day gate open the tenth launch prompts, and the positive button opens the
        // market page.
        MainActivity hub = hub();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.calnevel.myfun", shadowOf(hub).getNextStartedActivity().getDataString());
        shadowOf(app).checkActivities(true); // no app store
        SPUtils.saveFist(app, 9);
        hub();
        // With no app store the same button shows a toast instead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未安装应用市场", ShadowToast.getTextOfLatestToast());
        // Turned off again so later starts resolve as before.
        shadowOf(app).checkActivities(false);

        // The fiftieth launch prompts too, and its negative button opens the share chooser.
        SPUtils.saveFist(app, 49);
        hub = hub();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(hub).getNextStartedActivity().getAction());
    }

    @Test
    public void crackGridLocksShareUnlockAndBack() {
        laterDay();
        CrackMainActivity grid = Robolectric.buildActivity(CrackMainActivity.class).setup().get();
        assertEquals("屏幕破碎", grid.mHeader.mTvTitle.getText().toString());
        GridView gv = grid.findViewById(R.id.gridView);
        assertEquals(8, gv.getAdapter().getCount());
        for (int i = 0; i < 8; i++) {
            View item = gv.getAdapter().getView(i, null, gv);
            // The first three items are free and every item from index 3 on is locked.
            assertEquals(i > 2 ? View.VISIBLE : View.GONE, item.findViewById(R.id.lock).getVisibility());
        }
        // A tap on locked item 5 starts a share chooser and leaves the share flag unset.
        gv.performItemClick(null, 5, 0);
        assertEquals(Intent.ACTION_CHOOSER, next(grid));
        assertFalse(SPUtils.getShareCrack(app));
        // A second tap on the same item starts the crack screen with that item's image and another
        // chooser, sets the share flag and finishes the grid.
        gv.performItemClick(null, 5, 0);
        Intent open = shadowOf(grid).getNextStartedActivity(); // the latest first
        assertEquals(R.drawable.gun_pc5, open.getIntExtra("crack", 0));
        assertEquals(Intent.ACTION_CHOOSER, next(grid));
        assertTrue(SPUtils.getShareCrack(app) && grid.isFinishing());

        grid = Robolectric.buildActivity(CrackMainActivity.class).setup().get();
        grid.mHeader.mBtnLeft.performClick(); // the header's back acts as the back key
        ((MyBackDialog) ShadowDialog.getLatestDialog()).mTvOK.performClick();
        // OK in the exit dialog returns to the hub.
        assertEquals(MainActivity.class.getName(), next(grid));
    }

    @Test
    public void crackScreensDrawTheImage_backReturns() {
        Intent i = new Intent(app, CrackActivity.class).putExtra("crack", R.drawable.gun_pc3);
        CrackActivity crack = Robolectric.buildActivity(CrackActivity.class, i).setup().get();
        // CrackActivity draws the drawable named by its "crack" extra, and back returns to the
        // grid.
        assertTrue(drawn(crack), drawn(crack).contains("drawable/gun_pc3"));
        back(crack);
        assertEquals(CrackMainActivity.class.getName(), next(crack));

        CrackNewActivity first = Robolectric.buildActivity(CrackNewActivity.class).setup().get();
        // CrackNewActivity draws the screen image, and back returns to the hub.
        assertTrue(drawn(first), drawn(first).contains("drawable/screen"));
        back(first);
        assertEquals(MainActivity.class.getName(), next(first));
    }

    /** What the screen's content drew, as Robolectric's canvas records it. */
    private static String drawn(Activity a) {
        View v = a.findViewById(android.R.id.content);
        // Robolectric's shadow canvas records each draw call as text, so the description names the
        // drawables that the content view drew.
        Canvas c = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        v.draw(c);
        return shadowOf(c).getDescription();
    }
}
