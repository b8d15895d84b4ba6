package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.content.DialogInterface;

/**
 * Drops the cancel of an application: closes the dialog.
 */
class WithdrawNegativeListener implements DialogInterface.OnClickListener {

	final ConventionWithdrawActivity activity;

	WithdrawNegativeListener(ConventionWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
