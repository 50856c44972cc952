package com.meltanex.mobile;

import android.app.Application;

/**
 * Only forwards onCreate; no app-wide setup happens here.
 */
public class MyApplication extends  Application
{
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
