package com.wellebex.winner.tools;

import android.content.Context;

import com.wellebex.winner.application.base.WinnerApplication;

/**
 * Reads values of the app's configuration (its runtime config) by key, e.g. "mystockdefendtype".
 */
public class ConfigHelper {

	private static final ConfigHelper instance = new ConfigHelper();

	/** The one helper; the configuration is the app's, whatever the context. */
	public static ConfigHelper getInstance(Context context) {
		return instance;
	}

	/** The configured value of key, or "" when it is not configured. */
	public String getValue(String key) {
		return getConfigValue(key);
	}

	public static String getConfigValue(String key) {
		return WinnerApplication.getInstance().getRuntimeConfig().getValue(key);
	}
}
