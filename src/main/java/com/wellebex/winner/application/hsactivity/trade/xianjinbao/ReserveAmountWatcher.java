package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the reserve amount a sum of money: a third digit after the point is dropped.
 */
class ReserveAmountWatcher implements TextWatcher {

	private final FundsReservePositionSetActivity activity;

	ReserveAmountWatcher(FundsReservePositionSetActivity activity) {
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
		int point = s.toString().indexOf('.');
		if (point >= 0 && s.length() - point > 3) {
			s.delete(point + 3, s.length());
		}
	}
}
