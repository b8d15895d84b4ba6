/*
 * Negative button of the cancel-order confirmation: closes the dialog without sending anything.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

/**
 * Drops the cancel: closes the dialog.
 */
class WithdrawCancelListener implements DialogInterface.OnClickListener {

	final STWithdrawActivity activity;

	WithdrawCancelListener(STWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// tradeQuery keeps the row index that WithdrawClickListener set.
		dialog.dismiss();
	}
}
