package com.jallevan.policesiren;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;

import com.jallevan.policesiren2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PoliceGameTest {

    static void log(String s) {
        try (java.io.FileWriter w = new java.io.FileWriter("/tmp/police-trace.txt", true)) { w.write(s + "\n"); } catch (Exception e) { }
    }

    @Before
    public void media() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void explore() {
        for (int m : new int[]{0, 2}) {
        log("start " + m);
        Intent in = new Intent().putExtra("modeSelect", true).putExtra("soundSelect", true).putExtra("modePos", m).putExtra("soundPos", 4)
                .putExtra("selectFirstColor", R.id.firstcolor_2).putExtra("selectSecondColor", R.id.secondcolor_4);
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class, in);
        log("built");
        c.create();
        log("created");
        c.start();
        log("started");
        c.postCreate(null).resume();
        log("resumed");
        c.visible();
        log("visible");
        GameActivity a = c.get();
        MediaPlayer p = ReflectionHelpers.getField(a, "playSound");
        log("res " + shadowOf(p).getSourceResId() + " " + R.raw.siren04 + " playing " + p.isPlaying() + " loop " + p.isLooping());
        View c1 = a.findViewById(R.id.color1_img), c2 = a.findViewById(R.id.color2_img);
        log(Integer.toHexString(((ColorDrawable) c1.getBackground()).getColor()) + " " + Integer.toHexString(((ColorDrawable) c2.getBackground()).getColor()));
        c.stop();
        log("after stop playing " + p.isPlaying());
        }
    }
}
