/*
 * Clears the amount each time the spinner selects a credit stock account, so an amount typed under
 * the previous account is not kept.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;
import android.widget.AdapterView;

/**
 * 担保品提交/返还's credit stock account: a new choice empties the amount.
 */
class StockAccountSelectListener implements AdapterView.OnItemSelectedListener {

	private final DanBWDActivity activity;

	StockAccountSelectListener(DanBWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.clearAmount();
	}

	/**
	 * Left empty: with no selection the amount stays as it is.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
