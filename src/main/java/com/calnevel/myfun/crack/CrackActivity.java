/*
 * Shows a CustomView whose background is the drawable id from the "crack" extra, defaulting to
 * R.drawable.screen. Back is intercepted: when isload matches showAd, SevenUtils.showCrashBack
 * handles it; otherwise it returns to CrackMainActivity and finishes.
 */
package com.calnevel.myfun.crack;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.calnevel.myfun.BaseActivity;
import com.calnevel.myfun.R;
import com.calnevel.myfun.SevenUtils;

public class CrackActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The id comes from CrackMainActivity's imgs array, as passed when an item is tapped.
		int  id = getIntent().getIntExtra("crack",R.drawable.screen);
		CustomView customView = new CustomView(this, null);
		customView.setBgId(id);
        setContentView(customView);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(SevenUtils.isload(CrackActivity.this).equalsIgnoreCase(SevenUtils.showAd)){
				SevenUtils.showCrashBack(CrackActivity.this);
			}else{
				Intent intent = new Intent(CrackActivity.this, CrackMainActivity.class);
				startActivity(intent);
				finish();
			}

			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
