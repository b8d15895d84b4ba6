/*
 * Dialog click handler that, whichever button is pressed, first clears IntentionSellActivity's
 * inputs and then calls its sendEntrustRequest, in that order.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural.bargaining;

import android.content.DialogInterface;

class IntentionSellClickListener implements DialogInterface.OnClickListener {
	final IntentionSellActivity activity;

	IntentionSellClickListener(IntentionSellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.clearInputs();
		activity.sendEntrustRequest();
	}
}
