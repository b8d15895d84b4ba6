/*
 * Dismisses whatever dialog it is set on, for any button pressed, since onClick ignores which
 * button was pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.content.DialogInterface;

/**
 * Closes the fixed-price buy's result dialog.
 */
class ResultDialogListener implements DialogInterface.OnClickListener {

	private final CarbonDJBuyerBuyEntrustActivity activity;

	ResultDialogListener(CarbonDJBuyerBuyEntrustActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
