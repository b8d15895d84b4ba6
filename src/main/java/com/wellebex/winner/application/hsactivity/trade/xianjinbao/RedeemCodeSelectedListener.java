package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.view.View;
import android.widget.AdapterView;

/**
 * A product picked for redemption: its code, name and company (the product list's row at the same
 * position) are kept and shown, the inputs emptied, and its redeemable amount asked for.
 */
class RedeemCodeSelectedListener implements AdapterView.OnItemSelectedListener {

	private final CashRedeemActivity activity;

	RedeemCodeSelectedListener(CashRedeemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.fundQuote.setIndex(position);
		activity.fundCode = activity.fundQuote.getInfoByParam("fund_code");
		activity.fundCompany = activity.fundQuote.getInfoByParam("fund_company");
		activity.nameText.setText(activity.fundQuote.getInfoByParam("fund_name"));
		activity.clearInputs(false);
		activity.queryRedeemable();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
