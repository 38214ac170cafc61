package com.calnevel.myfun;

import android.app.Application;

/**
 * The manifest's Application class: sets up the channel's ad keys and the date gates
 * (CommonData.endTime) before any screen reads them.
 */
public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		SevenUtils.init(this);
	}
}
