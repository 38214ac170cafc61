/*
 * Robolectric tests start GameActivity with a "choose" extra and check several behaviours: the
 * drink rises, pours when the phone is tilted, empties, and refills on a shake; the back button
 * resets the screen and then shows a dialog or finishes depending on the gate; only some drinks
 * get fruit and bubbles; and the accelerometer listener follows pause and resume. setUp gives
 * every MediaPlayer data source a fake prepared state and records each new player's shadow, so
 * player() can look up a sound by its raw name. Simulated time moves only through idle(), and each
 * sensor event goes through accel(). tearDown puts CommonData.endTime back through DrinkGate.
 */
package com.privinia.drinkcola;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privinia.drinkcola2.R;
import com.yyes.MyBackDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // Every data source reports a 1000 ms duration and a zero preparation delay, so any player
        // the activity creates can prepare and start without a registered file.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The list belongs to this test instance, but the listener is static, so tearDown's
        // resetStaticState is what stops a later test's players from being added here.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // frames only with the clock, or the endless bubbles and fruit never let the looper idle
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        ShadowMediaPlayer.resetStaticState();
        // Writes back the endTime saved on DrinkGate's first call; if no test moved the gate, the
        // first call saves the current value and writes it back unchanged.
        DrinkGate.firstDay(false);
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the returned activity is
     * already showing and has registered its sensor listener.
     */
    private GameActivity start(int choose) {
        // as WaterMainActivity and MainActivity send it
        return Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("choose", choose)).setup().get();
    }

    private static void idle(long ms) {
        // Time moves in 50 ms slices, and any remainder rounds up: idle(1020) takes 21 steps,
        // which is 1050 ms of simulated time.
        for (long t = 0; t < ms; t += 50) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The game drops samples closer than 100 ms of real time. */
    private static void accel(Context a, float x, float y, float z) throws InterruptedException {
        // This is a real-time sleep, not simulated time, because the game measures the gap between
        // samples by real time; 120 ms leaves a 20 ms margin.
        Thread.sleep(120);
        // The event goes to every listener registered for the accelerometer and carries the given
        // x, y and z values.
        shadowOf((SensorManager) a.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                        .setValues(new float[]{x, y, z}).build());
    }

    private ShadowMediaPlayer player(Context a, String raw) {
        // The id is resolved by name, so a misspelled name gives id 0 and no player matches.
        int id = a.getResources().getIdentifier(raw, "raw", a.getPackageName());
        // The first matching player wins, so if a sound is created more than once, its earliest
        // player is the one checked.
        for (ShadowMediaPlayer p : players) if (p.getSourceResId() == id) return p;
        return null;
    }

    @Test
    public void drinkRisesPoursEmptiesAndRefillsOnShake() throws Exception {
        // Drink 7 is one of the drinks that gets both fruit and bubbles.
        GameActivity a = start(7);
        View glass = a.findViewById(R.id.waterup_layout);
        View shake = a.findViewById(R.id.shake);
        assertEquals(View.VISIBLE, a.findViewById(R.id.water_layout).getVisibility());
        assertEquals(3, ((AnimationDrawable) ((ImageView) a.findViewById(R.id.waterup)).getDrawable()).getNumberOfFrames());
        assertEquals(R.drawable.choose_7_full,
                shadowOf(((ImageView) a.findViewById(R.id.water)).getDrawable()).getCreatedFromResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, player(a, "choose_7_in").getState());

        // The expected positions are fractions of the screen height; for example, on an 800 px
        // tall screen the risen glass sits at -560 and the empty glass at 240 or lower.
        int h = a.getResources().getDisplayMetrics().heightPixels;
        idle(5500);
        float risen = glass.getY();
        // The tolerance is 1 px, which allows for float rounding in the animation.
        assertEquals(-0.7f * h, risen, 1);

        // A larger Y means the glass has moved down, so pouring shows up as glass.getY() growing
        // past risen.
        accel(a, 8, 0, 4);     // tilted sideways: pours step by step
        idle(1000);
        assertTrue(glass.getY() > risen);
        assertTrue(player(a, "choose_7_out").isReallyPlaying());
        accel(a, 0, 0, 9.8f);  // level: stops after the running step
        // The first 600 ms lets the running step finish; the next second must then leave the
        // position unchanged.
        idle(600);
        float stopped = glass.getY();
        idle(1000);
        assertEquals(stopped, glass.getY(), 0.01);
        // The shake hint stays hidden while the glass is only partly empty.
        assertEquals(View.INVISIBLE, shake.getVisibility());

        accel(a, -8, 0, 4);
        // Six seconds of pouring the other way empties the glass, which is what shows the shake
        // hint.
        idle(6000);
        assertTrue(glass.getY() >= 0.3f * h);
        assertEquals(View.VISIBLE, shake.getVisibility());

        accel(a, -8, 0, 4);    // the sensor streams: a shake is a jump between samples ~100 ms apart
        accel(a, 0, 40, 0);    // shake: refills
        // A single large y jump between two samples counts as a shake: it hides the hint and
        // starts the shake sound.
        assertEquals(View.INVISIBLE, shake.getVisibility());
        assertEquals(ShadowMediaPlayer.State.STARTED, player(a, "choose_7_shake").getState());
        idle(5500);
        // After the refill, the glass must come back to the first risen position within 1 px.
        assertEquals(risen, glass.getY(), 1);
    }

    @Test
    public void backResetsThenAsksOrLeavesByTheGate() {
        GameActivity a = start(6);
        a.onBackPressed();
        // With the gate closed, the first back press clears the drink and the fruit but leaves the
        // activity open, showing MyBackDialog.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.water_layout).getVisibility());
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.fruit_layout)).getChildCount());
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyBackDialog);
        assertFalse(a.isFinishing());

        // Moving endTime 30 days ahead opens the gate, so a new activity finishes on back without
        // showing the dialog.
        DrinkGate.firstDay(true);
        GameActivity b = start(6);
        b.onBackPressed();
        assertTrue(b.isFinishing());
    }

    @Test
    public void onlyTheListedDrinksGetFruitAndBubbles() {
        for (int choose = 1; choose <= 12; choose++) {
            GameActivity a = start(choose);
            idle(1500);
            // These sets mirror the drinks expected to have fruit and bubbles; every other choice
            // in 1..12 must have neither.
            boolean fruit = choose == 6 || choose == 7 || choose == 8 || choose == 9 || choose == 11;
            boolean bubbles = choose == 2 || choose == 3 || choose == 6 || choose == 7 || choose == 8;
            ViewGroup fruits = a.findViewById(R.id.fruit_layout);
            // A fruit counts only if it exists and has moved below the top after 1.5 s, so a fruit
            // view that never moved fails this check.
            assertEquals("fruit " + choose, fruit, fruits.getChildCount() > 0 && fruits.getChildAt(0).getY() > 0);
            assertEquals("bubbles " + choose, bubbles, ((ViewGroup) a.findViewById(R.id.bubble_layout)).getChildCount() > 0);
            // Back clears the fruit before the next choice starts.
            a.onBackPressed();
        }
    }

    @Test
    public void backStopsTheFruit() {
        GameActivity a = start(7);
        // The view is taken before back clears the layout, so it can still be watched after it is
        // removed.
        View fruit = ((ViewGroup) a.findViewById(R.id.fruit_layout)).getChildAt(0);
        a.onBackPressed();
        float x = fruit.getX();
        idle(1000);
        // A tolerance of 0 means the fruit must not move at all once back is pressed.
        assertEquals(x, fruit.getX(), 0);
    }

    @Test
    public void accelerometerIsLetGoWhilePaused() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("choose", 1)).setup();
        ShadowSensorManager sensors = shadowOf((SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE));
        c.pause();
        // The activity itself is the registered listener, so pausing must unregister it and
        // resuming must register it again.
        assertFalse(sensors.hasListener(c.get()));
        c.resume();
        assertTrue(sensors.hasListener(c.get()));
    }
}
