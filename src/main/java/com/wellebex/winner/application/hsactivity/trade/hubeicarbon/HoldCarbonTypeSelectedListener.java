package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.view.View;
import android.widget.AdapterView;

/**
 * The holding kind (0 original, 1 traded): kept; going out, the kind's units that can go are
 * asked for again (308).
 */
class HoldCarbonTypeSelectedListener implements AdapterView.OnItemSelectedListener {

	private final CarbonTransferActivity business;

	HoldCarbonTypeSelectedListener(CarbonTransferActivity business) {
		this.business = business;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		business.holdCarbonTypeIndex = position;
		if (business.transferDirection == 2) {
			business.queryCanOutCarbonAmount();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
