/*
 * Result-alert handler for PriceBuyActivity: whichever button is pressed, it clears the form and
 * then sends the quote query again through sendEntrustRequest.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural.bargaining;

import android.content.DialogInterface;

class PriceBuyClickListener implements DialogInterface.OnClickListener {
	final PriceBuyActivity activity;

	PriceBuyClickListener(PriceBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.clearInputs();
		activity.sendEntrustRequest();
	}
}
