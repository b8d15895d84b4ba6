package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.DialogInterface;

import com.wellebex.winner.network.RequestSender;

/**
 * Replaces the watchlist by the one the quote server keeps for the trade user, once the user
 * confirmed.
 */
class UserDownloadConfirmListener implements DialogInterface.OnClickListener {
	final EditMyStockActivity activity;
	final String userinfo;

	UserDownloadConfirmListener(EditMyStockActivity activity, String userinfo) {
		this.activity = activity;
		this.userinfo = userinfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RequestSender.sendMyStockDownload(userinfo, activity.handler);
	}
}
