package com.wellebex.winner.application.hsactivity.trade.futures;

import android.widget.RadioGroup;

/**
 * Day or month changed: the bill shown is not the one now chosen, so confirm waits for the next
 * search.
 */
class BillTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

	private final BillActivity activity;

	BillTypeCheckedListener(BillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.confirmButton.setEnabled(false);
	}
}
