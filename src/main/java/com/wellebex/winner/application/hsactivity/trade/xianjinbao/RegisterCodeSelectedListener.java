package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.view.View;
import android.widget.AdapterView;

/**
 * A product picked for registration: its name and company (the product list's row at the same
 * position) are shown and kept; the inputs start afresh.
 */
class RegisterCodeSelectedListener implements AdapterView.OnItemSelectedListener {

	private final CashRegisterActivity activity;

	RegisterCodeSelectedListener(CashRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.fundQuote.setIndex(position);
		activity.nameText.setText(activity.fundQuote.getInfoByParam("fund_name"));
		activity.fundCompany = activity.fundQuote.getInfoByParam("fund_company");
		activity.clearInputs(false);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
