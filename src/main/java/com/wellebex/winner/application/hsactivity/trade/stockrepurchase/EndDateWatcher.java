package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Asks for the rate and interest of the extension (7792) each time a whole new back date
 * (yyyyMMdd) is typed.
 */
class EndDateWatcher implements TextWatcher {

	final RepurchaseZhanqiEntrustPage page;

	EndDateWatcher(RepurchaseZhanqiEntrustPage page) {
		this.page = page;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 8) {
			page.submitDateChange();
		}
	}
}
