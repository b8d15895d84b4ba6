/*
 * Opens the date dialog for the end-date field of the securities-lending page. It is attached in
 * ConventionRqActivity.onWellebexCreate.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

class RqEndDateListener implements View.OnClickListener {
	
	final ConventionRqActivity activity;
	
	RqEndDateListener(ConventionRqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDateDialog(EntrustField.end_date);
	}
}
