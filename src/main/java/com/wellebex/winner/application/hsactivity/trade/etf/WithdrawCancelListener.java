/*
 * Answers a dialog button by dismissing that dialog only; nothing is sent, and the screen's state
 * stays as it was.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.content.DialogInterface;

/**
 * Drops an ETF cancel: closes the dialog.
 */
class WithdrawCancelListener implements DialogInterface.OnClickListener {

	final SSCCActivity activity;

	WithdrawCancelListener(SSCCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
