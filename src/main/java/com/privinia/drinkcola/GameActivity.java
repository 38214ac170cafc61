/*
 * Runs the pouring game for one drink, chosen by the "choose" intent extra: a tall glass layer
 * rises into view, tilting the phone pours it back down step by step, and a shake refills it.
 * setChoose builds the drink's frames, fruit and bubbles, then calls startAnimStart; when that
 * rise ends, the accelerometer callback takes over and drives startAnim, the animR step chain and
 * the shake restart. The boolean fields startWater, startAnim, runAnim, endGame and mainScreen are
 * the shared state between the sensor callback, the animator listeners and the handler runnables,
 * all on the main thread. backButton tears all of it down and resets those flags.
 */
package com.privinia.drinkcola;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privinia.drinkcola2.R;

import java.util.ArrayList;
import java.util.Random;

public class GameActivity extends Activity implements SensorEventListener {
  private MediaPlayer click;
  private int displayW;
  private int displayH;
  private int fruitSize;
  private int startX;
  private int startY;
  /**
   * Drink index used to build resource names such as choose_N_up_1 and choose_N_in; onCreate
   * replaces this default with the intent extra, which falls back to 0 when absent.
   */
  private int choose = 1;
  private ObjectAnimator waterAnimStart;
  private boolean startGame = true; //Начата игра

  private float last_sensor_x = 0; //Предыдущее значение акселерометра по x
  private float last_sensor_y = 0; //Предыдущее значение акселерометра по y
  private float last_sensor_z = 0; //Предыдущее значение акселерометра по z
  private long lastUpdate = 0; //Время последних изменений
  private boolean mainScreen = true; //Главный экран

  /**
   * One-shot gate for startAnim(): it is set when the rise finishes or when a pour chain stops,
   * and cleared when a chain starts, so at most one animR chain is launched per gate.
   */
  private boolean startAnim = false;
  /**
   * True while the latest throttled reading has |x| above 5; animR keeps reposting itself only
   * while this holds.
   */
  private boolean runAnim = false;
  /**
   * Set only after the rise animation ends; until then tilting rotates the glass but cannot start
   * pouring.
   */
  private boolean startWater = false;
  /**
   * Number of pour steps taken since the last rise; animR uses it to compute each step's target Y.
   */
  private int countAnim = 0;
  /**
   * Set once the glass has dropped past startY + 0.3 * displayH; only then does a shake restart
   * the rise.
   */
  private boolean endGame = false;
  /**
   * Y of waterup_layout recorded at the end of the rise; the base from which each pour step is
   * measured.
   */
  private int endY;

  private AnimationDrawable animationUp;

  private ObjectAnimator waterAnim;
  private AlphaAnimation fadeAnimation;
  private RelativeLayout fruitLayout;

  private MediaPlayer sound_in;
  private MediaPlayer sound_out;
  private MediaPlayer sound_shake;

  /**
   * Drink indices that get floating fruit, rising bubbles, and a lock view respectively; each is
   * searched linearly by its check method or by updateViews.
   */
  private int[] fruitM = {6, 7, 8, 9, 11};
  private int[] bubbles = {2, 3, 6, 7, 8};
  private int[] locks = {5, 6, 9, 10, 11};

  private int countGames = 0;

  /**
   * Every fruit AnimatorSet started by fruitAnim, kept so backButton can detach their restarting
   * listeners before cancelling them.
   */
  private ArrayList<AnimatorSet> animatorSets = new ArrayList<>();
  /**
   * Overwritten on every bubble tick, so it refers to the newest bubble's animator.
   */
  private ObjectAnimator bubbleAnim;
  private SFun sFun;

  /**
   * Returns the screen to its idle state: hides the drink, clears both images and releases the
   * drink sounds before stopping animators, handlers and the blinking shake prompt.
   */
  private void backButton() {
    playClick();
    findViewById(R.id.water_layout).setVisibility(View.INVISIBLE);
    ((ImageView) findViewById(R.id.waterup)).setImageResource(0);
    ((ImageView) findViewById(R.id.water)).setImageResource(0);
    stopMusic();
    if (waterAnimStart != null) {
      waterAnimStart.cancel();
    }
    if (waterAnim != null) {
      waterAnim.cancel();
    }

    if (bubbleAnim != null) {
      bubbleAnim.cancel();
    }
    if (animationUp != null) {
      if (animationUp.isRunning()) {
        animationUp.stop();
      }
    }

    // Clears view animations, stops the fruit sets (without their restarting listener) and puts the
    // glass back at its start position before the fruit views are dropped.
    for (int i = 0; i < fruitLayout.getChildCount(); i++) {
      fruitLayout.getChildAt(i).clearAnimation();
    }
    for (AnimatorSet set : animatorSets) {
      set.removeAllListeners();
      set.cancel();
    }
    animatorSets.clear();
    findViewById(R.id.waterup_layout).setX(startX);
    findViewById(R.id.waterup_layout).setY(startY);
    fruitLayout.removeAllViews();

    // Removing the pending runnables ends both self-reposting chains, animR for pouring and
    // bubbleR for bubbles.
    animH.removeCallbacks(animR);
    bubbleH.removeCallbacks(bubbleR);
    // With mainScreen true, onSensorChanged ignores all readings and bubbleR stops reposting
    // itself.
    mainScreen = true;
    startWater = false;
    endGame = false;
    startAnim = false;
    runAnim = false;
    countAnim = 0;

    findViewById(R.id.shake).clearAnimation();
    findViewById(R.id.shake).setVisibility(View.INVISIBLE);
  }

  /**
   * Returns true when the drink index appears in bubbles, for example 7 yes and 5 no.
   */
  private boolean checkBubbles(int id) {
    for (int i = 0; i < bubbles.length; i++) {
      if (id == bubbles[i]) {
        return true;
      }
    }

    return false;
  }

  private boolean checkFruit(int id) {
    for (int i = 0; i < fruitM.length; i++) {
      if (id == fruitM[i]) {
        return true;
      }
    }

    return false;
  }

  /**
   * Gives each fruit view a 6000 to 6999 ms linear set to a random angle, x and y. With displayW
   * 1080, displayH 1920 and fruitSize 432, x lands in 0..647 and y in 640..1487, keeping fruit in
   * the lower two thirds. Random.nextInt needs a positive bound, so displayW must exceed fruitSize
   * and 2 * displayH / 3 must exceed fruitSize.
   */
  private void fruitAnim() {
    for (int i = 0; i < fruitLayout.getChildCount(); i++) {
      final View child = fruitLayout.getChildAt(i);

      final AnimatorSet set = new AnimatorSet();
      set.playTogether
          (ObjectAnimator.ofFloat(child, "rotation", new Random().nextInt(360)),
              ObjectAnimator.ofFloat(child, "x", new Random().nextInt(displayW - fruitSize)),
              ObjectAnimator.ofFloat(child, "y", new Random().nextInt(2 * displayH / 3 - fruitSize) + displayH / 3)
          );
      set.setDuration(new Random().nextInt(1000) + 6000);
      set.setInterpolator(new LinearInterpolator());
      set.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
          // The set's own three animators (rotation, x, y) get new targets starting from the
          // current values, so the fruit wanders without jumping. Because cancel() also delivers
          // onAnimationEnd, a cancelled set restarts here too.
          ArrayList<Animator> legs = set.getChildAnimations();
          ((ObjectAnimator) legs.get(0)).setFloatValues(child.getRotation(), new Random().nextInt(360));
          ((ObjectAnimator) legs.get(1)).setFloatValues(child.getX(), new Random().nextInt(displayW - fruitSize));
          ((ObjectAnimator) legs.get(2)).setFloatValues(child.getY(), new Random().nextInt(2 * displayH / 3 - fruitSize) + displayH / 3);
          set.setDuration(new Random().nextInt(1000) + 6000);
          set.start();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
      });
      set.start();
      animatorSets.add(set);
    }
  }

  /**
   * Rewinds the shared click sound and plays it; if the player failed to load, clicks are silent.
   */
  private void playClick() {
    if (click != null) {
      if (click.isPlaying()) click.stop();
      click.seekTo(0);
      click.start();
    }
  }

  private void setMusic() {
    click = MediaPlayer.create(this, R.raw.menu_click);
  }

  /**
   * Sizes views from the screen metrics. The waterup height is displayH times the height/width
   * ratio of the drink-1 first frame, the back layer's bottom margin is half of that, the moving
   * layout is a 3*displayH square, and fruit is 40% of the screen width.
   */
  private void setSizes() {
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    displayH = metrics.heightPixels;
    displayW = metrics.widthPixels;

    BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.choose_1_up_1);
    float ratio = (float) bd.getBitmap().getHeight() / bd.getBitmap().getWidth();

    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.waterup).getLayoutParams();
    params.height = (int) (displayH * ratio);
    findViewById(R.id.waterup).setLayoutParams(params);

    params = (RelativeLayout.LayoutParams) findViewById(R.id.waterup_back).getLayoutParams();
    params.bottomMargin = (int) (displayH * ratio / 2);
    findViewById(R.id.waterup_back).setLayoutParams(params);

    FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) findViewById(R.id.waterup_layout).getLayoutParams();
    params1.width = 3 * displayH;
    params1.height = 3 * displayH;
    findViewById(R.id.waterup_layout).setLayoutParams(params1);

    fruitSize = (int) (displayW * 0.4);
  }

  /**
   * Starts a pour chain only if the gate is open and the glass is still above the end threshold;
   * the gate is closed first so repeated tilt readings do not post extra chains.
   */
  private void startAnim() {
    if (startAnim) {
      startAnim = false;
      if (findViewById(R.id.waterup_layout).getY() < startY + displayH * 0.3) {

        startMusicOut();
        animH.post(animR);
      }
    }
  }

  /**
   * Hides the shake prompt, restarts the pour-in sound and lifts the glass by 0.7 * displayH over
   * 4 seconds. It is used both for the first rise and for each shake restart.
   */
  private void startAnimStart() {
    findViewById(R.id.shake).clearAnimation();
    findViewById(R.id.shake).setVisibility(View.INVISIBLE);
    stopMusic();
    startMusic();
    waterAnimStart = ObjectAnimator.ofFloat(findViewById(R.id.waterup_layout), "translationY", -(float) (displayH * 0.7));
    waterAnimStart.setDuration(4000);
    waterAnimStart.setInterpolator(new AccelerateDecelerateInterpolator());
    waterAnimStart.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Recording Y here, rather than computing it, makes later pour steps start from wherever
        // the rise actually stopped.
        endY = (int) findViewById(R.id.waterup_layout).getY();
        startWater = true;
        startAnim = true;
        countAnim = 0;
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    waterAnimStart.start();
  }

  /**
   * The player is created on first use from the resource choose_N_in of the current drink;
   * stopMusic nulls it, so the next call creates it again. MediaPlayer.create returns null on
   * failure, which the second check absorbs.
   */
  private void startMusic() {
    if (sound_in == null) {
      sound_in = MediaPlayer.create(this, getResources().getIdentifier("choose_" + choose + "_in", "raw", getPackageName()));
    }
    if (sound_in != null) {
      sound_in.seekTo(0);
      sound_in.start();
    }
  }

  /**
   * Same lazy pattern as startMusic, but the pour-out sound loops, so it plays until tilting stops
   * or stopMusic runs.
   */
  private void startMusicOut() {
    if (sound_out == null) {
      sound_out = MediaPlayer.create(this, getResources().getIdentifier("choose_" + choose + "_out", "raw", getPackageName()));
      if (sound_out != null) {
        sound_out.setLooping(true);
      }
    }
    if (sound_out != null) {
      sound_out.seekTo(0);
      sound_out.start();
    }
  }

  private void startMusicShake() {
    if (sound_shake == null) {
      sound_shake = MediaPlayer.create(this, getResources().getIdentifier("choose_" + choose + "_shake", "raw", getPackageName()));
    }
    if (sound_shake != null) {
      sound_shake.seekTo(0);
      sound_shake.start();
    }
  }

  /**
   * Pauses and releases all three drink sounds and clears the fields, so each start method later
   * creates a fresh player.
   */
  private void stopMusic() {
    if (sound_in != null && sound_in.isPlaying()) {
      sound_in.pause();
    }
    if (sound_in != null) {
      sound_in.release();
      sound_in = null;
    }

    if (sound_out != null && sound_out.isPlaying()) {
      sound_out.pause();
    }
    if (sound_out != null) {
      sound_out.release();
      sound_out = null;
    }

    if (sound_shake != null && sound_shake.isPlaying()) {
      sound_shake.pause();
    }
    if (sound_shake != null) {
      sound_shake.release();
      sound_shake = null;
    }
  }

  /**
   * Checks every index 1..12 against locks and, for each that has a choose<i>_lock view, hides it
   * when the stored value for key choose<i> equals "1" and shows it otherwise.
   */
  private void updateViews() {

    for (int i = 1; i <= 12; i++) {
      for (int j = 0; j < locks.length; j++) {

        if (i == locks[j]) {
          int id = getResources().getIdentifier("choose" + i + "_lock", "id", getPackageName());
          if (id != 0 && findViewById(id) != null) {
            if (sFun.getVar("choose" + i).equals("1")) {
              findViewById(id).setVisibility(View.INVISIBLE);
            } else {
              findViewById(id).setVisibility(View.VISIBLE);
            }
          }
        }

      }
    }

  }

  public void moreGames(View v) {
    playClick();
  }

  @Override
  public void onBackPressed() {
    backButton();
    SevenUtils.showBack(this);
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_game_main);
    sFun = new SFun(GameActivity.this);

    SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    sensorManager.registerListener(this, sensorManager
            .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
        SensorManager.SENSOR_DELAY_NORMAL);
    setSizes();
    setMusic();

    fadeAnimation = new AlphaAnimation(0.5f, 1.0f);
    fadeAnimation.setDuration(300);
    fadeAnimation.setRepeatMode(Animation.REVERSE);
    fadeAnimation.setRepeatCount(Animation.INFINITE);

    fruitLayout = findViewById(R.id.fruit_layout);

    GradientDrawable gradientDrawable = new GradientDrawable(
        GradientDrawable.Orientation.TL_BR,
        new int[]{Color.parseColor("#6cdad7"), Color.parseColor("#c69e9c")});
    gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);

    choose = getIntent().getIntExtra("choose", 0);
    setChoose();
    SevenUtils.showBannerBySon(this, findViewById(R.id.adView));
  }


  /**
   * Builds the chosen drink's scene: a looping three-frame glass animation, the full-glass image,
   * fruit views and the bubble stream, then starts the rise. mainScreen becomes false last, which
   * turns on sensor handling.
   */
  private void setChoose() {
    playClick();
    findViewById(R.id.water_layout).setVisibility(View.VISIBLE);

    int frame1 = this.getResources().getIdentifier("choose_" + choose + "_up_1", "drawable", this.getPackageName());
    int frame2 = this.getResources().getIdentifier("choose_" + choose + "_up_2", "drawable", this.getPackageName());
    int frame3 = this.getResources().getIdentifier("choose_" + choose + "_up_3", "drawable", this.getPackageName());

    Bitmap bmp = BitmapFactory.decodeResource(getResources(), frame1);
    // Scales the first frame to the screen width keeping its aspect, for example a 540x900 bitmap
    // on a 1080-wide screen becomes 1080x1800. The other two frames reuse that height, so all
    // three frames share one size.
    float ratio = ((float) displayW) / bmp.getWidth();
    float newHeight = bmp.getHeight() * ratio;
    bmp = Bitmap.createScaledBitmap(bmp, displayW, (int) newHeight, true);

    Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), frame2);
    bmp2 = Bitmap.createScaledBitmap(bmp2, displayW, (int) newHeight, true);

    Bitmap bmp3 = BitmapFactory.decodeResource(getResources(), frame3);
    bmp3 = Bitmap.createScaledBitmap(bmp3, displayW, (int) newHeight, true);

    animationUp = new AnimationDrawable();
    animationUp.setOneShot(false);

    BitmapDrawable bd = new BitmapDrawable(bmp);
    BitmapDrawable bd2 = new BitmapDrawable(bmp2);
    BitmapDrawable bd3 = new BitmapDrawable(bmp3);

    animationUp.addFrame(bd, 200);
    animationUp.addFrame(bd2, 200);
    animationUp.addFrame(bd3, 200);
    animationUp.start();

    ((ImageView) findViewById(R.id.waterup)).setImageDrawable(animationUp);

    frame1 = this.getResources().getIdentifier("choose_" + choose + "_full", "drawable", this.getPackageName());
    ((ImageView) findViewById(R.id.water)).setImageResource(frame1);

    // Each branch here matches one index in fruitM, so fruit views exist exactly for the drinks
    // that fruitAnim will animate.
    ArrayList<Integer> imgs = new ArrayList<>();

    if (choose == 6) {
      imgs.add(R.drawable.blackberry);
      imgs.add(R.drawable.ice_3);
      imgs.add(R.drawable.blackberry);
      imgs.add(R.drawable.ice_3);
    } else if (choose == 7) {
      imgs.add(R.drawable.cherry);
      imgs.add(R.drawable.ice_3);
      imgs.add(R.drawable.cherry);
      imgs.add(R.drawable.ice_3);
      imgs.add(R.drawable.cherry);
    } else if (choose == 8) {
      imgs.add(R.drawable.mint);
      imgs.add(R.drawable.ice_3);
      imgs.add(R.drawable.mint);
      imgs.add(R.drawable.ice_3);
    } else if (choose == 9) {
      imgs.add(R.drawable.pineapple);
      imgs.add(R.drawable.ice_3);
      imgs.add(R.drawable.pineapple);
      imgs.add(R.drawable.ice_3);
      imgs.add(R.drawable.pineapple);
    } else if (choose == 11) {
      imgs.add(R.drawable.ice_3);
      imgs.add(R.drawable.ice_3);
      imgs.add(R.drawable.ice_3);
      imgs.add(R.drawable.ice_3);
    }

    for (int i = 0; i < imgs.size(); i++) {
      final ImageView img = new ImageView(this);
      img.setLayoutParams(new RelativeLayout.LayoutParams(fruitSize, fruitSize));
      img.setImageResource(imgs.get(i));
      fruitLayout.addView(img);
    }

    // fruitAnim animates every child of fruitLayout, so it must run after the views above are
    // added.
    if (checkFruit(choose)) {
      fruitAnim();
    }
    if (checkBubbles(choose)) {
      bubbleH.post(bubbleR);
    }

    // The rise starts last, after the frames and extras are ready.
    startAnimStart();
    mainScreen = false;
  }

  /**
   * Bubble stream: each tick adds one bubble view of random image and reposts itself every 300 ms
   * until mainScreen becomes true.
   */
  Handler bubbleH = new Handler();
  Runnable bubbleR = new Runnable() {
    @Override
    public void run() {
      final ImageView img = new ImageView(GameActivity.this);
      int rand = new Random().nextInt(4);
      switch (rand) {
        case 0:
          img.setImageResource(R.drawable.bubble1);
          break;
        case 1:
          img.setImageResource(R.drawable.bubble2);
          break;
        case 2:
          img.setImageResource(R.drawable.bubble3);
          break;
        case 3:
          img.setImageResource(R.drawable.bubble5);
          break;
      }
      // Bubbles are 7% of the screen height square. The x picks one of six fractions of the width,
      // for example 1080 / 3 = 360, and a freshly created view reports width 0, so nothing is
      // subtracted.
      img.setLayoutParams(new RelativeLayout.LayoutParams((int) (displayH * 0.07), (int) (displayH * 0.07)));
      img.setX(displayW / (new Random().nextInt(6) + 1) - img.getWidth());
      img.setY(displayH + img.getHeight());
      ((RelativeLayout) findViewById(R.id.bubble_layout)).addView(img);

      bubbleAnim = ObjectAnimator.ofFloat(img, "translationY", 0);
      bubbleAnim.setDuration(1000);
      bubbleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
      bubbleAnim.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        // Removing the bubble when its animator ends keeps bubble_layout from accumulating views.
        @Override
        public void onAnimationEnd(Animator animation) {
          ((RelativeLayout) findViewById(R.id.bubble_layout)).removeView(img);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
      });
      bubbleAnim.start();
      if (!mainScreen) {
        bubbleH.postDelayed(bubbleR, 300);
      }
    }
  };

  Handler animH = new Handler();
  /**
   * One pour step: animates the glass to its next target over 200 ms, then either schedules the
   * next step or reopens the startAnim gate so a later tilt can resume.
   */
  Runnable animR = new Runnable() {
    @Override
    public void run() {
      countAnim++;
      // Target is endY minus countAnim times an integer step. With displayH 1000, startY 0 and
      // endY -700, the step is -700 / 20 = -35, so targets go -665, -630, ... and y reaches 300,
      // the end threshold, after 29 steps.
      waterAnim = ObjectAnimator.ofFloat(findViewById(R.id.waterup_layout), "y", endY - countAnim *
          ((endY - startY) / (int) (displayH * 0.02)));
      waterAnim.setDuration(200);
      waterAnim.setInterpolator(new LinearInterpolator());
      waterAnim.start();

      // getY still gives the position as the new step begins, so the check reflects the previous
      // step's progress.
      if (runAnim && findViewById(R.id.waterup_layout).getY() < startY + displayH * 0.3) {
        animH.postDelayed(animR, 200);
      } else {
        startAnim = true;
      }

      // Past the threshold the game is marked over and the shake prompt starts blinking between
      // half and full opacity every 300 ms, unless it is already visible.
      if (findViewById(R.id.waterup_layout).getY() >= startY + displayH * 0.3) {
        endGame = true;
        if (findViewById(R.id.shake).getVisibility() == View.INVISIBLE) {
          findViewById(R.id.shake).setVisibility(View.VISIBLE);
          findViewById(R.id.shake).clearAnimation();
          findViewById(R.id.shake).startAnimation(fadeAnimation);
        }
      }
    }
  };

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {

  }

  /**
   * Marks the current drink as unlocked under key choose<N> and refreshes the lock views.
   */
  public void onOpenLock() {
    sFun.setVar("choose" + choose, "1");

    updateViews();

  }

  @Override
  protected void onPause() {
    super.onPause();
    ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    sensorManager.registerListener(this, sensorManager
            .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
        SensorManager.SENSOR_DELAY_NORMAL);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (click != null) {
      click.release();
    }
  }

  /**
   * Drives play from the accelerometer while a drink is on screen: rotates the glass with x tilt,
   * starts or stops pouring, and detects a shake that refills the glass.
   */
  @Override
  public void onSensorChanged(SensorEvent event) {
    Sensor sensor = event.sensor;

    if (!mainScreen) {
      if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
        long curTime = System.currentTimeMillis();

        long diffTime = (curTime - lastUpdate);

        // Readings closer than 100 ms to the last handled one are dropped. lastUpdate starts at 0,
        // so the first reading always passes, with a huge diffTime that makes its speed tiny.
        if (diffTime > 100) {
          lastUpdate = curTime;

          float speedX = event.values[0];
          float speedY = event.values[1];
          float speedZ = event.values[2];

          // Change in the sum of the three axes per millisecond since the last handled reading; a
          // sum changing by 10 over 100 ms gives 0.1.
          float speedP = (Math.abs(speedX + speedY + speedZ - last_sensor_x - last_sensor_y - last_sensor_z) / diffTime);

          // Pivot at bottom centre so the glass tilts about its base.
          findViewById(R.id.waterup_layout).setPivotX(findViewById(R.id.waterup_layout).getWidth() / 2);
          findViewById(R.id.waterup_layout).setPivotY(findViewById(R.id.waterup_layout).getHeight());
          float rotate;
          // Rotation is 9 degrees per unit of x, capped at 6 units: x of 3 gives 27 degrees and x
          // of -8 gives -54.
          if (Math.abs(speedX) > 6) {
            rotate = (6 * Math.signum(speedX)) * 9;
          } else {
            rotate = speedX * 9;
          }
          findViewById(R.id.waterup_layout).setRotation(rotate);

          if (startWater) {
            // startAnim() only posts animR, which runs after this callback returns, so it already
            // sees runAnim set to true.
            if (Math.abs(speedX) > 5) {
              startAnim();
              runAnim = true;
            } else {
              runAnim = false;
              if (sound_out != null && sound_out.isPlaying()) {
                sound_out.pause();
              }
            }

            if (findViewById(R.id.waterup_layout).getY() >= startY + displayH * 0.3) {
              endGame = true;
              if (findViewById(R.id.shake).getVisibility() == View.INVISIBLE) {
                findViewById(R.id.shake).setVisibility(View.VISIBLE);
                findViewById(R.id.shake).clearAnimation();
                findViewById(R.id.shake).startAnimation(fadeAnimation);
              }
            }
          }
          // Shake threshold: speedP above 0.08, as in the 0.1 example (1000 > 800). It only acts
          // when endGame is set; it clears the pouring flags and restarts the rise with the shake
          // sound.
          if (speedP * 10000 > 800) {

            if (endGame) {
              startWater = false;
              endGame = false;
              startAnimStart();
              startMusicShake();
            }
          }
          // These stored axes are what the next reading's speed is measured against.
          last_sensor_x = speedX;
          last_sensor_y = speedY;
          last_sensor_z = speedZ;
        }
      }
    }

  }
}
