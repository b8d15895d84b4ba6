package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.view.View;
import android.widget.AdapterView;

/**
 * The password kind to change: the carbon exchange has one, the trade password, so a choice
 * changes nothing.
 */
class ChangePwdTypeListener implements AdapterView.OnItemSelectedListener {

	private final CarbonModifyPwdActivity business;

	ChangePwdTypeListener(CarbonModifyPwdActivity business) {
		this.business = business;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
