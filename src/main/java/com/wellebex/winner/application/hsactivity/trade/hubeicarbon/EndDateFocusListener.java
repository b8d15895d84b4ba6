package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.view.View;
import android.widget.EditText;

/**
 * The end date field taking focus opens the date picker on it.
 */
class EndDateFocusListener implements View.OnFocusChangeListener {

	private final CarbonDJSellerApplyEntrustView view;

	EndDateFocusListener(CarbonDJSellerApplyEntrustView view) {
		this.view = view;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			view.showDatePicker((EditText) v);
		}
	}
}
