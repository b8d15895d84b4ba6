package com.wellebex.winner.application.hsactivity.trade.futures;

import android.widget.CompoundButton;

/**
 * The day button: checked, the date field shows the whole date; unchecked (by month), its
 * yyyyMM.
 */
class BillDayCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final BillActivity activity;

	BillDayCheckedListener(BillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.dateEditText.setText(isChecked ? activity.dateText : activity.dateText.substring(0, 6));
	}
}
