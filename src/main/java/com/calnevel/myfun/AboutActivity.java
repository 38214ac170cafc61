package com.calnevel.myfun;

import android.os.Bundle;
import android.widget.TextView;

/**
 * The side menu's about page: the app's name and version; the header's back button leaves it.
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setMyTitle(getString(R.string.about));
		((TextView) findViewById(R.id.about_name)).setText(getString(R.string.app_name));
		((TextView) findViewById(R.id.about_version)).setText("版本:V" + SevenUtils.getAppVersionName(this));
	}
}
