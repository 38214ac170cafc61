/*
 * Draws a crowd of animated sprites configured from preferences and keeps redrawing them. The
 * constructor reads count, size, speed, their random flags and a sprite type from
 * SpiderPrankPreference, loads frames through SpriteLoader and creates one Spider per count.
 * onDraw then draws each Spider and invalidates to schedule the next frame.
 */
package com.jallavo.spiderprank;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jallavo.common.SpriteLoader;

import java.util.ArrayList;
import java.util.Random;

public class PrankView extends View {
    Random random;
    Canvas canvas;

    ArrayList<Spider> spiders;
    Bitmap[] bitmaps;

    /**
     * The initial 2 is replaced in the constructor by outside_amount, which defaults to 5.
     */
    public int spiderCount = 2;

    public PrankView(Context context) {
        super(context);

        SharedPreferences pref = context.getSharedPreferences("SpiderPrankPreference", Context.MODE_PRIVATE);
        spiderCount = pref.getInt("outside_amount", 5);
        int speed = pref.getInt("outside_speed", 20);
        int size = pref.getInt("outside_size", 70);
        boolean isRandomSpeed = pref.getBoolean("outside_random_speed", false);
        boolean isRandomSize = pref.getBoolean("outside_random_size", false);

        int type = pref.getInt("key_animal_type_out", 0);

        spiders = new ArrayList<>();
        random = new Random();

        // A failure is printed and swallowed, which keeps only the sprites added before it,
        // possibly none, so onDraw then draws fewer or nothing.
        try {

            bitmaps = SpriteLoader.loadFrames(context, type);

            for (int i = 0; i < spiderCount; i++) {
                Spider sprite = new Spider(bitmaps);
                // Random size overrides the fixed size. The fixed size is a percent of the frame
                // size and defaults to 70.
                if (!isRandomSize) {
                    sprite.setSize(size);
                } else {
                    sprite.setRandomSize(true);
                }

                if (!isRandomSpeed) {
                    sprite.setSpeed(speed);
                } else {
                    sprite.setRandomSpeed(true);
                }

                spiders.add(sprite);
            }

        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    public void recycleBitmaps() {
        SpriteLoader.recycleBitmaps();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        try {
            for (Spider spider : spiders) {
                spider.draw(canvas);
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        // Calling invalidate from onDraw requests another draw, so the animation runs continuously
        // while the view is shown.
        invalidate();
    }
}
