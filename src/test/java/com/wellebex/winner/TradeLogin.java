package com.wellebex.winner;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.TradeLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * Test helper: logs in through the app's login screen and opens the screen it starts.
 */
public class TradeLogin {

	/** Fills and submits the login; returns the login screen once the answer is handled. */
	public static TradeLoginActivity submit(String account, String password) {
		TradeLoginActivity login = Robolectric.buildActivity(TradeLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_account)).setText(account);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		Answers.settle();
		return login;
	}

	/** Logs in and opens the trade home that the login starts. */
	public static Activity home(String account, String password) {
		return open(Shadows.shadowOf(submit(account, password)).getNextStartedActivity());
	}

	/** Builds and shows the activity an intent names. */
	public static Activity open(Intent intent) {
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
