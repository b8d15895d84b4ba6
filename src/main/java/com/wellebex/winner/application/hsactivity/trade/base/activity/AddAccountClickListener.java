/*
 * On a click, starts the screen registered under TradeLoginActivity.LOGIN_ID, with the
 * switch-session activity as the launching context; the clicked view is not read.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.view.View;

import com.wellebex.winner.application.base.TradeLoginActivity;
import com.wellebex.winner.application.navigation.ActivityLauncher;

/**
 * The switch screen's add button: opens the login for another account.
 */
class AddAccountClickListener implements View.OnClickListener {

	final SwitchSessionActivity activity;

	AddAccountClickListener(SwitchSessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.start(activity, TradeLoginActivity.LOGIN_ID);
	}
}
