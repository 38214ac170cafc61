/*
 * Full-screen activity that hosts a DrawView and supplies what it reads: Config's screen size, the
 * status bar height and a SoundPool holding the touch sound. onCreate sets these up, and onResume
 * builds a fresh DrawView each time and loads the saved settings into it. onPause stops any
 * looping vibration, onDestroy releases the sound pool, and Back starts another activity by action
 * string and finishes this one.
 */
package com.quadelia.electricpro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.hebord.electricscreen2.R;

public class MainActivity extends Activity {

	private DrawView drawView;
	private Context context;
	public SoundPool soundPool;
	public int touchSound;
	public int closeCount;
	private String TAG = this.getClass().getName().substring(23);
	private boolean LOG = true;
	/**
	 * Read by DrawView.initCorners; onCreate sets it before onResume creates any DrawView.
	 */
	public int statusBarHeight;

	/**
	 * Stores the screen's resolution into {@link Config Config}.
	 */
	private void initScreenResolution(){
		if (LOG)
			Log.e(TAG, "initScreenResolution");
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		// On platforms without Display.getSize the call throws NoSuchMethodError, and the older
		// getWidth and getHeight give the same size.
		try {
			display.getSize(size);
			Config.screenWidth = size.x;
			Config.screenHeight = size.y;
		} catch (NoSuchMethodError e){
			size.x = display.getWidth();
			size.y = display.getHeight();
			Config.screenWidth = size.x;
			Config.screenHeight = size.y;
		}
	}

	private void showDialog(){
	}

	public int getStatusBarHeight() { 
		if (LOG)
			Log.e(TAG, "getStatusBarHeight");
		int result = 0;
		// getIdentifier returns 0 when the platform has no such dimen; the height then stays 0 and
		// DrawView's bottom corners sit at the full screen height.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0)
			result = getResources().getDimensionPixelSize(resourceId);

		if (LOG)
			Log.e(TAG, "statusBarHeight - " + result);
		return result;
	} 

	private void superBackPressed(){
		super.onBackPressed();
	}

	@Override
	public void onBackPressed() {
		if (LOG)
			Log.e(TAG, "onBackPressed");

		// startActivity throws ActivityNotFoundException unless some installed activity declares
		// this action in an intent filter.
		Intent intent = new Intent();
		intent.setAction("comyyesfunMainActivity");
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any setContentView, which happens later in onResume.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		if (LOG)
			Log.e(TAG, "onCreate");

		context = this;
		initScreenResolution();
		statusBarHeight = getStatusBarHeight();

		// Up to 10 simultaneous streams. load is asynchronous, so a touch before loading finishes
		// plays nothing.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		touchSound = soundPool.load(this, R.raw.electric, 1);
	}

	@Override
	protected void onDestroy() {
		if (LOG)
			Log.e(TAG, "onDestroy");
		super.onDestroy();
		soundPool.release();
	}

	@Override
	protected void onPause() {
		if (LOG)
			Log.e(TAG, "onPause");
		super.onPause();
		// drawView is set because onResume always runs before onPause.
		drawView.stopVibrate();
	}

	@Override
	protected void onResume() {
		if (LOG)
			Log.e(TAG, "onResume");
		super.onResume();
		// setContentView replaces the previous DrawView, whose refresh loop ends once it leaves
		// the window. updateSettings must follow construction because color is null until it runs.
		drawView = new DrawView(this);
		setContentView(drawView);
		drawView.updateSettings();
	}
}
