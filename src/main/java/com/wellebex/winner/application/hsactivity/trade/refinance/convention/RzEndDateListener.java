/*
 * Opens the date dialog for the end-date field of the financing page. It is attached in
 * ConventionRzActivity.onWellebexCreate.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

class RzEndDateListener implements View.OnClickListener {
	
	final ConventionRzActivity activity;
	
	RzEndDateListener(ConventionRzActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDateDialog(EntrustField.end_date);
	}
}
