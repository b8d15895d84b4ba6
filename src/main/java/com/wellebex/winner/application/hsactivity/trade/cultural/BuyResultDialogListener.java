package com.wellebex.winner.application.hsactivity.trade.cultural;

import android.content.DialogInterface;

/**
 * Closes a cultural buy's result: the form is emptied for the next order.
 */
class BuyResultDialogListener implements DialogInterface.OnClickListener {
	final CulturalBuyActivity activity;

	BuyResultDialogListener(CulturalBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.clearInputs();
	}
}
