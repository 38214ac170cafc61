/*
 * Lets the user pick a siren sound, a flashing mode and two colors, then starts GameActivity with
 * those choices as Intent extras. init builds fifteen looping MediaPlayers, ten alpha animations
 * and two spinners. The spinner listeners set the modeSelect and soundSelect flags and the play
 * button's alpha, while swatch taps record a view id and tint color1_img or color2_img. playSiren
 * sends the choices only when both flags are true. The back button, onStop and onDestroy undo
 * state: back resets the flags and spinners and sets endGame so the flashing chains stop, and stop
 * or release silences the chosen player.
 */
package com.jallevan.policesiren;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jallevan.policesiren2.R;
import com.yyes.Header;

import java.util.ArrayList;

public class MainActivity extends StartActivity {

    public LinearLayout chooseLayout;

    /**
     * Each animation fades a view between alpha 0 and 1 in passes of animDuration ms, reversing
     * direction every pass. flashAnim and flashAnim2 loop without end, while flashAnim3 to
     * flashAnim10 have finite repeat counts and restart their partner when they end.
     */
    private AlphaAnimation flashAnim, flashAnim2, flashAnim3, flashAnim4, flashAnim5, flashAnim6, flashAnim7, flashAnim8, flashAnim9, flashAnim10;

    /**
     * playSiren starts GameActivity only when both flags are true. They become true only for a
     * non-hint spinner selection, and the hint entry or the back button clears them.
     */
    private boolean modeSelect = false, soundSelect = false;
    /**
     * Holds 16 entries for 15 players, so spinner position n maps straight to index n. onDestroy
     * releases the players through this list.
     */
    private ArrayList<MediaPlayer> soundList = new ArrayList<>();
    private MediaPlayer sound1;
    private MediaPlayer sound2;
    private MediaPlayer sound3;
    private MediaPlayer sound4;
    private MediaPlayer sound5;
    private MediaPlayer sound6;
    private MediaPlayer sound7;
    private MediaPlayer sound8;
    private MediaPlayer sound9;
    private MediaPlayer sound10;
    private MediaPlayer sound11;
    private MediaPlayer sound12;
    private MediaPlayer sound13;
    private MediaPlayer sound14;
    private MediaPlayer sound15;

    private Spinner soundSpinner, modeSpinner;
    private Spinner color1, color2;
    /**
     * These start values never reach the Intent, because each flag becomes true only in the same
     * branch that overwrites its position.
     */
    private int modePos = 1, soundPos = 0;
    private int countGames = 0;
    /**
     * Read only while init builds the animations, so changing it later leaves existing animations
     * at their old duration.
     */
    private int animDuration = 100;

    /**
     * Points at the soundList entry for the last non-hint sound selection and is null until then.
     * onStop and the back button stop it only if it is playing.
     */
    private MediaPlayer playSound;
    /**
     * Every finite animation's end handler checks this flag, and once it is true none of them
     * starts its partner. Only the back button writes it, and it sets it to true.
     */
    private boolean endGame = false;

    /**
     * Sent to GameActivity as the selectFirstColor and selectSecondColor extras.
     */
    int firstColorId, secondColorId;
    public static MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Builds the players, animations and spinners that the other methods read. The back branch of
     * onClick dereferences soundSpinner and modeSpinner, so init must run before that button can
     * be handled.
     */
    public void init() {
        // The two labels below are sized in raw pixels at 3.5% of the display height, e.g. 67.2 px
        // on a 1920 px tall display. The default marks (first red, second blue) are only drawn.
        // firstColorId and secondColorId stay 0 until a swatch is tapped.
        chooseLayout = findViewById(R.id.choose_layout);
        ( (TextView) findViewById(R.id.firstcolor)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (getDisplaySize().y * 0.035));
        ( (TextView) findViewById(R.id.secondcolor)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (getDisplaySize().y * 0.035));
        ( (ImageView) findViewById(R.id.firstcolor_1)).setImageResource(R.mipmap.select);
        ( (ImageView) findViewById(R.id.secondcolor_3)).setImageResource(R.mipmap.select);
        findViewById(R.id.color1_img).setBackgroundColor(getResources().getColor(R.color.red_color));
        findViewById(R.id.color2_img).setBackgroundColor(getResources().getColor(R.color.blue_color));

        // MediaPlayer.create prepares the resource and returns null if it can't, so each
        // setLooping call here assumes creation succeeded. Looping keeps a siren sounding until
        // stop() is called.
        sound1 = MediaPlayer.create(this, R.raw.siren01);
        sound1.setLooping(true);
        sound2 = MediaPlayer.create(this, R.raw.siren02);
        sound2.setLooping(true);
        sound3 = MediaPlayer.create(this, R.raw.siren03);
        sound3.setLooping(true);
        sound4 = MediaPlayer.create(this, R.raw.siren04);
        sound4.setLooping(true);
        sound5 = MediaPlayer.create(this, R.raw.siren05);
        sound5.setLooping(true);
        sound6 = MediaPlayer.create(this, R.raw.siren06);
        sound6.setLooping(true);
        sound7 = MediaPlayer.create(this, R.raw.siren07);
        sound7.setLooping(true);
        sound8 = MediaPlayer.create(this, R.raw.siren08);
        sound8.setLooping(true);
        sound9 = MediaPlayer.create(this, R.raw.siren09);
        sound9.setLooping(true);
        sound10 = MediaPlayer.create(this, R.raw.siren10);
        sound10.setLooping(true);
        sound11 = MediaPlayer.create(this, R.raw.siren11);
        sound11.setLooping(true);
        sound12 = MediaPlayer.create(this, R.raw.siren12);
        sound12.setLooping(true);
        sound13 = MediaPlayer.create(this, R.raw.siren13);
        sound13.setLooping(true);
        sound14 = MediaPlayer.create(this, R.raw.siren14);
        sound14.setLooping(true);
        sound15 = MediaPlayer.create(this, R.raw.siren15);
        sound15.setLooping(true);
        // Index 0 matches the spinner's hint entry, so sound1 is added twice
        soundList.add(sound1);
        soundList.add(sound1);
        soundList.add(sound2);
        soundList.add(sound3);
        soundList.add(sound4);
        soundList.add(sound5);
        soundList.add(sound6);
        soundList.add(sound7);
        soundList.add(sound8);
        soundList.add(sound9);
        soundList.add(sound10);
        soundList.add(sound11);
        soundList.add(sound12);
        soundList.add(sound13);
        soundList.add(sound14);
        soundList.add(sound15);

        // Repeats forever, so it keeps flashing until onAnimEnd's Start case cancels it. Its
        // listener methods do nothing.
        flashAnim = new AlphaAnimation(0, 1); // Change alpha from invisible to visible
        flashAnim.setDuration(animDuration);
        flashAnim.setFillAfter(true);
        flashAnim.setRepeatMode(Animation.REVERSE);
        flashAnim.setRepeatCount(Animation.INFINITE); // Repeat animation indefinitely

        flashAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

        });

        flashAnim2 = new AlphaAnimation(0, 1); // Change alpha from invisible to visible
        flashAnim2.setDuration(animDuration);
        flashAnim2.setFillAfter(true);
        flashAnim2.setRepeatMode(Animation.REVERSE);
        flashAnim2.setRepeatCount(Animation.INFINITE); // Repeat animation indefinitely

        flashAnim2.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

        });

        // Pairs 3/4, 5/6, 7/8 and 9/10 hand the flashing back and forth between the two color images
        flashAnim3 = new AlphaAnimation(0, 1); // Change alpha from invisible to visible
        flashAnim3.setDuration(animDuration);
        flashAnim3.setFillAfter(true);
        flashAnim3.setRepeatMode(Animation.REVERSE);
        // With REVERSE, repeatCount 3 gives four 100 ms passes (0→1, 1→0, 0→1, 1→0). flashAnim3
        // therefore lasts 400 ms and, with fillAfter, ends fully transparent before color2_img
        // takes over.
        flashAnim3.setRepeatCount(3);

        flashAnim3.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // color2_img is made visible first because onAnimEnd's Start case hides both
                // images. The endGame check keeps a finished game from restarting the chain.
                if (!endGame) {
                    findViewById(R.id.color2_img).setVisibility(View.VISIBLE);
                    findViewById(R.id.color2_img).startAnimation(flashAnim4);
                }
            }

        });

        flashAnim4 = new AlphaAnimation(0, 1); // Change alpha from invisible to visible
        flashAnim4.setDuration(animDuration);
        flashAnim4.setFillAfter(true);
        flashAnim4.setRepeatMode(Animation.REVERSE);
        flashAnim4.setRepeatCount(3);

        flashAnim4.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (!endGame) {
                    // Closes the loop, so the chain runs 3 → 4 → 3 → 4 until endGame becomes true.
                    findViewById(R.id.color1_img).startAnimation(flashAnim3);
                }
            }

        });

        flashAnim5 = new AlphaAnimation(0, 1); // Change alpha from invisible to visible
        flashAnim5.setDuration(animDuration);
        flashAnim5.setFillAfter(true);
        flashAnim5.setRepeatMode(Animation.REVERSE);
        // repeatCount 1 gives two passes (200 ms) and 5 gives six (600 ms). Every count on these
        // eight animations is odd, so each ends at alpha 0. Pair 5/6 therefore shows color1_img
        // for 200 ms and color2_img for 600 ms.
        flashAnim5.setRepeatCount(1);

        flashAnim5.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (!endGame) {
                    findViewById(R.id.color2_img).setVisibility(View.VISIBLE);
                    findViewById(R.id.color2_img).startAnimation(flashAnim6);
                }
            }

        });

        flashAnim6 = new AlphaAnimation(0, 1); // Change alpha from invisible to visible
        flashAnim6.setDuration(animDuration);
        flashAnim6.setFillAfter(true);
        flashAnim6.setRepeatMode(Animation.REVERSE);
        flashAnim6.setRepeatCount(5);

        flashAnim6.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (!endGame) {
                    findViewById(R.id.color1_img).startAnimation(flashAnim5);
                }
            }

        });

        // Pair 7/8 runs 400 ms on color1_img, then 600 ms on color2_img.
        flashAnim7 = new AlphaAnimation(0, 1); // Change alpha from invisible to visible
        flashAnim7.setDuration(animDuration);
        flashAnim7.setFillAfter(true);
        flashAnim7.setRepeatMode(Animation.REVERSE);
        flashAnim7.setRepeatCount(3);

        flashAnim7.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (!endGame) {
                    findViewById(R.id.color2_img).setVisibility(View.VISIBLE);
                    findViewById(R.id.color2_img).startAnimation(flashAnim8);
                }
            }

        });

        flashAnim8 = new AlphaAnimation(0, 1); // Change alpha from invisible to visible
        flashAnim8.setDuration(animDuration);
        flashAnim8.setFillAfter(true);
        flashAnim8.setRepeatMode(Animation.REVERSE);
        flashAnim8.setRepeatCount(5);

        flashAnim8.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (!endGame) {
                    findViewById(R.id.color1_img).startAnimation(flashAnim7);
                }
            }

        });

        // Pair 9/10 reverses 5/6: 600 ms on color1_img, then 200 ms on color2_img.
        flashAnim9 = new AlphaAnimation(0, 1); // Change alpha from invisible to visible
        flashAnim9.setDuration(animDuration);
        flashAnim9.setFillAfter(true);
        flashAnim9.setRepeatMode(Animation.REVERSE);
        flashAnim9.setRepeatCount(5);

        flashAnim9.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (!endGame) {
                    findViewById(R.id.color2_img).setVisibility(View.VISIBLE);
                    findViewById(R.id.color2_img).startAnimation(flashAnim10);
                }
            }

        });

        flashAnim10 = new AlphaAnimation(0, 1); // Change alpha from invisible to visible
        flashAnim10.setDuration(animDuration);
        flashAnim10.setFillAfter(true);
        flashAnim10.setRepeatMode(Animation.REVERSE);
        flashAnim10.setRepeatCount(1);

        flashAnim10.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (!endGame) {
                    findViewById(R.id.color1_img).startAnimation(flashAnim9);
                }
            }

        });

        // Position 0 of each spinner acts as a hint entry. Selecting it clears the matching flag
        // and dims the play button to half alpha.
        final String[] soundNames = getResources().getStringArray(R.array.sound);
        ArrayAdapter soundAdapter = new ArrayAdapter<String>(this, R.layout.spinner_layout, soundNames);
        soundSpinner = findViewById(R.id.sound);
        soundSpinner.setAdapter(soundAdapter);
        soundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    // soundPos is the raw spinner position, so the first real sound is 1. Position
                    // 1 maps to soundList[1], which is sound1, and position 2 maps to sound2.
                    soundPos = position;
                    soundSelect = true;
                    // position indexes soundList directly, so the sound string array must not list
                    // more than 16 entries, or get throws IndexOutOfBoundsException.
                    playSound = soundList.get(position);
                    // soundSelect was just set, so this test in effect checks modeSelect. Alpha 1
                    // only marks the button as ready, because playSiren checks the flags again.
                    if (modeSelect && soundSelect) {
                        findViewById(R.id.button3_play).setAlpha(1);
                    }

                } else {
                    soundSelect = false;
                    findViewById(R.id.button3_play).setAlpha(0.5f);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final String[] modeNames = getResources().getStringArray(R.array.mode);
        ArrayAdapter modeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_layout, modeNames);
        modeSpinner = findViewById(R.id.mode);
        modeSpinner.setAdapter(modeAdapter);
        modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("position", String.valueOf(position));
                if (position != 0) {
                    modeSelect = true;
                    // Like soundPos, modePos keeps the hint offset, so the first real mode is sent
                    // as 1.
                    modePos = position;
                    if (modeSelect && soundSelect) {
                        findViewById(R.id.button3_play).setAlpha(1);
                    }

                } else {
                    modeSelect = false;
                    findViewById(R.id.button3_play).setAlpha(0.5f);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onAnimEnd(GameState.GameStateAnim state) {

        switch (state) {
            case Start:

                flashAnim.cancel();
                flashAnim2.cancel();

                flashAnim3.cancel();
                flashAnim4.cancel();
                flashAnim5.cancel();
                flashAnim6.cancel();
                flashAnim7.cancel();
                flashAnim8.cancel();
                flashAnim9.cancel();
                flashAnim10.cancel();

                findViewById(R.id.color1_img).clearAnimation();
                findViewById(R.id.color2_img).clearAnimation();

                findViewById(R.id.color1_img).setVisibility(View.INVISIBLE);
                findViewById(R.id.color2_img).setVisibility(View.INVISIBLE);
                break;


        }
    }


    @Override
    public void onBackPressed() {

        // Finishes without calling super. onStop then stops any playing siren as the screen goes
        // away.
        finish();

    }

    public void onClick(View v) {

        // While yesClick is false, every click on this screen is ignored, including play and back.
        if (gameState.yesClick) {

        // Any of the six first-row swatches; the second row is checked the same way just below.
        if(v.getId() == R.id.firstcolor_1 ||v.getId() == R.id.firstcolor_2
                ||v.getId() == R.id.firstcolor_3 ||v.getId() == R.id.firstcolor_4
                ||v.getId() == R.id.firstcolor_5 ||v.getId() == R.id.firstcolor_6){
            selectFirstColor(v);
        }
        if(v.getId() == R.id.secondcolor_1 ||v.getId() == R.id.secondcolor_2
                ||v.getId() == R.id.secondcolor_3 ||v.getId() == R.id.secondcolor_4
                ||v.getId() == R.id.secondcolor_5 ||v.getId() == R.id.secondcolor_6){
            selectSecondColor(v);
        }

            if (v.getId() == R.id.button3_play) {
                playSiren();

            }

            // Resets the screen for a new choice. endGame stays true afterwards, so every later
            // end handler in the flashing chains returns without starting its partner.
            if (v.getId() == R.id.back) {

                gameState.startAnim(GameState.GameStateAnim.Start);

                endGame = true;
                modeSelect = false;
                soundSelect = false;
                // setSelection(0) puts both spinners back on their hint entries. The flags are
                // already cleared just above, so play won't launch until new choices are made.
                soundSpinner.setSelection(0);
                modeSpinner.setSelection(0);
                if (playSound != null) {
                    if (playSound.isPlaying()) {
                        // After stop(), a MediaPlayer must be prepared again before it can play;
                        // this is a MediaPlayer state rule.
                        playSound.stop();
                    }
                }

            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The header is looked up right after super.onCreate, so by then StartActivity must have
        // set a layout that contains R.id.header.
        Header header = findViewById(R.id.header);
        String title = getIntent().getStringExtra("title");
        // A title extra from the launching Intent wins; otherwise a fixed default title is shown.
        if (title != null) {
            header.mTvTitle.setText(title);
        } else {
            header.mTvTitle.setText("警声");
        }
        // The header's left button closes the screen the same way onBackPressed does.
        header.mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every entry of soundList, which covers all fifteen players. playSound points at
        // one of these objects, so it must not be used after this.
        for (MediaPlayer sound : soundList) {
            sound.release();
        }
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the siren whenever the screen leaves the foreground, including after finish().
        if (playSound != null) {
            if (playSound.isPlaying()) {
                playSound.stop();
            }
        }
    }

    public void playSiren() {

        // Both flags are checked again here because the button's alpha is only a visual cue. A tap
        // while the button is dimmed still reaches this method and shows the toast instead.
        if (modeSelect && soundSelect) {
            Intent intent = new Intent(MainActivity.this, GameActivity.class);
            intent.putExtra("modeSelect", modeSelect);
            intent.putExtra("soundSelect", soundSelect);
            intent.putExtra("modePos", modePos);
            intent.putExtra("soundPos", soundPos);
            // The color extras carry view ids, not color values. For example, tapping firstcolor_3
            // sends R.id.firstcolor_3, and 0 is sent for a row that was never tapped.
            intent.putExtra("selectSecondColor", secondColorId);
            intent.putExtra("selectFirstColor", firstColorId);
            startActivity(intent);
        }else{
            Toast.makeText(this, "请选择模式和音效", Toast.LENGTH_SHORT).show();
        }


    }


    public void selectFirstColor(View v){
        // Clears the select mark on all six first-row swatches by building their id names. The
        // layout must contain firstcolor_1 through firstcolor_6, or findViewById returns null and
        // setImageResource throws.
        for(int i=1; i<=6; i++){
            ((ImageView)findViewById(getResources().getIdentifier("firstcolor_" + i, "id", getPackageName()))).setImageResource(0);
        }
        ((ImageView)v).setImageResource(R.mipmap.select);
        firstColorId = v.getId();
        // The value 0 (fully transparent) remains only for a view id outside the six swatches, and
        // onClick never passes one.
        int color = 0;
        // Maps the tapped swatch to its color; for example, firstcolor_4 tints color1_img with
        // yellow_color.
        if(firstColorId == R.id.firstcolor_1){
            color = getResources().getColor(R.color.red_color);
        } else if(firstColorId == R.id.firstcolor_2){
            color = getResources().getColor(R.color.green_color);
        } else if(firstColorId == R.id.firstcolor_3){
            color = getResources().getColor(R.color.blue_color);
        } else if(firstColorId == R.id.firstcolor_4){
            color = getResources().getColor(R.color.yellow_color);
        } else if(firstColorId == R.id.firstcolor_5){
            color = getResources().getColor(R.color.purple_color);
        } else if(firstColorId == R.id.firstcolor_6){
            color = getResources().getColor(R.color.white_color);
        }
        findViewById(R.id.color1_img).setBackgroundColor(color);
        // Sets full alpha when both choices are made. A color tap alone never dims the play
        // button.
        if(modeSelect && soundSelect){
            findViewById(R.id.button3_play).setAlpha(1);
        }

    }

    public void selectSecondColor(View v){
        // Works like selectFirstColor for the second row but tints color2_img instead; for
        // example, secondcolor_2 gives green_color.
        for(int i=1; i<=6; i++){
            ((ImageView)findViewById(getResources().getIdentifier("secondcolor_" + i, "id", getPackageName()))).setImageResource(0);
        }
        ((ImageView)v).setImageResource(R.mipmap.select);
        secondColorId = v.getId();
        int color = 0;
        if(secondColorId == R.id.secondcolor_1){
            color = getResources().getColor(R.color.red_color);
        } else if(secondColorId == R.id.secondcolor_2){
            color = getResources().getColor(R.color.green_color);
        } else if(secondColorId == R.id.secondcolor_3){
            color = getResources().getColor(R.color.blue_color);
        } else if(secondColorId == R.id.secondcolor_4){
            color = getResources().getColor(R.color.yellow_color);
        } else if(secondColorId == R.id.secondcolor_5){
            color = getResources().getColor(R.color.purple_color);
        } else if(secondColorId == R.id.secondcolor_6){
            color = getResources().getColor(R.color.white_color);
        }
        findViewById(R.id.color2_img).setBackgroundColor(color);
        if(modeSelect && soundSelect){
            findViewById(R.id.button3_play).setAlpha(1);
        }
    }

}
