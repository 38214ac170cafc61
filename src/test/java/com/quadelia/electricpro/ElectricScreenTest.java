/*
 * Robolectric tests for the electric screen's MainActivity and its DrawView. Drawing is checked by
 * counting the drawPath calls a recording Canvas receives, three per bolt, with bolt counts for no
 * touch, a held touch and borders turned off. Synthetic touches check the looping sound and
 * repeating vibration, and back should leave through an action-only intent. Other tests cover the
 * redraw loop ending with the activity, settings saved by PreferencesActivity and applied when
 * main resumes, glow colours by name, and the bolt node generator, which is reached by reflection
 * through field().
 */
package com.quadelia.electricpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import com.hebord.electricscreen2.R;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class ElectricScreenTest {

  /** Draws one frame of the view and returns the colours of the paths it drew (3 paths a bolt). */
  static List<Integer> frame(DrawView view) {
    List<Integer> colors = new ArrayList<>();
    // The Canvas has no bitmap, and only drawPath is overridden, so other draw calls are not
    // recorded.
    view.draw(new Canvas() {
      @Override public void drawPath(Path path, Paint paint) { colors.add(paint.getColor()); }
    });
    // Three paths make one bolt; for example, 36 colours means 12 bolts.
    return colors;
  }

  static DrawView drawView(MainActivity a) {
    // The DrawView is expected to be the first child of the content view.
    return (DrawView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
  }

  static void touch(DrawView v, int action, int x, int y) {
    long t = SystemClock.uptimeMillis();
    // The down time and the event time are both set to now, with meta state 0.
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
  }

  @Test
  public void touchDrawsBoltsToFingerWithSoundAndVibration_backOpensHub() {
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    DisplayMetrics dm = a.getResources().getDisplayMetrics();
    assertEquals(dm.widthPixels, Config.screenWidth);
    assertEquals(dm.heightPixels, Config.screenHeight);
    DrawView v = drawView(a);
    // Twelve paths make four bolts, one per border.
    assertEquals("four border bolts without a touch", 12, frame(v).size());

    touch(v, MotionEvent.ACTION_DOWN, 160, 200);
    // Thirty-six paths make twelve bolts: eight from the anchors to the finger plus the four
    // border bolts.
    assertEquals("eight anchors and four borders", 36, frame(v).size());
    ShadowVibrator vib = shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE));
    assertTrue(vib.isVibrating());
    // The pattern waits 0 ms, vibrates for 10 ms, then pauses for 100 ms; repeat index 1 loops
    // from the 10 ms step, so the buzz goes on until the finger lifts.
    assertArrayEquals(new long[] {0, 10, 100}, vib.getPattern());
    assertEquals(1, vib.getRepeat());
    // A SoundPool loop value of -1 plays the sound until it is stopped.
    assertEquals(-1, shadowOf(a.soundPool).getResourcePlaybacks(R.raw.electric).get(0).loop);

    touch(v, MotionEvent.ACTION_UP, 160, 200);
    assertFalse(vib.isVibrating());
    assertEquals(12, frame(v).size());

    a.onBackPressed();
    Intent next = shadowOf(a).getNextStartedActivity();
    // The intent carries only an action, and the manifest's filter is what resolves it to the hub
    // activity below.
    assertEquals("comyyesfunMainActivity", next.getAction());
    assertEquals("com.calnevel.myfun.MainActivity",
        a.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    assertTrue(a.isFinishing());
  }

  @Test
  public void cancelledGestureStopsBoltsAndVibration() {
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    DrawView v = drawView(a);
    touch(v, MotionEvent.ACTION_DOWN, 160, 200);
    touch(v, MotionEvent.ACTION_CANCEL, 160, 200);
    // A cancelled gesture must clean up just as a lift does.
    assertFalse(shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    assertEquals(12, frame(v).size());
  }

  @Test
  public void redrawLoopEndsWithItsView() {
    ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
    // Two rounds of pause and resume before destroy check that the frame callbacks don't pile up
    // or outlive the view.
    c.pause().resume().pause().stop().destroy();
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    looper.idleFor(Duration.ofSeconds(1));
    // Duration.ZERO here means the main looper has no task left to run.
    assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
  }

  @Test
  public void settingsAreCopiedAndAppliedOnReturn() {
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    // Main is stopped while the settings screen is on top, as happens when the user navigates to
    // it.
    main.pause().stop();
    PreferencesActivity p = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
    ListView list = p.getListView();
    assertEquals(4, list.getAdapter().getCount());
    // Blue is the summary before anything has been chosen.
    assertEquals("blue", p.findPreference(p.getString(R.string.preference_color)).getSummary());

    list.performItemClick(null, 0, 0); // colour: its dialog lists red, green, blue, orange
    // The colour dialog appears only after the looper runs.
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertEquals(4, d.getListView().getAdapter().getCount());
    // Entry 0 of the dialog is red.
    d.getListView().performItemClick(null, 0, 0);
    list.performItemClick(null, 1, 1); // sound off
    list.performItemClick(null, 3, 3); // borders off
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(d.isShowing());
    assertEquals("red", p.findPreference(p.getString(R.string.preference_color)).getSummary());
    // The values go to the named preferences file that main reads, not to the default one.
    SharedPreferences named = p.getSharedPreferences(p.getString(R.string.preference_name), Context.MODE_PRIVATE);
    assertEquals("red", named.getString(p.getString(R.string.preference_color), null));
    assertFalse(named.getBoolean(p.getString(R.string.preference_sound), true));
    assertFalse(named.getBoolean(p.getString(R.string.preference_borders_effect), true));
    // Only the changed keys are written, so vibration keeps its default.
    assertFalse("vibration untouched", named.contains(p.getString(R.string.preference_vibration)));
    p.onBackPressed();

    // Restarting and resuming main is what makes it read the new settings.
    MainActivity a = main.restart().start().resume().get();
    DrawView v = drawView(a);
    // With borders off and no touch, nothing is drawn.
    assertTrue("borders off", frame(v).isEmpty());
    touch(v, MotionEvent.ACTION_DOWN, 100, 100);
    List<Integer> colors = frame(v);
    // Twenty-four paths make the eight anchor bolts only, since the borders are off.
    assertEquals(24, colors.size());
    assertEquals(0x77FF6F6F, (int) colors.get(0));
    assertFalse(shadowOf(a.soundPool).wasResourcePlayed(R.raw.electric));
    // Sound is off while vibration is still on by default.
    assertTrue(shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
  }

  @Test
  public void updatePaints_picksGlowByName_blueOtherwise() {
    DrawView v = drawView(Robolectric.buildActivity(MainActivity.class).setup().get());
    String[] names = {"red", "green", "blue", "orange", "purple", "Red"};
    // Names match exactly, so "purple" and "Red" fall back to the blue glow.
    int[] glows = {0x77FF6F6F, 0x77ACFFA6, 0x77A6E3FF, 0x77FF9025, 0x77A6E3FF, 0x77A6E3FF};
    for (int i = 0; i < names.length; i++) {
      v.color = names[i];
      v.updatePaints();
      List<Integer> c = frame(v);
      // Each bolt draws its paths in the order glowPaint, glowPaint1, then the white core.
      assertEquals(names[i], glows[i], (int) c.get(0)); // glowPaint
      assertEquals(names[i], glows[i], (int) c.get(1)); // glowPaint1
      assertEquals(0xFFFFFFFF, (int) c.get(2)); // white core
    }
  }

  @Test
  public void boltNodes_randomXsAndVerticalCase() throws Exception {
    DrawView v = drawView(Robolectric.buildActivity(MainActivity.class).setup().get());
    // lightnings is a private array of bolt objects; the first one is used to call its methods.
    Object bolt = ((Object[]) field(DrawView.class, "lightnings").get(v))[0];
    // getMethod finds only public methods, so this lookup relies on createRandomXs being public.
    Method xs = bolt.getClass().getMethod("createRandomXs", Point.class, Point.class);
    xs.setAccessible(true);
    Field nodeCount = field(DrawView.class, "nodeCount");

    // ends always present, sorted and distinct, nodeCount follows the size
    Object[][] cases = {{300, 100, 20}, {100, 103, 4}, {50, 50, 1}};
    for (Object[] c : cases) {
      // nodeCount is reset to 20 before each call because the call is expected to rewrite it to
      // the list size.
      nodeCount.setInt(v, 20);
      @SuppressWarnings("unchecked")
      List<Integer> r = (List<Integer>) xs.invoke(bolt, new Point((int) c[0], 0), new Point((int) c[1], 9));
      assertEquals(Math.min((int) c[0], (int) c[1]), (int) r.get(0));
      assertEquals(Math.max((int) c[0], (int) c[1]), (int) r.get(r.size() - 1));
      for (int i = 1; i < r.size(); i++) assertTrue(r.get(i) > r.get(i - 1));
      assertTrue(r.size() <= (int) c[2]);
      assertEquals(r.size(), nodeCount.getInt(v));
    }

    // under 5 px of dx the nodes are sampled by y along the segment
    Method edges = bolt.getClass().getMethod("setEdges", Point.class, Point.class);
    // getDeclaredMethod also finds non-public methods declared on the bolt class itself.
    Method refresh = bolt.getClass().getDeclaredMethod("refresh");
    edges.setAccessible(true);
    refresh.setAccessible(true);
    // A dx of 2 is below 5 px, which forces the vertical sampling path.
    edges.invoke(bolt, new Point(10, 0), new Point(12, 300));
    refresh.invoke(bolt);
    // The nodes array is read once, and the equal-y check after the next refresh relies on refresh
    // filling this same array.
    Point[] nodes = (Point[]) field(bolt.getClass(), "nodes").get(bolt);
    int n = nodeCount.getInt(v);
    assertEquals(new Point(10, 0), nodes[0]);
    assertEquals(new Point(12, 300), nodes[n - 1]);
    for (int i = 1; i < n; i++) {
      // Y must rise strictly and X must stay between the two ends, 10 and 12.
      assertTrue(nodes[i].y > nodes[i - 1].y);
      assertTrue(nodes[i].x >= 10 && nodes[i].x <= 12);
    }
    // ...and with equal y (a finger on the top row near the top anchor) one node remains
    edges.invoke(bolt, new Point(100, 0), new Point(102, 0));
    refresh.invoke(bolt);
    // With equal y there is nothing to sample along, so one node remains, at the first end.
    assertEquals(1, nodeCount.getInt(v));
    assertEquals(new Point(100, 0), nodes[0]);
  }

  static Field field(Class<?> c, String name) throws Exception {
    Field f = c.getDeclaredField(name);
    f.setAccessible(true);
    return f;
  }
}
