package com.calnevel.myfun;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.yyes.Header;

/**
 * Base of the screens that draw their own title bar: the layout's Header (id header) takes the
 * title, and its back button acts as the back key, so each screen's onKeyDown decides where back
 * goes.
 */
public class BaseActivity extends Activity {

	protected Header mHeader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		mHeader = findViewById(R.id.header);
		if (mHeader != null && mHeader.mBtnLeft != null) {
			mHeader.mBtnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
					dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				}
			});
		}
	}

	public void setMyTitle(String title) {
		if (mHeader != null) {
			mHeader.mTvTitle.setText(title);
		}
	}
}
