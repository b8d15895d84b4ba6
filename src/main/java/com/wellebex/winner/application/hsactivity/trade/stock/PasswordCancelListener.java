package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

/**
 * Drops the change: the dialog closes and the input stays.
 */
class PasswordCancelListener implements DialogInterface.OnClickListener {

	final PasswordActivity activity;

	PasswordCancelListener(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
