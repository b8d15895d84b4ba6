/*
 * Dialog click handler that, whichever button is pressed, first clears ConfirmSellActivity's
 * inputs and then calls its sendEntrustRequest, in that order.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural.bargaining;

import android.content.DialogInterface;

class ConfirmSellClickListener implements DialogInterface.OnClickListener {
	final ConfirmSellActivity activity;

	ConfirmSellClickListener(ConfirmSellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.clearInputs();
		activity.sendEntrustRequest();
	}
}
