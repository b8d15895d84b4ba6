package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.DialogInterface;

import com.wellebex.winner.network.RequestSender;

/**
 * Replaces the watchlist by the one the quote server keeps for no user in particular, once the
 * user confirmed.
 */
class DownloadConfirmListener implements DialogInterface.OnClickListener {
	final EditMyStockActivity activity;

	DownloadConfirmListener(EditMyStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RequestSender.sendMyStockDownload("", activity.handler);
	}
}
