/*
 * Dialog click callback for the holdings screen that dismisses the dialog it came from.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.content.DialogInterface;

/**
 * Closes the close's result dialog.
 */
class CloseResultDialogListener implements DialogInterface.OnClickListener {

	private final FuturesChiCangActivity activity;

	CloseResultDialogListener(FuturesChiCangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The same dismissal applies to any button index.
		dialog.dismiss();
	}
}
