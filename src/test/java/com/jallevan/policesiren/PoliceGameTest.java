/*
 * Exercises GameActivity, the siren screen, with intents shaped like those the pick screen sends.
 * game gives every media source a fake 1000 ms length so the siren players can prepare, then
 * creates, starts and resumes the activity. siren reads the private playSound player by
 * reflection, and end finishes an animation by hand. The tests check the chosen sound and colours,
 * the flash pattern of each mode, and that pausing, restarting and destroying stop, resume and
 * release the players.
 */
package com.jallevan.policesiren;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.jallevan.policesiren2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The flashing siren, started with the intent the pick screen sends. The activity is not made
 * visible: Robolectric's paused looper never settles while a drawn view animation repeats, so the
 * tests drive the flash animations by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class PoliceGameTest {

    static ActivityController<GameActivity> game(Intent in) {
        // MediaInfo takes a duration and a preparation delay; ShadowMediaPlayer needs one per data
        // source before it can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return Robolectric.buildActivity(GameActivity.class, in).create().start().resume();
    }

    static Intent picked(int mode, int sound) {
        // Both picked flags are set, and the colour ids are 0, the value of an unpicked swatch.
        return new Intent().putExtra("modeSelect", true).putExtra("soundSelect", true)
                .putExtra("modePos", mode).putExtra("soundPos", sound)
                .putExtra("selectFirstColor", 0).putExtra("selectSecondColor", 0);
    }

    static MediaPlayer siren(GameActivity g) {
        return ReflectionHelpers.getField(g, "playSound");
    }

    /** Runs an animation through all its passes, which fires its end listener. */
    static void end(Animation an) {
        Transformation t = new Transformation();
        // Each call moves the clock by 1000 ms, longer than a 100 ms pass, so the passes run out
        // quickly; an animation with INFINITE repeats would never end here.
        for (long ms = 0; !an.hasEnded(); ms += 1000) an.getTransformation(ms, t);
    }

    @Test
    public void playsTheChosenSirenAndFlashesTheChosenColours() {
        // Swatch 5 of the first row is purple and swatch 6 of the second row white.
        MainActivity m = PoliceMainTest.open();
        m.findViewById(R.id.firstcolor_5).performClick();
        m.findViewById(R.id.secondcolor_6).performClick();
        ActivityController<GameActivity> c = game(PoliceMainTest.play(m, 3, 7));
        GameActivity g = c.get();
        MediaPlayer p = siren(g);
        assertTrue(p.isPlaying() && p.isLooping());
        assertEquals(R.raw.siren07, shadowOf(p).getSourceResId());
        View c1 = g.findViewById(R.id.color1_img), c2 = g.findViewById(R.id.color2_img);
        assertEquals(g.getColor(R.color.purple_color), PoliceMainTest.bg(c1));
        assertEquals(g.getColor(R.color.white_color), PoliceMainTest.bg(c2));
        assertEquals(View.VISIBLE, c1.getVisibility());
        assertNotNull(c1.getAnimation());
        // Pausing and stopping the screen halts the siren.
        c.pause().stop();
        assertFalse(p.isPlaying());
    }

    @Test
    public void withoutSwatchIdsThePanelsAreRedAndBlue() {
        // The hub's direct path sends 1 for both ids; an unpicked swatch sends 0.
        for (int id : new int[]{1, 0}) {
            GameActivity g = game(picked(1, 1).putExtra("selectFirstColor", id).putExtra("selectSecondColor", id)).get();
            assertEquals(g.getColor(R.color.red_color), PoliceMainTest.bg(g.findViewById(R.id.color1_img)));
            assertEquals(g.getColor(R.color.blue_color), PoliceMainTest.bg(g.findViewById(R.id.color2_img)));
        }
    }

    @Test
    public void eachSoundPositionPlaysItsSiren() {
        MainActivity m = PoliceMainTest.open();
        for (int pos = 1; pos <= 15; pos++) {
            GameActivity g = game(PoliceMainTest.play(m, 1, pos)).get();
            // The resource name is zero-padded to two digits, so position 7 looks up siren07.
            int want = g.getResources().getIdentifier(String.format("siren%02d", pos), "raw", g.getPackageName());
            assertEquals("position " + pos, want, shadowOf(siren(g)).getSourceResId());
            assertTrue(siren(g).isLooping());
        }
    }

    @Test
    public void eachModeFlashesItsOwnPattern() {
        int inf = Animation.INFINITE;
        // Repeat counts of color1's and color2's flash per mode; with REVERSE each is count+1 passes of 100 ms.
        int[][] pattern = {{inf, inf}, {3, 3}, {1, 5}, {3, 5}, {5, 1}};
        for (int mode = 1; mode <= 5; mode++) {
            GameActivity g = game(picked(mode, 2)).get();
            View c1 = g.findViewById(R.id.color1_img), c2 = g.findViewById(R.id.color2_img);
            Animation first = c1.getAnimation();
            assertEquals("mode " + mode, pattern[mode - 1][0], first.getRepeatCount());
            // The second panel stays hidden until the first flash has run.
            assertEquals(View.INVISIBLE, c2.getVisibility());
            if (mode == 1) {
                // Mode 1's first flash repeats forever, so instead of ending it the looper is
                // advanced 100 ms, after which the second panel is expected to show.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } else {
                end(first);
            }
            assertEquals(View.VISIBLE, c2.getVisibility());
            assertEquals("mode " + mode, pattern[mode - 1][1], c2.getAnimation().getRepeatCount());
            if (mode > 1) {
                // Detaching the first flash lets the test see that ending the second flash puts
                // the same first animation object back, so the two flashes alternate.
                c1.clearAnimation();
                end(c2.getAnimation());
                assertSame("mode " + mode + " loops", first, c1.getAnimation());
            }
        }
        // Mode -1 sets no flash on the first panel.
        GameActivity none = game(picked(-1, 2)).get();
        assertNull(none.findViewById(R.id.color1_img).getAnimation());
    }

    @Test
    public void comingBackToTheSirenPlaysItAgain() {
        ActivityController<GameActivity> c = game(picked(2, 4));
        MediaPlayer p = siren(c.get());
        c.pause().stop();
        assertFalse(p.isPlaying());
        // Restarting and resuming the stopped screen plays the same player again.
        c.restart().resume();
        assertTrue(p.isPlaying());
    }

    @Test
    public void closingTheSirenReleasesItsPlayers() {
        ActivityController<GameActivity> c = game(picked(1, 3));
        PoliceMainTest.assertReleased(c.pause().stop().destroy().get());
    }
}
