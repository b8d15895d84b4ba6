package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.view.View;
import android.widget.AdapterView;

/**
 * The deal type chosen (amount or price first): its code (dealTypeCodes) goes with the
 * application.
 */
class DealTypeSelectedListener implements AdapterView.OnItemSelectedListener {

	private final CarbonDJSellerApplyEntrustActivity business;

	DealTypeSelectedListener(CarbonDJSellerApplyEntrustActivity business) {
		this.business = business;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		business.dealType = business.dealTypeCodes[position];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
