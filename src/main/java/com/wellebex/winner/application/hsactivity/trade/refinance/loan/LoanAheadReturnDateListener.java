/*
 * Opens the activity's date dialog for the date field when that field is clicked, so the picked
 * date becomes the repayment date that onSubmit sends.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

/**
 * 融资提前还款：日期事件
 *
 */
class LoanAheadReturnDateListener implements View.OnClickListener {

	
	private final LoanAheadReturnActivity activity;

	LoanAheadReturnDateListener(LoanAheadReturnActivity loanAheadReturnActivity) {
		this.activity = loanAheadReturnActivity;
	}

	@Override
	public void onClick(View v) {
		activity.showDateDialog(EntrustField.date);
	}
}
