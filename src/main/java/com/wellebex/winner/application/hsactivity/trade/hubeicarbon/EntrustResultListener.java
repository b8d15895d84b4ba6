/*
 * Dialog click callback for the carbon sell's result dialog that dismisses it.
 */
package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.content.DialogInterface;

/**
 * Closes the carbon sell's result dialog.
 */
class EntrustResultListener implements DialogInterface.OnClickListener {

	private final CarbonSellActivity activity;

	EntrustResultListener(CarbonSellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Every button index gets the same dismissal.
		dialog.dismiss();
	}
}
