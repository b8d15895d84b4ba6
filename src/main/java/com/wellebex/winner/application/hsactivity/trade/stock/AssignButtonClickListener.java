package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;

/**
 * The OK button of 登记指定: asks to confirm the registration.
 */
class AssignButtonClickListener implements View.OnClickListener {

	final AssignTradeActivity activity;

	AssignButtonClickListener(AssignTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showConfirmDialog();
	}
}
