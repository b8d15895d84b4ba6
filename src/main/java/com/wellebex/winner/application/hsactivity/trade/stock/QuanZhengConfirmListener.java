/*
 * Positive button of the exercise confirmation: it sends the code and amount captured when the
 * dialog was built, not what the fields hold now.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

/**
 * Confirms the exercise: sends the confirmed code and amount.
 */
class QuanZhengConfirmListener implements DialogInterface.OnClickListener {

	final QuanZhengActivity activity;

	final String code;

	final String amount;

	QuanZhengConfirmListener(QuanZhengActivity activity, String code, String amount) {
		this.activity = activity;
		this.code = code;
		this.amount = amount;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Written back first, so the activity's stockCode matches the confirmed code when
		// requestQuanZheng runs.
		activity.stockCode = code;
		activity.requestQuanZheng(amount);
	}
}
