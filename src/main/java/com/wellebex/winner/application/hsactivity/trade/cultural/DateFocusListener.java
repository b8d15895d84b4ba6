package com.wellebex.winner.application.hsactivity.trade.cultural;

import android.view.View;
import android.widget.EditText;

/**
 * Opens the delivery date's picker when the date input takes the focus.
 */
class DateFocusListener implements View.OnFocusChangeListener {
	final DeliveryApplicationView view;

	DateFocusListener(DeliveryApplicationView view) {
		this.view = view;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			view.showDatePicker((EditText) v);
		}
	}
}
