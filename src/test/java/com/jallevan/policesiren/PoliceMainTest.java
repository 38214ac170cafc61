package com.jallevan.policesiren;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jallevan.policesiren2.R;
import com.yyes.Header;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PoliceMainTest {

    @Before
    public void media() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void explore() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Header h = a.findViewById(R.id.header);
        System.out.println("title " + h.mTvTitle.getText());
        System.out.println("loading " + a.findViewById(R.id.loading).getVisibility() + " yes " + a.gameState.yesClick);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        System.out.println("loading " + a.findViewById(R.id.loading).getVisibility() + " yes " + a.gameState.yesClick + " " + a.gameState.currentGameState);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        System.out.println("state " + a.gameState.currentGameState + " yes " + a.gameState.yesClick);
        Spinner mode = a.findViewById(R.id.mode), sound = a.findViewById(R.id.sound);
        System.out.println("play alpha " + a.findViewById(R.id.button3_play).getAlpha());
        mode.setSelection(2);
        sound.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("play alpha " + a.findViewById(R.id.button3_play).getAlpha());
        a.findViewById(R.id.secondcolor_5).performClick();
        System.out.println("sec3 " + ((ImageView) a.findViewById(R.id.secondcolor_3)).getDrawable() + " sec5 " + ((ImageView) a.findViewById(R.id.secondcolor_5)).getDrawable());
        System.out.println("c2 " + Integer.toHexString(((ColorDrawable) a.findViewById(R.id.color2_img).getBackground()).getColor()));
        a.findViewById(R.id.button3_play).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        System.out.println("intent " + i + " " + i.getExtras());
        a.findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("after back " + mode.getSelectedItemPosition() + sound.getSelectedItemPosition() + " alpha " + a.findViewById(R.id.button3_play).getAlpha() + " yes " + a.gameState.yesClick);
        mode.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.button3_play).performClick();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
    }
}
