package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.view.View;
import android.widget.AdapterView;

/**
 * The transfer direction (positions 0 and 1 in, 2 out): kept, and the units that can go that way
 * are asked for (307 in, 308 out).
 */
class TransferDirectionSelectedListener implements AdapterView.OnItemSelectedListener {

	private final CarbonTransferActivity business;

	TransferDirectionSelectedListener(CarbonTransferActivity business) {
		this.business = business;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		business.transferDirection = position;
		if (position == 2) {
			business.queryCanOutCarbonAmount();
		} else {
			business.queryNeedInCarbonAmount();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
