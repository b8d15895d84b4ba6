package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.DialogInterface;

import com.wellebex.winner.network.RequestSender;

/**
 * Keeps the watchlist on the quote server, for no user in particular, once the user
 * confirmed.
 */
class UploadConfirmListener implements DialogInterface.OnClickListener {
	final EditMyStockActivity activity;

	UploadConfirmListener(EditMyStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String codes = "";
		for (String item : activity.getWinnerApplication().getMyStockManager().getStockCodes()) {
			codes += (codes.length() == 0 ? "" : ",") + item;
		}
		RequestSender.sendMyStockUpload("", codes, activity.handler);
	}
}
