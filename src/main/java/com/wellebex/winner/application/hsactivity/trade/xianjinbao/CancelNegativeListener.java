package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;

/**
 * Drops the cancel of the registration: closes the dialog.
 */
class CancelNegativeListener implements DialogInterface.OnClickListener {

	private final CashQueryActivity activity;

	CancelNegativeListener(CashQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
