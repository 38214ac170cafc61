/*
 * Launches the app under Robolectric the way a home screen would. It resolves the package's single
 * launcher activity and builds it, then accepts the agreement dialog that appears. It follows the
 * started intent into MainActivity and opens its sliding menu, saving a PNG after each step. The
 * main looper is idled after each click, because clicks post work that only runs when the paused
 * looper is drained. save lays out and draws the decor views off screen, so images come out even
 * when a window has no size yet.
 */
package com.calnevel.myfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.yyes.MyXieyiDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the phone's launcher does and writes a PNG of each screen to target/screens/.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // setPackage limits the query to this app's own activities, so the single-match assertion
        // fails if the manifest declares a second launcher entry or none.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        // Setting the resolved class makes the intent explicit, the same shape the launcher hands
        // to the activity.
        launcher.setClassName(pkg, found.get(0).activityInfo.name);
        assertEquals(SplashActivity2.class.getName(), found.get(0).activityInfo.name);

        Activity splash = Robolectric.buildActivity(SplashActivity2.class, launcher).setup().get();
        // getLatestDialog returns the most recently created dialog, so the agreement has to be the
        // last dialog made while the activity was set up.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof MyXieyiDialog && agreement.isShowing());
        save("1-splash-agreement", splash, agreement);

        ((MyXieyiDialog) agreement).mTvOK.performClick();
        // Runs whatever the OK click posted to the main looper before checking for a started
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the shadow's queue, so it is read once
        // and reused to build the hub.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity hub = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        save("2-hub", hub, null);

        hub.findViewById(R.id.btn_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hub.getSlidingMenu().isMenuShowing());
        save("3-hub-menu", hub, null);
    }

    /** Draws the activity's window, and a dialog's window centred over it, into target/screens/name.png. */
    private static void save(String name, Activity activity, Dialog dialog) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A window that has not been laid out reports 0 width and height; 320 by 470 is used then.
        int w = decor.getWidth() > 0 ? decor.getWidth() : 320;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 470;
        layout(decor, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            // Alpha 128 of 255 dims the activity to about half brightness under the dialog.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            View d = dialog.getWindow().getDecorView();
            if (d.getWidth() == 0) {
                // AT_MOST lets the dialog wrap its content within 90 percent of the width and the
                // full height; on a 320-wide screen it can be at most 288 pixels wide.
                d.measure(View.MeasureSpec.makeMeasureSpec(w * 9 / 10, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
                d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
            }
            canvas.save();
            // Centring offset, e.g. a 288 by 200 dialog on 320 by 470 is drawn from (16, 135).
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
            // Restoring undoes the translate so nothing drawn later is shifted.
            canvas.restore();
        }
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists; the result is not needed.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void layout(View v, int w, int h) {
        // Only a view with no width is measured, so a window that already has a size keeps it;
        // save passes either that size or the fallback.
        if (v.getWidth() == 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, w, h);
        }
    }
}
