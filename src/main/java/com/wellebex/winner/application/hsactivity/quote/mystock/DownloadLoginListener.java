/*
 * Answers the login choice of the download question by starting the trade login screen through
 * ActivityLauncher with its login id. The download itself is not sent here.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.TradeLoginActivity;
import com.wellebex.winner.application.navigation.ActivityLauncher;

/**
 * The download needs a trade login: opens the trade login.
 */
class DownloadLoginListener implements DialogInterface.OnClickListener {
	final EditMyStockActivity activity;

	DownloadLoginListener(EditMyStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityLauncher.start(activity, TradeLoginActivity.LOGIN_ID);
	}
}
