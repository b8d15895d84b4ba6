package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;

/**
 * Drops the modify of the registration: closes the dialog.
 */
class ModifyNegativeListener implements DialogInterface.OnClickListener {

	private final CashQueryActivity activity;

	ModifyNegativeListener(CashQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
