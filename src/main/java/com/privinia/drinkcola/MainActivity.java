/*
 * MainActivity shows a menu of twelve drink choices on a gradient background, with a header and a
 * banner ad. Tapping a choice either opens GameActivity with its number or, if the choice is
 * locked, opens a share chooser and stores the choice as unlocked through SFun preferences (key
 * "choose" plus the number, value "1"). startGame runs from onCreate: it may show an interstitial
 * ad, plays a click and refreshes the lock overlays. The class also holds water, bubble and fruit
 * animation helpers and per-choice sounds whose raw resource names are built from the current
 * choose value.
 */
package com.privinia.drinkcola;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jallevan.policesiren.GAdv;
import com.privinia.drinkcola2.R;
import com.yyes.Header;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends Activity {
	
	private static final String TAG = MainActivity.class.getSimpleName();
	private GAdv advert;
	private SFun sFun;
	/**
	 * Number of the last tapped choice, 1 to 12. The sound helpers read it to build names like
	 * "choose_3_in", and onOpenLock reads it to pick the preference key to unlock.
	 */
	private int choose = 1;
	private boolean startGame = true;
	private float last_sensor_x = 0, last_sensor_y = 0, last_sensor_z = 0;
	private long lastUpdate = 0;
	private static final int SHAKE_THRESHOLD = 800;
	private int displayH;
	private int displayW;
	private boolean mainScreen = true;
	private ObjectAnimator bubbleAnim;
	private ObjectAnimator waterAnim;
	private boolean startAnim = false;
	private boolean runAnim = false;
	private boolean startWater = false;
	private int startX;
	private int startY;
	private int endY;
	private int countAnim = 0;
	private boolean endGame = false;
	private int [] fruitM = { 6, 7, 8, 9 , 11 };
	private int [] bubbles = { 2, 3, 6, 7, 8 };
	/**
	 * Choice numbers that need unlocking. checkLock and updateViews both consult this array.
	 */
	private int [] locks = { 5, 6, 9, 10 , 11 };
	private AlphaAnimation fadeAnimation;
	private ObjectAnimator waterAnimStart;
	private RelativeLayout fruitLayout;
	private int fruitSize;
	private MediaPlayer sound_in;
	private MediaPlayer sound_out;
	private MediaPlayer sound_shake;
	private MediaPlayer click;
	private int countGames = 0;
	private AnimationDrawable animationUp;
	/**
	 * Collects every AnimatorSet started by fruitAnim.
	 */
	private ArrayList<AnimatorSet> animatorSets = new ArrayList<AnimatorSet>();
	
	private boolean checkBubbles(int lock) {
		for (int i = 0; i < bubbles.length; i++) {
			if (lock == bubbles[i]) {
				return true;
			}
		}
		return false;
	}
	
	private boolean checkFruit(int lock) {
		for (int i = 0; i < fruitM.length; i++) {
			if (lock == fruitM[i]) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns false for every choice while SevenUtils.isload matches hindAd. Otherwise it returns
	 * true only for numbers listed in locks; for example 9 gives true and 4 gives false.
	 */
	private boolean checkLock(int lock) {
		if (SevenUtils.isload(MainActivity.this).equalsIgnoreCase(SevenUtils.hindAd)) {
			return false;
		}
		for (int i = 0; i < locks.length; i++) {
			if (lock == locks[i]) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Sends each child of fruitLayout to a random rotation, an x in [0, displayW - fruitSize) and
	 * a y starting at displayH/3, over 6000 to 6999 ms. Each set's end listener starts a new leg
	 * from the child's current position, so the drift never stops. nextInt needs a positive bound,
	 * so displayH*2/3 must exceed fruitSize.
	 */
	private void fruitAnim() {
		
		for (int i = 0; i < fruitLayout.getChildCount(); i ++) {
			final View child = fruitLayout.getChildAt(i);
			final AnimatorSet set = new AnimatorSet();
			set.playTogether(ObjectAnimator.ofFloat(child,
					"rotation", new Random().nextInt(360)),
					ObjectAnimator.ofFloat(child, "x",
							new Random().nextInt(displayW - fruitSize)),
					ObjectAnimator.ofFloat(child, "y",
							new Random().nextInt(displayH*2/3 - fruitSize) + displayH/3));
			set.setDuration(new Random().nextInt(1000) + 6000);
			set.setInterpolator(new LinearInterpolator());
			set.addListener(new AnimatorListener() {
				
				@Override
				public void onAnimationStart(Animator animation) {
					
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
					
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					set.playTogether(ObjectAnimator.ofFloat(child,
							"rotation", child.getRotation(), new Random().nextInt(360)),
							ObjectAnimator.ofFloat(child, "x", child.getX(),
									new Random().nextInt(displayW - fruitSize)),
							ObjectAnimator.ofFloat(child, "y", child.getY(),
									new Random().nextInt(displayH*2/3 - fruitSize) + displayH/3));
					set.setDuration(new Random().nextInt(1000) + 6000);
					set.start();
				}
				
				@Override
				public void onAnimationCancel(Animator animation) {
					
				}
			});
			set.start();
			animatorSets.add(set);
		}
	}
	
	/**
	 * Rewinds and replays the click so that quick repeated taps restart it. It does nothing when
	 * MediaPlayer.create returned null in setMusic.
	 */
	private void playClick() {
		if (click != null) {
			if (click.isPlaying())
				click.stop();
			click.seekTo(0);
			click.start();
		}
	}
	
	private void setMusic() {
		click = MediaPlayer.create(this, R.raw.menu_click);
	}
	
	private void setSizes() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		displayH = metrics.heightPixels;
		displayW = metrics.widthPixels;
		
		BitmapDrawable bd = (BitmapDrawable) getResources()
				.getDrawable(R.drawable.choose_1_up_1);
		int ratio = bd.getBitmap().getHeight()/bd.getBitmap().getWidth();
		
		// Fruit views are 40% of the screen width; a 1080 px wide screen gives 432 px.
		fruitSize = (int) (displayW * 0.4);
	}
	
	Handler bubbleH = new Handler();
	/**
	 * Adds one bubble view, sized at 7% of the screen height and using one of four images, to
	 * bubble_layout. It animates the bubble and removes the view when the animation ends. It posts
	 * itself again every 300 ms for as long as mainScreen is false.
	 */
	Runnable bubbleR = new Runnable() {
		
		@Override
		public void run() {
			final ImageView imageView = new ImageView(MainActivity.this);
			switch (new Random().nextInt(4)) {
			case 0:
				imageView.setImageResource(R.drawable.bubble1);
				break;
			case 1:
				imageView.setImageResource(R.drawable.bubble2);
				break;
			case 2:
				imageView.setImageResource(R.drawable.bubble3);
				break;
			case 3:
				imageView.setImageResource(R.drawable.bubble5);
				break;
			default:
				break;
			}
			imageView.setLayoutParams(new RelativeLayout.LayoutParams(
					(int) (displayH * 0.07), (int) (displayH * 0.07)));
			// The view has not been laid out yet, so getWidth returns 0. With displayW 1080 and
			// nextInt giving 2, x is 1080/3 = 360.
			imageView.setX(displayW / (new Random().nextInt(6)+1) - imageView.getWidth());
			imageView.setY(displayH + imageView.getHeight());
			((RelativeLayout) findViewById(R.id.bubble_layout)).addView(imageView);
			bubbleAnim = ObjectAnimator.ofFloat(imageView, "translationY", 0);
			bubbleAnim.setDuration(1000);
			bubbleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
			bubbleAnim.addListener(new AnimatorListener() {
				
				@Override
				public void onAnimationStart(Animator animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animator animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animator animation) {
					((RelativeLayout) findViewById(R.id.bubble_layout)).removeView(imageView);
				}
				
				@Override
				public void onAnimationCancel(Animator animation) {
					
				}
			});
			bubbleAnim.start();
			if (!mainScreen)
				bubbleH.postDelayed(bubbleR, 300);
		}
	};
					
	/**
	 * The counter starts at 0, so the first call shows no ad and every second call does.
	 */
	private void showAd() {
		if (countGames % 2 != 0)
			advert.showA(0);
		countGames ++;
	}
	
	Handler animH = new Handler();
	/**
	 * Each run moves waterup_layout one step up from endY. The step is (endY - startY) divided by
	 * 2% of the screen height. With displayH 2000, endY 1400 and startY 200, the step is 1200/40 =
	 * 30, so the first target y is 1370. The runnable repeats every 200 ms while runAnim is set
	 * and the layout is above the threshold. Otherwise it re-arms startAnim. At or below the
	 * threshold it sets endGame and blinks the shake view.
	 */
	Runnable animR = new Runnable() {
		
		@Override
		public void run() {
			countAnim ++;
			waterAnim = ObjectAnimator.ofFloat(findViewById(R.id.waterup_layout), "y", endY - countAnim*((endY - startY)/(int) (displayH * 0.02)));
			waterAnim.setDuration(200);
			waterAnim.setInterpolator(new LinearInterpolator());
			waterAnim.start();
			
			if (runAnim && findViewById(R.id.waterup_layout).getY() < startY +
					displayH * 0.3) {
				animH.postDelayed(animR, 200);
			}
			else
				startAnim = true;
			if (findViewById(R.id.waterup_layout).getY() >= startY +
					displayH * 0.3) {
				endGame = true;
				if (findViewById(R.id.shake).getVisibility() == View.INVISIBLE) {
					findViewById(R.id.shake).setVisibility(View.VISIBLE);
					findViewById(R.id.shake).clearAnimation();
					findViewById(R.id.shake).startAnimation(fadeAnimation);
				}
			}
		}
	};

	/**
	 * Clears startAnim first so that a second call cannot post a second animR chain before the
	 * current chain re-arms the flag.
	 */
	private void startAnim() {

		if (startAnim) {
			startAnim = false;
			if (findViewById(R.id.waterup_layout).getY() < startY +
					displayH * 0.3) {
				startMusicOut();
				animH.post(animR);
			}
		}
	}
	
	/**
	 * Hides the shake prompt and releases all players before playing the in sound, so that sounds
	 * reload for the current choice. It then raises the water layout by 70% of the screen height
	 * over 4 s. When that ends, the listener records endY, resets countAnim and arms startAnim.
	 */
	private void startAnimStart() {
		findViewById(R.id.shake).clearAnimation();
		findViewById(R.id.shake).setVisibility(View.INVISIBLE);
		
		stopMusic();
		startMusic();
		
		waterAnimStart = ObjectAnimator.ofFloat(findViewById(R.id.waterup_layout), "translationY", (float) -(displayH * 0.7));
		waterAnimStart.setDuration(4000);
		waterAnimStart.setInterpolator(new AccelerateDecelerateInterpolator());
		waterAnimStart.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				endY = (int) findViewById(R.id.waterup_layout).getY();
				startWater = true;
				startAnim = true;
				countAnim = 0;
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		waterAnimStart.start();
	}
	
	/**
	 * Creates the player only when none is cached. The null check covers the case where
	 * MediaPlayer.create returns null.
	 */
	private void startMusic() {
		if (sound_in == null)
			sound_in = MediaPlayer.create(this,
					getResources().getIdentifier("choose_" + choose + "_in", "raw", getPackageName()));
		if (sound_in != null) {
			sound_in.seekTo(0);
			sound_in.start();
		}
	}
	
	/**
	 * The out sound is set to loop, so it keeps playing until stopMusic releases it.
	 */
	private void startMusicOut() {
		if (sound_out == null) {
			sound_out = MediaPlayer.create(this,
					getResources().getIdentifier("choose_" + choose + "_out", "raw", getPackageName()));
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
		if (sound_shake == null)
			sound_shake = MediaPlayer.create(this,
					getResources().getIdentifier("choose_" + choose + "_shake", "raw", getPackageName()));
		if (sound_shake != null) {
			sound_shake.seekTo(0);
			sound_shake.start();
		}
	}
	
	/**
	 * Pauses, releases and nulls each player. The next start call then creates a new player using
	 * the current choose value rather than reusing one from an earlier choice.
	 */
	private void stopMusic() {
		
		if (sound_in != null && sound_in.isPlaying())
			sound_in.pause();
		if (sound_in != null) {
			sound_in.release();
			sound_in = null;
		}
		
		if (sound_out != null && sound_out.isPlaying())
			sound_out.pause();
		if (sound_out != null) {
			sound_out.release();
			sound_out = null;
		}
		
		if (sound_shake != null && sound_shake.isPlaying())
			sound_shake.pause();
		if (sound_shake != null) {
			sound_shake.release();
			sound_shake = null;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Replaces the default back behaviour; this method does not call finish itself.
		SevenUtils.showBack(this);
	}
	
	Header mHeader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This call must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_water_main);
		
		// 首先实例化GAdv对象
		advert = new GAdv(this);
		sFun = new SFun(this);
		// In hindAd mode this writes "1" for the keys choose0 to choose11. In the same mode
		// checkLock returns false, so no choice takes the share path.
		if (SevenUtils.isload(MainActivity.this).equalsIgnoreCase(SevenUtils.hindAd)) {
			for (int i = 0; i < 12; i ++) {
				sFun.setVar("choose" + i, "1");
			}
		}
		setSizes();
		
		setMusic();
		
		for (int i = 1; i <= 12; i ++) {
			// This final copy is captured by the listener. On click it is written to the field of
			// the same name.
			final int choose = i;
			findViewById(getResources()
					.getIdentifier("choose" + i, "id",
							getPackageName())).setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									MainActivity.this.choose = choose;
									// The game opens for choices 1 to 4, for any choice that is
									// not locked, and for a locked choice whose stored value is
									// "1". For a locked 6 that was never stored, getVar returns
									// "", so the share branch runs.
									if (choose < 5 || !checkLock(choose) ||
											(checkLock(choose) && sFun.getVar("choose" + choose).equals("1")) ) {

										Intent intent = new Intent(MainActivity.this, GameActivity.class);
										intent.putExtra("choose", choose);
										startActivity(intent);
									}
									else {
										// locked item: share the app to unlock it
										Intent shareIntent = new Intent(Intent.ACTION_SEND);
										shareIntent.setType("text/plain");
										shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
										shareIntent.putExtra(Intent.EXTRA_TEXT, "分享一款好玩的应用，叫《" + getString(R.string.app_name) + "》");
										shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(Intent.createChooser(shareIntent, MainActivity.this.getTitle()));

								        // The choice is stored as unlocked right after the chooser
								        // is launched, without waiting for any result from it.
								        onOpenLock();
									}
								}
							});
		}

		// Blinks between half and full opacity every 300 ms without end; animR applies it to the
		// shake prompt.
		fadeAnimation = new AlphaAnimation(0.5f, 1.0f);
		fadeAnimation.setDuration(300);
		fadeAnimation.setRepeatMode(Animation.REVERSE);
		fadeAnimation.setRepeatCount(Animation.INFINITE);
		
		fruitLayout = findViewById(R.id.fruit_layout);
		
		GradientDrawable gradientDrawable = new GradientDrawable(
				Orientation.TL_BR, new int[] {
						Color.parseColor("#6cdad7"),
						Color.parseColor("#c69e9c") });
		gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		findViewById(R.id.choose_layout).setBackgroundDrawable(gradientDrawable);
		
		// Runs the menu setup once at creation. The View argument is not read.
		startGame(null);

		mHeader = findViewById(R.id.header);
		// A "title" extra from the launching intent replaces the default header text.
		String title = getIntent().getStringExtra("title");
		if (title != null) {
			mHeader.mTvTitle.setText(title);
		} else {
			mHeader.mTvTitle.setText("模拟饮料");
		}

		mHeader.mBtnLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 添加底部banner广告
		ViewGroup viewGroup = findViewById(R.id.adView);
		SevenUtils.showBannerByHome(this, viewGroup);

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the click player is released here; the other players are released through
		// stopMusic.
		if (click != null)
			click.release();
	}
	
	public void onOpenLock() {

		// Stores the unlock under the current choose key, then refreshes the lock overlays so the
		// change shows at once.
		sFun.setVar("choose" + choose, "1");
        updateViews();
    }
	
	/**
	 * For each number from 1 to 12 that appears in locks, this looks up the view choose<i>_lock
	 * and hides it when the stored value is "1"; otherwise it shows it. Numbers with no such
	 * resource id (0) or no view in the layout are skipped.
	 */
	private void updateViews() {
		for (int i = 1; i <= 12; i ++) {
			for (int j = 0; j < locks.length; j ++) {
				if (i == locks[j]) {
					int id = getResources()
							.getIdentifier("choose" + i + "_lock", "id",
									getPackageName());
					if (id != 0 && findViewById(id) != null) {
						if (sFun.getVar("choose" + i).equals("1"))
							findViewById(id).setVisibility(View.INVISIBLE);
						else
							findViewById(id).setVisibility(View.VISIBLE);
					}

				}
			}
		}
		
	}

	/**
	 * Called from onCreate with null; the View argument is not used.
	 */
	public void startGame(View v) {
		showAd();
		playClick();
		findViewById(R.id.choose_layout).setVisibility(View.VISIBLE);
		updateViews();
	}
}
