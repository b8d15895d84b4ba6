/*
 * Negative button of the entrust-cancel dialog: it only dismisses, sends nothing and never uses
 * the activity reference.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

/**
 * Drops the cancel: closes the dialog.
 */
class CancelNegativeListener implements DialogInterface.OnClickListener {

	final NewthridmarketWeiTuoCheDanActivity activity;

	CancelNegativeListener(NewthridmarketWeiTuoCheDanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
