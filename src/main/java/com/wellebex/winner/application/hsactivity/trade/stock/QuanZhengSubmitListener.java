package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;

/**
 * The OK button: checks the exercise and asks to confirm it.
 */
class QuanZhengSubmitListener implements View.OnClickListener {

	final QuanZhengActivity activity;

	QuanZhengSubmitListener(QuanZhengActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmQuanZheng();
	}
}
