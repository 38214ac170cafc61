/*
 * Runs a full-screen countdown bomb: the user sets a duration from 1 to 60 seconds, then starts,
 * pauses and resumes it, and when it reaches zero a cracked-glass image sequence plays with crash
 * and glass sounds and an optional vibration. The counter value lives in timeCount, which the plus
 * and minus buttons edit and onTick overwrites, while remainingMiliSeconds keeps the last tick's
 * remaining time for resuming. isTimerStarted and isTimerPaused together pick what a play press
 * does. The sound and vibration switches are read from PreferenceData at each use, so changes made
 * in the settings dialog apply to the next sound or blast. The "isLib" launch extra hides the play
 * controls and starts the countdown at once.
 */
package com.branelin.timebombbrokenscreenprank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelin.timebombbrokenscreenprank2.R;

public class MainActivity extends Activity implements View.OnClickListener {
	// variables
	MediaPlayer mediaPlayerCrash;
	MediaPlayer mediaPlayerGlass;
	/**
	 * Ticking sound player, null until the first start with sound on; pausing releases it and sets
	 * it back to null.
	 */
	MediaPlayer mediaPlayerTick;

	public View dialoglayout;
	public AlertDialog _dialog;
	
	/**
	 * Set in onDestroy and cleared in onResume; onFinish checks it so a timer that fires after the
	 * activity is gone does nothing.
	 */
	boolean isOut = false;
	boolean isLib = false;

	private RelativeLayout rlMain;
	private RelativeLayout rlBomb2;
	private RelativeLayout rlPlay;
	private RelativeLayout rlPlay1;
	private RelativeLayout rlCountUp;
	private RelativeLayout rlCountDown;
	private LinearLayout adLayout;
	private LinearLayout llBomb1;
	private ImageView imgBomb;
	private ImageView imgBoard;
	private ImageView imgCrash;
	private ImageView icPlay;
	private ImageView icSettings;
	private TextView tvLeftCounter, tvRightCounter, tvPlay;

	/**
	 * isTimerStarted and isTimerPaused give the play buttons three states: not started, running
	 * (started, not paused) and paused (both true).
	 */
	private Boolean isDigitalBomb = true, isTimerStarted = false, isTimerPaused = false, isBlasted = false;
	/**
	 * count steps crashAnimation through its frames; timeCount is the counter in whole seconds,
	 * starting at 10.
	 */
	private int count = 1, timeCount = 10;

	private CountDownTimer countDownTimer;
	/**
	 * Milliseconds left as of the last onTick, used as the duration when a paused countdown
	 * resumes.
	 */
	private long remainingMiliSeconds = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main_funboob);
		adLayout = findViewById(R.id.adLayout);
		// A missing extra gives false, so the normal play-button flow is used.
		isLib = getIntent().getBooleanExtra("isLib", false);
		
		initializeViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isOut = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isOut = true;
		if (countDownTimer != null)
			countDownTimer.cancel();
	}

	private void initializeViews() {
		rlMain = findViewById(R.id.rl_main);
		rlBomb2 = findViewById(R.id.rl_bomb_2);
		rlPlay = findViewById(R.id.rl_play);
		rlPlay1 = findViewById(R.id.rl_play_1);
		rlCountUp = findViewById(R.id.rl_count_up);
		rlCountDown = findViewById(R.id.rl_count_down);

		llBomb1 = findViewById(R.id.ll_bomb_1);
		imgBomb = findViewById(R.id.bomb);
		imgBoard = findViewById(R.id.board);
		imgCrash = findViewById(R.id.img_crash);
		icPlay = findViewById(R.id.img_play);
		icSettings = findViewById(R.id.img_settings);

		tvLeftCounter = findViewById(R.id.tv_counter_1);
		tvRightCounter = findViewById(R.id.tv_counter_2);
		tvPlay = findViewById(R.id.tv_play);

		setCounterText(timeCount);

		setListeners();
		// Runs the same start steps as a play press, so the countdown begins from 10 seconds with
		// no user input.
		if(isLib) {
			tvPlay.setVisibility(View.GONE);
			rlPlay.setVisibility(View.GONE);
			
			if (!isTimerStarted) {
				isTimerStarted = true;
				startTimer(timeCount * 1000);

				if (PreferenceData.getSound(MainActivity.this)) {
					mediaPlayerTick = playSound(R.raw.didi, mediaPlayerTick);
				}
				
				tvPlay.setText("暂时"); // pause
				icPlay.setImageResource(R.drawable.ic_pause);
			}
		}
	}
	@SuppressLint("SetTextI18n")
	private void setCounterText(int count) {
		// Values up to 59 give 00 and a two-digit number, e.g. 7 gives 00 07 and 42 gives 00 42;
		// anything above, which here can only be 60, shows 01 00.
		if (count <= 59) {
			tvLeftCounter.setText("00");
			if (count < 10)
				tvRightCounter.setText("0" + count);
			else
				tvRightCounter.setText("" + count);
		} else {
			tvLeftCounter.setText("01");
			tvRightCounter.setText("00");
		}
	}

	private void setListeners() {
		rlCountUp.setOnClickListener(this);
		rlCountDown.setOnClickListener(this);
		rlPlay.setOnClickListener(this);
		rlPlay1.setOnClickListener(this);
		icSettings.setOnClickListener(this);
	}

	/**
	 * Cancelling the previous timer first keeps only one countdown running; the new one ticks
	 * every 1000 ms for leftTime ms.
	 */
	private void startTimer(int leftTime) {
		if (countDownTimer != null)
			countDownTimer.cancel();
		countDownTimer = new CountDownTimer(leftTime, 1000) {
			@SuppressLint("SetTextI18n")
			@Override
			public void onTick(long millisUntilFinished) {
				remainingMiliSeconds = millisUntilFinished;
				// Whole seconds, rounded down: 9,400 ms left shows 9.
				timeCount = (int) (millisUntilFinished / 1000);
				setCounterText(timeCount);
			}

			@SuppressLint("SetTextI18n")
			@Override
			public void onFinish() {
				// isOut is set by onDestroy, so no views or sounds are touched after the activity
				// is gone.
				if (isOut) {
					return;
				}
				tvRightCounter.setText("00");

				imgCrash.setVisibility(View.VISIBLE);

				// Reset so crashAnimation plays its frames from the start on every blast.
				count = 1;
				crashAnimation();

				isBlasted = true;
				isTimerStarted = false;

				if (PreferenceData.getVibration(MainActivity.this)) {
					((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
				}

				if (PreferenceData.getSound(MainActivity.this)) {
					mediaPlayerCrash = playSound(R.raw.bombcrash, mediaPlayerCrash);
				}

				// The counter returns to 10 seconds for the next round; isTimerStarted is already
				// false, so a play press starts anew.
				timeCount = 10;
				setCounterText(timeCount);

				// The catch also absorbs the case where no tick player exists, such as when sound
				// was off at start.
				try {
					if (mediaPlayerTick.isPlaying()) {
						mediaPlayerTick.stop();
						mediaPlayerTick.release();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		// Clearing isTimerStarted makes the next play press start a fresh countdown from the new
		// value, and startTimer cancels any timer still running.
		if (v.getId() == R.id.rl_count_up) {
			if (timeCount < 60)
				setCounterText(++timeCount);
			isTimerStarted = false;
		}

		else if (v.getId() == R.id.rl_count_down) {
			// Not below 1 second.
			if (timeCount > 1)
				setCounterText(--timeCount);
			isTimerStarted = false;
		}

		else if (v.getId() == R.id.rl_play_1) {
			// Not started: begin a countdown of timeCount seconds, e.g. 15 gives 15,000 ms.
			if (!isTimerStarted) {
				isTimerStarted = true;
				isTimerPaused = false;
				startTimer(timeCount * 1000);

				if (PreferenceData.getSound(MainActivity.this)) {
					mediaPlayerTick = playSound(R.raw.didi, mediaPlayerTick);
				}

				tvPlay.setText("暂时"); // pause
				icPlay.setImageResource(R.drawable.ic_pause);
			} else if (!isTimerPaused) {
				// Running: cancel and keep remainingMiliSeconds from the last tick for resuming.
				countDownTimer.cancel();
				tvPlay.setText("开始"); // start
				icPlay.setImageResource(R.drawable.ic_play);
				isTimerPaused = true;
				try {
					if (mediaPlayerTick.isPlaying()) {
						mediaPlayerTick.stop();
						mediaPlayerTick.release();
						mediaPlayerTick = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Paused: restart from the time stored by the last tick, so up to a second already
				// counted since that tick is counted again.
				startTimer((int) remainingMiliSeconds);
				tvPlay.setText("暂时"); // pause
				icPlay.setImageResource(R.drawable.ic_pause);
				isTimerPaused = false;
				if (PreferenceData.getSound(MainActivity.this)) {
					mediaPlayerTick = playSound(R.raw.didi, mediaPlayerTick);
				}
			}
		}

		else if (v.getId() == R.id.rl_play) {
			// Same three-state handling as the rl_play_1 branch above.
			if (!isTimerStarted) {
				isTimerStarted = true;
				isTimerPaused = false;
				startTimer(timeCount * 1000);

				if (PreferenceData.getSound(MainActivity.this)) {
					mediaPlayerTick = playSound(R.raw.didi, mediaPlayerTick);
				}

				tvPlay.setText("暂时"); // pause
				icPlay.setImageResource(R.drawable.ic_pause);
			} else if (!isTimerPaused) {
				countDownTimer.cancel();
				tvPlay.setText("开始"); // start
				icPlay.setImageResource(R.drawable.ic_play);
				isTimerPaused = true;
				try {
					if (mediaPlayerTick.isPlaying()) {
						mediaPlayerTick.stop();
						mediaPlayerTick.release();
						mediaPlayerTick = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				startTimer((int) remainingMiliSeconds);
				tvPlay.setText("暂时"); // pause
				icPlay.setImageResource(R.drawable.ic_pause);
				isTimerPaused = false;
				if (PreferenceData.getSound(MainActivity.this)) {
					mediaPlayerTick = playSound(R.raw.didi, mediaPlayerTick);
				}
			}
		} else if (v.getId() == R.id.img_settings) {
			showSettingsDialog();
		}
	}

	/**
	 * Reschedules itself every 100 ms and advances count by one each time. Values 1 to 11 map to
	 * anim_1 to anim_11, and the glass sound plays at 6. count is raised before use, so starting
	 * from 1 the first frame shown is anim_2. At 11 it stops, and the image stays on the last frame.
	 */
	private void crashAnimation() {
		// Each call posts a single 100 ms step on the current thread's looper, and run calls
		// crashAnimation again, so the frames form a chain of single posts.
		Handler myHandler = new Handler();
		myHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				count++;

				if (count == 1) {
					imgCrash.setBackgroundResource(R.drawable.anim_1);
				} else if (count == 2) {
					imgCrash.setBackgroundResource(R.drawable.anim_2);
				} else if (count == 3) {
					imgCrash.setBackgroundResource(R.drawable.anim_3);
				} else if (count == 4) {
					imgCrash.setBackgroundResource(R.drawable.anim_4);
				} else if (count == 5) {
					imgCrash.setBackgroundResource(R.drawable.anim_5);
				} else if (count == 6) {
					if (PreferenceData.getSound(MainActivity.this)) {
						mediaPlayerGlass = playSound(R.raw.glasscrash, mediaPlayerGlass);
					}
					imgCrash.setBackgroundResource(R.drawable.anim_6);
				} else if (count == 7) {
					imgCrash.setBackgroundResource(R.drawable.anim_7);
				} else if (count == 8) {
					imgCrash.setBackgroundResource(R.drawable.anim_8);
				} else if (count == 9) {
					imgCrash.setBackgroundResource(R.drawable.anim_9);
				} else if (count == 10) {
					imgCrash.setBackgroundResource(R.drawable.anim_10);
				} else if (count == 11) {
					imgCrash.setBackgroundResource(R.drawable.anim_11);
				}

				if (count < 11)
					crashAnimation();
			}
		}, 100);
	}

	/**
	 * Releases the given player, then creates and starts a new MediaPlayer for res, and returns it.
	 */
	public MediaPlayer playSound(final int res, MediaPlayer mediaplayer) {
		// The reference is passed by value, so callers must store the returned player back in
		// their own field; releasing the old one first keeps one player per field.
		if (mediaplayer != null)
			mediaplayer.release();
		mediaplayer = MediaPlayer.create(MainActivity.this, res);
		mediaplayer.start();
		return mediaplayer;
	}

	/**
	 * Each call inflates a new dialog; the icons show the stored switches, each tap flips the
	 * stored value and its icon, and OK only dismisses since every change is already saved.
	 */
	public void showSettingsDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);

		LayoutInflater inflater = getLayoutInflater();
		dialoglayout = inflater.inflate(R.layout.dialog_settings, null);

		dialog.setView(dialoglayout);
		_dialog = dialog.create();
		// A transparent window background leaves only the inflated layout's own drawing visible.
		_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		final ImageView imgSound, imgVibration;
		final Button btnOk;

		imgSound = dialoglayout.findViewById(R.id.img_sound);
		imgVibration = dialoglayout.findViewById(R.id.img_vibrate);
		btnOk = dialoglayout.findViewById(R.id.btn_ok);

		if (!PreferenceData.getSound(MainActivity.this)) {
			imgSound.setImageResource(R.drawable.off);
		} else {
			imgSound.setImageResource(R.drawable.on);
		}

		if (!PreferenceData.getVibration(MainActivity.this)) {
			imgVibration.setImageResource(R.drawable.off);
		} else {
			imgVibration.setImageResource(R.drawable.on);
		}

		imgSound.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!PreferenceData.getSound(MainActivity.this)) {
					imgSound.setImageResource(R.drawable.on);
					PreferenceData.setSound(MainActivity.this, true);
				} else {
					imgSound.setImageResource(R.drawable.off);
					PreferenceData.setSound(MainActivity.this, false);
				}
			}
		});

		imgVibration.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!PreferenceData.getVibration(MainActivity.this)) {
					imgVibration.setImageResource(R.drawable.on);
					PreferenceData.setVibration(MainActivity.this, true);
				} else {
					imgVibration.setImageResource(R.drawable.off);
					PreferenceData.setVibration(MainActivity.this, false);
				}
			}
		});

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				_dialog.dismiss();
			}
		});
		_dialog.show();
	}
}
