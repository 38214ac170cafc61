/*
 * Checks the sprite rules without a running overlay. It covers which frame resources SpriteLoader
 * loads for each creature and type, and how a Spider steps and changes frames as it is drawn. It
 * also covers where a Spider reappears after leaving, and how the outside settings screen labels
 * each creature and bounds its seek bars. Rec replaces the screen canvas and keeps only the last
 * bitmap and destination rectangle, so drawing is checked without pixels. f reaches private Spider
 * fields by reflection. MainActivity.animalType is a static read by the loader and the settings
 * screen, so each case sets it first.
 */
package com.jallavo.spiderprank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.RadioButton;

import com.jallavo.common.SpriteLoader;
import com.jallavo.common.SpriteResources;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SpiderRulesTest {

    /** A canvas of a given size that records the last bitmap drawn and where. */
    static class Rec extends Canvas {
        /**
         * A Canvas made without a bitmap has no size of its own, so the overrides report these
         * values.
         */
        final int w, h;
        Bitmap last;
        Rect dst;

        Rec(int w, int h) { this.w = w; this.h = h; }

        @Override public int getWidth() { return w; }
        @Override public int getHeight() { return h; }
        /**
         * Only this drawBitmap overload is recorded; d is copied so later changes to the caller's
         * Rect leave the record intact.
         */
        @Override public void drawBitmap(Bitmap b, Rect src, Rect d, Paint p) { last = b; dst = new Rect(d); }
    }

    static Bitmap[] frames(int size) {
        // Sixteen blank frames, the count the loader also returns; tests identify frames by object
        // identity through indexOf.
        Bitmap[] f = new Bitmap[16];
        for (int i = 0; i < 16; i++) f[i] = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        return f;
    }

    static Field f(String name) throws Exception {
        // getDeclaredField finds private fields declared on Spider itself, not inherited ones.
        Field f = Spider.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Test
    public void spriteLoaderPicksTheFrameSetOfAnimalTypeAndType() {
        // Rows are animal types and columns type values; some rows repeat a set, such as row 1's
        // last two, so two type values load the same frames.
        int[][][] sets = {
                {SpriteResources.s1Frames, SpriteResources.s2Frames, SpriteResources.s3Frames, SpriteResources.s4Frames, SpriteResources.s5Frames},
                {SpriteResources.cFrames, SpriteResources.madagascaFrames, SpriteResources.smokybrownFrames, SpriteResources.smokybrownFrames},
                {SpriteResources.sc1Frames, SpriteResources.sc2Frames, SpriteResources.sc3Frames, SpriteResources.sc4Frames, SpriteResources.sc6Frames},
                {SpriteResources.l1Frames, SpriteResources.l2Frames, SpriteResources.l3Frames},
                {SpriteResources.a1Frames, SpriteResources.a2Frames, SpriteResources.a3Frames},
                {SpriteResources.hFrames, SpriteResources.hFrames}, {SpriteResources.bFrames}, {SpriteResources.earwigFrames},
                {SpriteResources.pillbugFrames}, {SpriteResources.stinkBugFrames, SpriteResources.stinkBugFrames},
                {SpriteResources.mFrames, SpriteResources.m2Frames, SpriteResources.m3Frames, SpriteResources.m3Frames}};
        for (int animal = 0; animal < sets.length; animal++) {
            MainActivity.animalType = animal;
            for (int type = 0; type < sets[animal].length; type++) {
                Bitmap[] b = SpriteLoader.loadFrames(RuntimeEnvironment.getApplication(), type);
                // Frames 0, 6 and 15 sample the first, a middle and the last resource of each set.
                assertEquals(16, b.length);
                for (int i : new int[]{0, 6, 15})
                    assertEquals(animal + "/" + type + "/" + i, sets[animal][type][i], shadowOf(b[i]).getCreatedFromResId());
            }
        }
        SpriteLoader.recycleBitmaps();
    }

    @Test
    public void spiderMovesOneStepEveryFourthDrawAndShowsItsHeadingRow() throws Exception {
        // Unit step per direction: 0 right, 1 down, 2 up, 3 left, then the four diagonals, with
        // screen y growing downward.
        int[][] step = {{1, 0}, {0, 1}, {0, -1}, {-1, 0}, {1, 1}, {-1, 1}, {1, -1}, {-1, -1}};
        // Sprite row per direction; row r holds frames 2r and 2r+1, so row 3 starts at frame 6.
        int[] row = {3, 1, 0, 2, 4, 5, 6, 7};
        for (int d = 0; d < 8; d++) {
            Bitmap[] f = frames(10);
            Spider s = new Spider(f);
            s.direction = d;
            // Speed 20 moves the spider 20 pixels per step.
            s.setSpeed(20);
            f("posX").setInt(s, 500);
            f("posY").setInt(s, 500);
            Rec c = new Rec(1000, 1000);
            int[] seen = new int[12];
            for (int i = 0; i < 12; i++) {
                // For direction 0, twelve draws make three steps of 20, ending at left 560 and top
                // 500.
                s.draw(c);
                seen[i] = Arrays.asList(f).indexOf(c.last);
            }
            // draws 1-3 show frame 0; the index changes on every 4th draw and lags one step,
            // so the first step still shows row 3.
            assertArrayEquals("dir " + d, new int[]{0, 0, 0, 6, 6, 6, 6, row[d] * 2 + 1, row[d] * 2 + 1, row[d] * 2 + 1, row[d] * 2 + 1, row[d] * 2},
                    seen);
            assertEquals(500 + 3 * 20 * step[d][0], c.dst.left);
            assertEquals(500 + 3 * 20 * step[d][1], c.dst.top);
            // The destination width equals the 10-pixel frame size when size is not random.
            assertEquals(10, c.dst.width());
        }
    }

    @Test
    public void spiderRespawnsOnTheSideItLeftWithRandomSizeAndSpeed() throws Exception {
        // For each leaving direction, the three directions a respawned spider may take.
        int[][] next = {{3, 5, 7}, {2, 7, 6}, {1, 5, 4}, {0, 6, 4}, {7, 2, 3}, {6, 2, 0}, {5, 1, 3}, {4, 1, 0}};
        Spider s = new Spider(frames(100));
        // A fixed seed makes the thirty respawns per direction repeat the same way on every run.
        s.random = new Random(7);
        s.canvasWidth = 1000;
        s.canvasHeight = 800;
        s.setSpeed(30);
        for (int d = 0; d < 8; d++) {
            Set<Integer> got = new HashSet<>();
            for (int k = 0; k < 30; k++) {
                s.respawn(d);
                int x = f("posX").getInt(s), y = f("posY").getInt(s), n = s.direction;
                got.add(n);
                assertEquals(30, f("stepSize").getInt(s));
                // Rightward starts sit one sprite width (100) left of the screen, leftward ones at
                // x 1000, downward ones 100 above the top and upward ones at y 800.
                if (n == 0 || n == 6) assertEquals(-100, x);
                if (n == 3 || n == 7) assertEquals(1000, x);
                if (n == 1 || n == 4 || n == 5) assertEquals(-100, y);
                if (n == 2) assertEquals(800, y);
                // Diagonals 6 and 7 start in the lower half of the side (400 to 799), 5 in the
                // right half of the top (500 to 999), and 4 from -100 to 349.
                if (n == 6 || n == 7) assertTrue(y >= 400 && y < 800);
                if (n == 5) assertTrue(x >= 500 && x < 1000);
                if (n == 4) assertTrue(x >= -100 && x < 350);
            }
            // Thirty respawns must produce all three allowed directions and no other.
            assertEquals("from " + d, new HashSet<>(Arrays.asList(next[d][0], next[d][1], next[d][2])), got);
        }
        s.setRandomSize(true);
        s.setRandomSpeed(true);
        for (int k = 0; k < 50; k++) {
            s.respawn(0);
            // Random size gives a square from 20 to 99 and random speed a step from 5 to 79, just
            // under the settings' 100 and 80 maxima.
            assertTrue(s.drawWidth >= 20 && s.drawWidth < 100 && s.drawHeight == s.drawWidth);
            int step = f("stepSize").getInt(s);
            assertTrue(step >= 5 && step < 80);
        }
    }

    @Test
    public void settingsShowEachCreaturesLabelsAndChoicesAndKeepTheBounds() {
        String[] names = {"蜘蛛", "蟑螂", "蝎子", "蜥蜴", "蚂蚁", "蝴蝶", "七星瓢虫", "剪刀虫", "团子虫", "椿象虫", "老鼠"};
        // How many type radio buttons each creature shows; 0 means none.
        int[] choices = {5, 3, 5, 3, 3, 0, 0, 0, 0, 0, 4};
        for (int t = 0; t <= 10; t++) {
            MainActivity.animalType = t;
            // create alone is enough for labels and visibility; setup is only needed for the seek
            // bar checks after the loop.
            OutsideSettings s = Robolectric.buildActivity(OutsideSettings.class).create().get();
            assertEquals(names[t] + "的数量", s.tvAnimalAcount.getText().toString());
            int visible = 0;
            for (int i = 0; i < 5; i++) {
                View rb = s.animalTypeGroup.getChildAt(i);
                if (rb.getVisibility() == View.VISIBLE) {
                    visible++;
                    assertEquals(names[t] + (i + 1), ((RadioButton) rb).getText().toString());
                }
            }
            assertEquals(names[t], choices[t], visible);
            // Creatures 5 and above also hide the type heading.
            assertEquals(t >= 5 ? View.GONE : View.VISIBLE, s.tvAnimalType.getVisibility());
        }
        OutsideSettings s = Robolectric.buildActivity(OutsideSettings.class).setup().get();
        // Each row holds a seek bar, its minus and plus buttons, and its minimum and maximum.
        Object[][] bars = {{s.amountSeekBar, s.minusAmountButton, s.plusAmountButton, 1, 16},
                {s.sizeSeekBar, s.minusSizeButton, s.plusSizeButton, 20, 100},
                {s.speedSeekBar, s.minusSpeedButton, s.plusSpeedButton, 5, 80}};
        for (Object[] b : bars) {
            DiscreteSeekBar bar = (DiscreteSeekBar) b[0];
            int min = (Integer) b[3], max = (Integer) b[4];
            // Minus at the minimum and plus at the maximum leave the value unchanged; one step
            // inward moves it by 1.
            bar.setProgress(min);
            ((View) b[1]).performClick();
            assertEquals(min, bar.getProgress());
            ((View) b[2]).performClick();
            assertEquals(min + 1, bar.getProgress());
            bar.setProgress(max);
            ((View) b[2]).performClick();
            assertEquals(max, bar.getProgress());
            ((View) b[1]).performClick();
            assertEquals(max - 1, bar.getProgress());
        }
    }
}
