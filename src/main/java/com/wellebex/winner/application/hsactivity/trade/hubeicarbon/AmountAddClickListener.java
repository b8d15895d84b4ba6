/*
 * Click callback adding one whole unit to the carbon view's amount.
 */
package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.view.View;

import com.wellebex.winner.util.CommonUtils;

/**
 * The amount's "+" button: one unit more.
 */
class AmountAddClickListener implements View.OnClickListener {

	private final CarbonTradeBuySellView view;

	AmountAddClickListener(CarbonTradeBuySellView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// The text becomes a float, is cut to a whole number, raised to at least 0, then one is
		// added: "2.7" gives 3 and "-5" gives 1.
		view.setAmount(String.valueOf(Math.max(0, (long) CommonUtils.toFloat(view.getAmount())) + 1));
	}
}
