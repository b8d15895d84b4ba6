/*
 * Clears the activity's choosing flag when the dialog this listener is set on is cancelled, which
 * lets another choice dialog open later.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

/**
 * 取消选择框
 */
class ChoiceCancelListener implements DialogInterface.OnCancelListener {

	final NewthridmarketConfirmBuySellActivity activity;

	ChoiceCancelListener(NewthridmarketConfirmBuySellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.choosing = false;
	}

}
