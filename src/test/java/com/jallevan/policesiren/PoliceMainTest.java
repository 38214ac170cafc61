/*
 * Checks the siren's pick screen. It has two spinners for mode and sound, each with a hint at item
 * 0, and two rows of six colour swatches, each row with a mark and a preview panel. Its play
 * button starts GameActivity with the picks. PoliceGameTest uses several helpers from here: open
 * for a ready screen, play to pick and press play, bg to read a preview's colour, and
 * assertReleased to check that a closed screen let go of its players. After play and back, both
 * spinners return to their hints and the play button dims to half opacity.
 */
package com.jallevan.policesiren;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.jallevan.policesiren2.R;
import com.yyes.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** The police siren's pick screen, opened as the hub opens it. */
@RunWith(RobolectricTestRunner.class)
public class PoliceMainTest {

    static MainActivity open() {
        // Media info lets the screen's siren players prepare under ShadowMediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent in = new Intent().putExtra("isMain", false).putExtra("isShowBar", true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, in).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000)); // GAdv's loading wait
        return a;
    }

    /** Picks in both spinners (0 is the hint) and returns what play starts, or null. */
    static Intent play(MainActivity a, int mode, int sound) {
        ((Spinner) a.findViewById(R.id.mode)).setSelection(mode);
        ((Spinner) a.findViewById(R.id.sound)).setSelection(sound);
        // Runs the spinners' selection callbacks before play is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.button3_play).performClick();
        // Null when play started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    static int bg(View v) {
        // Works only for previews whose background is a ColorDrawable.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    static boolean marked(MainActivity a, int id) {
        // A swatch counts as marked when its ImageView has a drawable.
        return ((ImageView) a.findViewById(id)).getDrawable() != null;
    }

    /** All fifteen siren players of a closed screen are released. */
    static void assertReleased(Activity a) {
        // soundList is expected to hold 16 players, all in END, the state a MediaPlayer reaches
        // after release.
        List<MediaPlayer> players = ReflectionHelpers.getField(a, "soundList");
        assertEquals(16, players.size());
        for (MediaPlayer p : players) assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());
    }

    @Test
    public void picksThenPlayAndBackLetsPickAgain() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity a = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isMain", false)).setup().get();
        assertEquals("警声", ((Header) a.findViewById(R.id.header)).mTvTitle.getText().toString());
        Spinner mode = a.findViewById(R.id.mode), sound = a.findViewById(R.id.sound);
        // Mode has the hint plus 5 modes, and sound the hint plus 15 sirens.
        assertEquals(6, mode.getCount());
        assertEquals("请选择模式", mode.getItemAtPosition(0));
        assertEquals(16, sound.getCount());
        assertEquals("请选择音效", sound.getItemAtPosition(0));
        // Swatch 1 of the first row and swatch 3 of the second are marked at start, yet an
        // untouched row still sends 0 as its id.
        assertTrue(marked(a, R.id.firstcolor_1) && marked(a, R.id.secondcolor_3));
        assertEquals(View.VISIBLE, a.findViewById(R.id.loading).getVisibility());

        // Six seconds of looper time let the loading view hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.loading).getVisibility());

        // Picking swatch 4 moves the first row's mark to it and turns the preview yellow.
        a.findViewById(R.id.firstcolor_4).performClick();
        assertTrue(marked(a, R.id.firstcolor_4));
        assertFalse(marked(a, R.id.firstcolor_1));
        assertEquals(a.getColor(R.color.yellow_color), bg(a.findViewById(R.id.color1_img)));

        Intent go = play(a, 2, 3);
        // With both spinners picked, the play button is at full opacity.
        assertEquals(1f, a.findViewById(R.id.button3_play).getAlpha(), 0f);
        assertEquals(GameActivity.class.getName(), go.getComponent().getClassName());
        assertEquals(2, go.getIntExtra("modePos", 0));
        assertEquals(3, go.getIntExtra("soundPos", 0));
        // The intent carries the clicked swatch's view id, or 0 for a row never clicked.
        assertEquals(R.id.firstcolor_4, go.getIntExtra("selectFirstColor", -1));
        assertEquals(0, go.getIntExtra("selectSecondColor", -1));

        // Back resets both spinners to their hints and dims play to half opacity.
        a.findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, mode.getSelectedItemPosition());
        assertEquals(0, sound.getSelectedItemPosition());
        assertEquals(0.5f, a.findViewById(R.id.button3_play).getAlpha(), 0f);

        a.findViewById(R.id.secondcolor_2).performClick();
        assertEquals(a.getColor(R.color.green_color), bg(a.findViewById(R.id.color2_img)));
        // A swatch clicked after coming back is what the next play sends.
        assertEquals(R.id.secondcolor_2, play(a, 1, 5).getIntExtra("selectSecondColor", -1));
    }

    @Test
    public void aMissingPickGivesTheToastAndStartsNothing() {
        MainActivity a = open();
        // Leaving either spinner at its hint shows the same toast and starts nothing.
        assertNull(play(a, 0, 4));
        assertEquals("请选择模式和音效", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record makes the second check see only the new toast.
        ShadowToast.reset();
        assertNull(play(a, 3, 0));
        assertEquals("请选择模式和音效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingThePickScreenReleasesItsPlayers() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Built without extras, the screen still releases every player when destroyed.
        assertReleased(Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get());
    }

    @Test
    public void eachSwatchMovesItsMarkAndColoursItsPreview() {
        MainActivity a = open();
        // Preview colours in swatch order 1 to 6.
        int[] colours = {R.color.red_color, R.color.green_color, R.color.blue_color,
                R.color.yellow_color, R.color.purple_color, R.color.white_color};
        String[] rows = {"firstcolor_", "secondcolor_"};
        int[] previews = {R.id.color1_img, R.id.color2_img};
        for (int r = 0; r < 2; r++) {
            for (int i = 1; i <= 6; i++) {
                a.findViewById(a.getResources().getIdentifier(rows[r] + i, "id", a.getPackageName())).performClick();
                for (int j = 1; j <= 6; j++) {
                    // After each click exactly one swatch in the row is marked, the one clicked.
                    assertEquals(rows[r] + i + "/" + j, i == j,
                            marked(a, a.getResources().getIdentifier(rows[r] + j, "id", a.getPackageName())));
                }
                assertEquals(rows[r] + i, a.getColor(colours[i - 1]), bg(a.findViewById(previews[r])));
            }
        }
    }
}
