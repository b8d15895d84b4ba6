package com.wellebex.winner.application.hsactivity.trade.cultural;

import android.content.DialogInterface;

/**
 * Closes a cultural sell's result: the form is emptied for the next order.
 */
class SellResultDialogListener implements DialogInterface.OnClickListener {
	final CulturalSellActivity activity;

	SellResultDialogListener(CulturalSellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.clearInputs();
	}
}
