package com.wellebex.winner.application.hsactivity.trade.cultural;

import android.view.View;
import android.widget.EditText;

/**
 * Opens the delivery date's picker when the date input is tapped.
 */
class DateClickListener implements View.OnClickListener {
	final DeliveryApplicationView view;

	DateClickListener(DeliveryApplicationView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.showDatePicker((EditText) v);
	}
}
