/*
 * Negative button of the third market order confirmation: it dismisses the dialog, sends nothing
 * and never uses the activity reference.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

/**
 * Drops the third market order: closes the dialog.
 */
class EntrustCancelListener implements DialogInterface.OnClickListener {

	final NewthridmarketEntrustBaseActivity activity;

	EntrustCancelListener(NewthridmarketEntrustBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
