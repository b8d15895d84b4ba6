/*
 * Negative button of the 登记指定 confirmation: it re-enables okButton and sends nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

/**
 * Cancels 登记指定: the OK button takes taps again.
 */
class AssignCancelClickListener implements DialogInterface.OnClickListener {

	final AssignTradeActivity activity;

	AssignCancelClickListener(AssignTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Without this, declining the confirmation would leave the OK button disabled if it had
		// been disabled before the dialog opened.
		activity.okButton.setEnabled(true);
	}
}
