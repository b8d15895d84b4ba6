/*
 * Dialog click handler that, whichever button is pressed, clears ConfirmBuyActivity's inputs and
 * then calls its sendEntrustRequest, in that order.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural.bargaining;

import android.content.DialogInterface;

class ConfirmBuyClickListener implements DialogInterface.OnClickListener {
	final ConfirmBuyActivity activity;

	ConfirmBuyClickListener(ConfirmBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.clearInputs();
		activity.sendEntrustRequest();
	}
}
