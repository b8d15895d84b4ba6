package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.view.View;
import android.widget.AdapterView;

/**
 * The variety chosen: its code (entrustTypeCodes, in the names' order) goes with the application.
 */
class VarietyTypeSelectedListener implements AdapterView.OnItemSelectedListener {

	private final CarbonDJSellerApplyEntrustActivity business;

	VarietyTypeSelectedListener(CarbonDJSellerApplyEntrustActivity business) {
		this.business = business;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		business.varietyCode = business.entrustTypeCodes[position];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
