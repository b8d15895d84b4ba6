package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.DialogInterface;

/**
 * No download without a trade login: the question closes.
 */
class DownloadLoginCancelListener implements DialogInterface.OnClickListener {
	final EditMyStockActivity activity;

	DownloadLoginCancelListener(EditMyStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
