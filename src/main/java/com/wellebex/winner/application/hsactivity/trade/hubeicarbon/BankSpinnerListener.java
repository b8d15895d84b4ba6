/*
 * Spinner callback that copies the chosen bank's number and account into the transfer business
 * object.
 */
package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.view.View;
import android.widget.AdapterView;

/**
 * The bank chosen: its number and account go with the transfer.
 */
class BankSpinnerListener implements AdapterView.OnItemSelectedListener {

	private final CarbonGoldTransBankSecurities business;

	BankSpinnerListener(CarbonGoldTransBankSecurities business) {
		this.business = business;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// position indexes bankList directly, so the spinner's items must be in that array's
		// order; clearing the selection changes nothing.
		business.bankNum = business.bankList[position].getBankNo();
		business.bankAccount = business.bankList[position].getBankAccount();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
