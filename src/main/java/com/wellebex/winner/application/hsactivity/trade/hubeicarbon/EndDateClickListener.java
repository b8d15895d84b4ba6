package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.view.View;
import android.widget.EditText;

/**
 * A click on the end date field opens the date picker on it.
 */
class EndDateClickListener implements View.OnClickListener {

	private final CarbonDJSellerApplyEntrustView view;

	EndDateClickListener(CarbonDJSellerApplyEntrustView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.showDatePicker((EditText) v);
	}
}
