package com.wellebex.winner.application.hsactivity.trade.strait;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A changed price asks again for the maximum amount that can be opened at it (queryMaxAmount
 * sends nothing without a code and a price, or for 转让).
 */
class PriceTextWatcher implements TextWatcher {

	private final StraitBuyActivity activity;

	PriceTextWatcher(StraitBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.queryMaxAmount();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
