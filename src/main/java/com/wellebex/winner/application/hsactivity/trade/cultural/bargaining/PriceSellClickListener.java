/*
 * Result-alert handler for PriceSellActivity: whichever button is pressed, it clears the form and
 * then sends the quote query again through sendEntrustRequest.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural.bargaining;

import android.content.DialogInterface;

class PriceSellClickListener implements DialogInterface.OnClickListener {
	final PriceSellActivity activity;

	PriceSellClickListener(PriceSellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.clearInputs();
		activity.sendEntrustRequest();
	}
}
