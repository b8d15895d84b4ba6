/*
 * When a dialog button is clicked, closes the activity's progress dialog first and then the
 * clicked dialog itself.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

/**
 * 取消操作
 */
class ProgressDismissListener implements DialogInterface.OnClickListener {
	final NewthridmarketConfirmBuySellActivity	activity;

	ProgressDismissListener(NewthridmarketConfirmBuySellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.dismissProgressDialog();
		dialog.dismiss();
	}
}
