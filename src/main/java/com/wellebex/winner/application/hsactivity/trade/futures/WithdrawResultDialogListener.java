/*
 * Dialog click callback for the futures cancel screen that dismisses the dialog it came from.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.content.DialogInterface;

/**
 * Closes the cancel's result dialog.
 */
class WithdrawResultDialogListener implements DialogInterface.OnClickListener {

	private final FuturesChaCheWeiTuo activity;

	WithdrawResultDialogListener(FuturesChaCheWeiTuo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button index gets the same dismissal.
		dialog.dismiss();
	}
}
