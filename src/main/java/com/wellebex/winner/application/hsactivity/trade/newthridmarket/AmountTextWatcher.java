package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The amount field of the third market form: the enable amount does not depend on the amount, so
 * a change asks nothing.
 */
class AmountTextWatcher implements TextWatcher {

	final NewthridmarketEntrustBaseActivity activity;

	AmountTextWatcher(NewthridmarketEntrustBaseActivity activity) {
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
	}
}
