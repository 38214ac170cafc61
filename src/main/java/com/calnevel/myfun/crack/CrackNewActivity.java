/*
 * Shows a CustomView with a fixed background, with the same back handling as CrackActivity except
 * that the non-ad case returns to MainActivity instead of CrackMainActivity.
 */
package com.calnevel.myfun.crack;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.calnevel.myfun.BaseActivity;
import com.calnevel.myfun.MainActivity;
import com.calnevel.myfun.R;
import com.calnevel.myfun.SevenUtils;

public class CrackNewActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CustomView customView = new CustomView(this, null);
		// The background is always the default screen drawable; the "crack" extra is not read.
		customView.setBgId(R.drawable.screen);
        setContentView(customView);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Compared ignoring case; only showAd goes through showCrashBack, and every other
			// value opens MainActivity and finishes.
			if(SevenUtils.isload(CrackNewActivity.this).equalsIgnoreCase(SevenUtils.showAd)){
				SevenUtils.showCrashBack(CrackNewActivity.this);
			}else{
				Intent intent = new Intent(CrackNewActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}

			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
