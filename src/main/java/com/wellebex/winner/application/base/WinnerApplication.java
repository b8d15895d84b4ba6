package com.wellebex.winner.application.base;

import android.app.Application;

/**
 * The app's Application, named in the manifest. It holds what every screen shares.
 */
public class WinnerApplication extends Application {

	private static WinnerApplication instance;

	public static WinnerApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
