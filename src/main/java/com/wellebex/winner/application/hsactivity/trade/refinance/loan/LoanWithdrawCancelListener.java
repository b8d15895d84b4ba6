/*
 * Closes the financing-withdraw confirmation dialog on its negative button and leaves the activity
 * untouched.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import android.content.DialogInterface;

/**
 * 融资撤单：取消，关闭对话框
 */
class LoanWithdrawCancelListener implements DialogInterface.OnClickListener {

	final LoanWithdrawActivity activity;

	LoanWithdrawCancelListener(LoanWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissing is the whole effect: no request is sent.
		dialog.dismiss();
	}
}
