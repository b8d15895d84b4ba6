/*
 * On the confirm button, joins the locally stored watchlist codes into one comma-separated string
 * and sends it together with the trade user info; the answer goes to the screen's handler.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.DialogInterface;

import com.wellebex.winner.network.RequestSender;

/**
 * Keeps the watchlist on the quote server under the trade user, once the user confirmed.
 */
class UserUploadConfirmListener implements DialogInterface.OnClickListener {
	final EditMyStockActivity activity;
	final String userinfo;

	UserUploadConfirmListener(EditMyStockActivity activity, String userinfo) {
		this.activity = activity;
		this.userinfo = userinfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A separator goes only between items, so A, B and C give "A,B,C", and an empty watchlist
		// sends an empty string.
		String codes = "";
		for (String item : activity.getWinnerApplication().getMyStockManager().getStockCodes()) {
			codes += (codes.length() == 0 ? "" : ",") + item;
		}
		RequestSender.sendMyStockUpload(userinfo, codes, activity.handler);
	}
}
