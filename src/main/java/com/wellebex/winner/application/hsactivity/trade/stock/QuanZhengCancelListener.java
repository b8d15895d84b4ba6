package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

/**
 * Cancels the exercise: the OK button takes taps again.
 */
class QuanZhengCancelListener implements DialogInterface.OnClickListener {

	final QuanZhengActivity activity;

	QuanZhengCancelListener(QuanZhengActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.okButton.setEnabled(true);
	}
}
