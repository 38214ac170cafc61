/*
 * Plays a looping siren sound and blinks two colored panels, color1_img and color2_img, in one of
 * five patterns. onCreate calls init to build fifteen looping MediaPlayers and ten alpha
 * animations. It then reads the sound position, pattern number, two color button ids and two
 * enable flags from the launching Intent, and playSiren starts the sound and the blinking. In
 * patterns 2 to 5, an animation on color1_img ends by starting its partner on color2_img, which
 * ends by restarting the first; each handoff checks endGame. Pattern 1 instead runs two endless
 * blinks offset by one animation duration, and onStop pauses the sound while onStart plays it
 * again.
 */
package com.jallevan.policesiren;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.jallevan.policesiren2.R;

import java.util.ArrayList;

public class GameActivity extends Activity  {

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
	
	/**
	 * Checked by every handoff listener; once true, the next animation end starts nothing, so the
	 * color1/color2 cycle stops after the current animation.
	 */
	private boolean endGame = false;

	/**
	 * playSiren and onStart play and animate only when both this flag and soundSelect are true;
	 * onCreate sets each from the Intent, defaulting to true when the extra is absent.
	 */
	private boolean modeSelect = false;
    private boolean soundSelect = false;

    private ArrayList<MediaPlayer> soundList = new ArrayList<>();
    /**
     * Selects the blink pattern in playSiren, 1 to 5; onCreate overwrites it with the Intent's
     * modePos, whose default of -1 matches no branch, so the sound plays but nothing blinks.
     */
    private int modePos = 1;

	private int countGames = 0;
    /**
     * Animation
     */
    private int animDuration = 100;
    /**
     * flashAnim and flashAnim2 loop forever, while 3 to 10 work in pairs (3,4), (5,6), (7,8) and
     * (9,10), each member starting the other when it ends.
     */
    private AlphaAnimation flashAnim;
    private AlphaAnimation flashAnim2;
    private AlphaAnimation flashAnim3;
    private AlphaAnimation flashAnim4;
    private AlphaAnimation flashAnim5;
    private AlphaAnimation flashAnim6;
    private AlphaAnimation flashAnim7;
    private AlphaAnimation flashAnim8;
    private AlphaAnimation flashAnim9;
    private AlphaAnimation flashAnim10;

    public static GameActivity instance;
    public static GameActivity getInstance() {
        return instance;
    }

    /**
     * Must run after setContentView, because it looks up color1_img and color2_img; the red and
     * blue set here are the defaults that selectFirstColor and selectSecondColor may replace.
     */
    public void init() {

        ImageView color1_img = findViewById(R.id.color1_img);
        color1_img.setBackgroundColor(getResources().getColor(R.color.red_color));

        ImageView color2_img = findViewById(R.id.color2_img);
        color2_img.setBackgroundColor(getResources().getColor(R.color.blue_color));

        // MediaPlayer.create returns an already prepared player, so start can follow without
        // prepare; looping keeps each siren going until onStop pauses it.
        sound1 = MediaPlayer.create(GameActivity.this, R.raw.siren01);
        sound1.setLooping(true);
        sound2 = MediaPlayer.create(GameActivity.this, R.raw.siren02);
        sound2.setLooping(true);
        sound3 = MediaPlayer.create(GameActivity.this, R.raw.siren03);
        sound3.setLooping(true);
        sound4 = MediaPlayer.create(GameActivity.this, R.raw.siren04);
        sound4.setLooping(true);
        sound5 = MediaPlayer.create(GameActivity.this, R.raw.siren05);
        sound5.setLooping(true);
        sound6 = MediaPlayer.create(GameActivity.this, R.raw.siren06);
        sound6.setLooping(true);
        sound7 = MediaPlayer.create(GameActivity.this, R.raw.siren07);
        sound7.setLooping(true);
        sound8 = MediaPlayer.create(GameActivity.this, R.raw.siren08);
        sound8.setLooping(true);
        sound9 = MediaPlayer.create(GameActivity.this, R.raw.siren09);
        sound9.setLooping(true);
        sound10 = MediaPlayer.create(GameActivity.this, R.raw.siren10);
        sound10.setLooping(true);
        sound11 = MediaPlayer.create(GameActivity.this, R.raw.siren11);
        sound11.setLooping(true);
        sound12 = MediaPlayer.create(GameActivity.this, R.raw.siren12);
        sound12.setLooping(true);
        sound13 = MediaPlayer.create(GameActivity.this, R.raw.siren13);
        sound13.setLooping(true);
        sound14 = MediaPlayer.create(GameActivity.this, R.raw.siren14);
        sound14.setLooping(true);
        sound15 = MediaPlayer.create(GameActivity.this, R.raw.siren15);
        sound15.setLooping(true);

        // The order here fixes what soundPos means: sound1 sits at both index 0 and index 1, and
        // from index 1 on, index n holds soundn, so the list has 16 entries and soundPos 15
        // selects siren15.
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

        // With REVERSE, each repeat plays the fade the other way, so every 100 ms leg alternates
        // fade-in and fade-out; an INFINITE repeat count never reaches onAnimationEnd by itself,
        // which is why these listeners do nothing.
        flashAnim = new AlphaAnimation(0.0f, 1.0f);
        flashAnim.setDuration(animDuration); //You can manage the blinking time with this parameter
        flashAnim.setFillAfter(true);
        flashAnim.setRepeatMode(Animation.REVERSE);
        flashAnim.setRepeatCount(Animation.INFINITE);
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

        // Same endless blink for color2_img; playSiren starts it one animDuration after flashAnim,
        // so the two colors alternate.
        flashAnim2 = new AlphaAnimation(0.0f, 1.0f);
        flashAnim2.setDuration(animDuration); //You can manage the blinking time with this parameter
        flashAnim2.setFillAfter(true);
        flashAnim2.setRepeatMode(Animation.REVERSE);
        flashAnim2.setRepeatCount(Animation.INFINITE);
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

        // repeatCount 3 gives four 100 ms legs (in, out, in, out), 400 ms in total, ending at
        // alpha 0, which setFillAfter holds while the partner blinks; every count used in the
        // pairs is odd, so every pair member ends dark.
        flashAnim3 = new AlphaAnimation(0.0f, 1.0f);
        flashAnim3.setDuration(animDuration); //You can manage the blinking time with this parameter
        flashAnim3.setFillAfter(true);
        flashAnim3.setRepeatMode(Animation.REVERSE);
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
                // color2_img is made visible before its animation starts, because it stays hidden
                // until the first handoff reaches it.
                if(!endGame) {
                    findViewById(R.id.color2_img).setVisibility(View.VISIBLE);
                    findViewById(R.id.color2_img).startAnimation(flashAnim4);
                }
            }
        });


        // Partner of flashAnim3: after its own 400 ms it restarts flashAnim3 on color1_img, so
        // pattern 2 alternates evenly, 400 ms per color.
        flashAnim4 = new AlphaAnimation(0.0f, 1.0f);
        flashAnim4.setDuration(animDuration); //You can manage the blinking time with this parameter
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
                if(!endGame)
                    findViewById(R.id.color1_img).startAnimation(flashAnim3);
            }
        });


        flashAnim5 = new AlphaAnimation(0.0f, 1.0f);
        flashAnim5.setDuration(animDuration); //You can manage the blinking time with this parameter
        flashAnim5.setFillAfter(true);
        flashAnim5.setRepeatMode(Animation.REVERSE);
        // Pattern 3 alternates a short color1 blink, repeatCount 1 giving two legs or 200 ms, with
        // a 600 ms color2 burst from flashAnim6, whose repeatCount 5 gives six legs.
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
                if(!endGame) {
                    findViewById(R.id.color2_img).setVisibility(View.VISIBLE);
                    findViewById(R.id.color2_img).startAnimation(flashAnim6);
                }
            }
        });


        flashAnim6 = new AlphaAnimation(0.0f, 1.0f);
        flashAnim6.setDuration(animDuration); //You can manage the blinking time with this parameter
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
                if(!endGame)
                    findViewById(R.id.color1_img).startAnimation(flashAnim5);
            }
        });


        // Pattern 4 runs 400 ms on color1 (repeatCount 3) against 600 ms on color2 from flashAnim8
        // (repeatCount 5).
        flashAnim7 = new AlphaAnimation(0.0f, 1.0f);
        flashAnim7.setDuration(animDuration); //You can manage the blinking time with this parameter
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
                if(!endGame) {
                    findViewById(R.id.color2_img).setVisibility(View.VISIBLE);
                    findViewById(R.id.color2_img).startAnimation(flashAnim8);
                }
            }
        });


        flashAnim8 = new AlphaAnimation(0.0f, 1.0f);
        flashAnim8.setDuration(animDuration); //You can manage the blinking time with this parameter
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
                if(!endGame)
                    findViewById(R.id.color1_img).startAnimation(flashAnim7);
            }
        });


        // Pattern 5 mirrors pattern 3: 600 ms on color1 (repeatCount 5), then 200 ms on color2
        // from flashAnim10 (repeatCount 1).
        flashAnim9 = new AlphaAnimation(0.0f, 1.0f);
        flashAnim9.setDuration(animDuration); //You can manage the blinking time with this parameter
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
                if(!endGame) {
                    findViewById(R.id.color2_img).setVisibility(View.VISIBLE);
                    findViewById(R.id.color2_img).startAnimation(flashAnim10);
                }
            }
        });


        flashAnim10 = new AlphaAnimation(0.0f, 1.0f);
        flashAnim10.setDuration(animDuration); //You can manage the blinking time with this parameter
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
                if(!endGame)
                    findViewById(R.id.color1_img).startAnimation(flashAnim9);
            }
        });
    }






	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_game);

		// init must come before the Intent reads, because soundList is indexed and the panels are
		// recolored right after.
		init();

        // Missing boolean extras default to true, so a launch without them still plays.
        modeSelect = getIntent().getBooleanExtra("modeSelect", true);
        soundSelect = getIntent().getBooleanExtra("soundSelect", true);
        modePos = getIntent().getIntExtra("modePos", -1);
        // get throws IndexOutOfBoundsException for a soundPos outside 0 to 15.
        int soundPos = getIntent().getIntExtra("soundPos", 0);
        playSound = soundList.get(soundPos);
        // A missing color extra arrives as -1, which matches no button id, so init's red and blue
        // stay.
        selectFirstColor(getIntent().getIntExtra("selectFirstColor", -1));
        selectSecondColor(getIntent().getIntExtra("selectSecondColor", -1));

        playSiren();
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // MediaPlayer holds native resources until release; playSound is one of these list
        // entries, so it is unusable once this loop has run.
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
        // Plays on again after onStop paused it, when the screen comes back.
        if (playSound != null && modeSelect && soundSelect) {
            playSound.start();
        }
    }

	@Override
    protected void onStop() {

        super.onStop();

		// Pausing rather than stopping keeps the player prepared, so start in onStart resumes from
		// the same position without a new prepare.
		if (playSound != null &&  playSound.isPlaying()) {
			playSound.pause();
		}

    }

    /**
     * The player chosen by soundPos in onCreate, shared by playSiren, onStart and onStop.
     */
    private MediaPlayer playSound;

    public void playSiren() {
        if(modeSelect && soundSelect) {

            // Rewinds and starts only when not already playing, so a repeated call doesn't cut off
            // a siren that is already sounding.
            if (!playSound.isPlaying()) {
                playSound.seekTo(0);
                playSound.start();
            }

            // color1_img is shown for every pattern; color2_img becomes visible later, through the
            // delayed runnable or the first handoff.
            findViewById(R.id.color1_img).setVisibility(View.VISIBLE);

            if(modePos == 1) {
                findViewById(R.id.color1_img).startAnimation(flashAnim);
                // The Handler posts on the UI thread that runs playSiren; a delay of animDuration,
                // 100 ms, starts color2 fading in just as color1 begins fading out, so the two
                // alternate.
                Handler handler = new Handler();
                final Runnable r = new Runnable() {
                    public void run() {
                        findViewById(R.id.color2_img).setVisibility(View.VISIBLE);
                        findViewById(R.id.color2_img).startAnimation(flashAnim2);
                    }
                };
                handler.postDelayed(r, animDuration);
            }else if(modePos == 2) {
                findViewById(R.id.color1_img).startAnimation(flashAnim3);
            }else if(modePos == 3) {
                findViewById(R.id.color1_img).startAnimation(flashAnim5);
            }else if(modePos == 4) {
                findViewById(R.id.color1_img).startAnimation(flashAnim7);
            }else if(modePos == 5) {
                findViewById(R.id.color1_img).startAnimation(flashAnim9);
            }

        }
    }

    /**
     * Maps a color button id passed through the intent to a color. Unknown ids, including -1,
     * leave the color at 0 and the background unchanged.
     */
    public void selectFirstColor(int id) {

        int color = 0;

		if(id == R.id.firstcolor_1) {

			color = getResources().getColor(R.color.red_color);

		} else if(id == R.id.firstcolor_2) {

			color = getResources().getColor(R.color.green_color);

		} else if(id == R.id.firstcolor_3) {

			color = getResources().getColor(R.color.blue_color);

		} else if(id == R.id.firstcolor_4) {

			color = getResources().getColor(R.color.yellow_color);

		} else if(id == R.id.firstcolor_5) {

			color = getResources().getColor(R.color.purple_color);

		} else if(id == R.id.firstcolor_6) {

			color = getResources().getColor(R.color.white_color);

		}

        if(color != 0){
            findViewById(R.id.color1_img).setBackgroundColor(color);
        }

    }

    /**
     * Same mapping as selectFirstColor, but for the second color's button ids and applied to
     * color2_img; -1 or an unknown id keeps init's blue.
     */
    public void selectSecondColor(int id) {

        int color = 0;

        if(id == R.id.secondcolor_1) {

            color = getResources().getColor(R.color.red_color);

        } else if(id == R.id.secondcolor_2) {

            color = getResources().getColor(R.color.green_color);

        } else if(id == R.id.secondcolor_3) {

            color = getResources().getColor(R.color.blue_color);

        } else if(id == R.id.secondcolor_4) {

            color = getResources().getColor(R.color.yellow_color);

        } else if(id == R.id.secondcolor_5) {

            color = getResources().getColor(R.color.purple_color);

        } else if(id == R.id.secondcolor_6) {

            color = getResources().getColor(R.color.white_color);

        }

        if(color != 0){
            findViewById(R.id.color2_img).setBackgroundColor(color);
        }

    }

}
