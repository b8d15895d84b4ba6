package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.view.View;
import android.widget.AdapterView;

/**
 * The source system of a transfer in: its position is the source code sent.
 */
class TransSourceSelectedListener implements AdapterView.OnItemSelectedListener {

	private final CarbonTransferActivity business;

	TransSourceSelectedListener(CarbonTransferActivity business) {
		this.business = business;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		business.sourceCode = String.valueOf(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
