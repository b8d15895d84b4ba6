package com.wellebex.winner.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored preferences (SharedPreferences "winner_preferences"), e.g. the trade account
 * history "account_his_list".
 */
public class PreferenceStore {

	private static PreferenceStore instance;

	private final SharedPreferences preferences;

	private PreferenceStore(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("winner_preferences",
				Context.MODE_PRIVATE);
	}

	public static PreferenceStore getInstance(Context context) {
		if (instance == null) {
			instance = new PreferenceStore(context);
		}
		return instance;
	}

	/** The stored text of key, or "" when none is stored. */
	public String getString(String key) {
		return preferences.getString(key, "");
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
