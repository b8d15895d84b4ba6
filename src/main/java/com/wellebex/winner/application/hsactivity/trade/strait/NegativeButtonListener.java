package com.wellebex.winner.application.hsactivity.trade.strait;

import android.content.DialogInterface;

/**
 * Drops the cancel of an order: closes the dialog.
 */
class NegativeButtonListener implements DialogInterface.OnClickListener {

	final StraitTodayEntrustActivity activity;

	NegativeButtonListener(StraitTodayEntrustActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
