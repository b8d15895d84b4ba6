package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The price field of the third market form: each new price asks the enable amount again.
 */
class PriceTextWatcher implements TextWatcher {

	final NewthridmarketEntrustBaseActivity activity;

	PriceTextWatcher(NewthridmarketEntrustBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.submitEntrust();
	}
}
