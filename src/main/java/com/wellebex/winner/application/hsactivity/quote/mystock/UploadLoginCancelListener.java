package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.DialogInterface;

/**
 * No upload without a trade login: the question closes.
 */
class UploadLoginCancelListener implements DialogInterface.OnClickListener {
	final EditMyStockActivity activity;

	UploadLoginCancelListener(EditMyStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
