/*
 * Handles the button on the dialog shown when an upload needs a trade login: it launches the trade
 * login screen with its login id and does not dismiss the dialog itself.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.TradeLoginActivity;
import com.wellebex.winner.application.navigation.ActivityLauncher;

/**
 * The upload needs a trade login: opens the trade login.
 */
class UploadLoginListener implements DialogInterface.OnClickListener {
	final EditMyStockActivity activity;

	UploadLoginListener(EditMyStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityLauncher.start(activity, TradeLoginActivity.LOGIN_ID);
	}
}
