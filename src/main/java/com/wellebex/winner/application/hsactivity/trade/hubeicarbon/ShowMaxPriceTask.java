package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;

import java.util.Locale;

/**
 * Puts the product's highest allowed price (quote field -11) in the fixed-price buy's price
 * field: the price it buys at (posted to the main thread).
 */
class ShowMaxPriceTask implements Runnable {

	private final CarbonDJBuyerBuyEntrustActivity activity;
	private final float maxPrice;

	ShowMaxPriceTask(CarbonDJBuyerBuyEntrustActivity activity, float maxPrice) {
		this.activity = activity;
		this.maxPrice = maxPrice;
	}

	@Override
	public void run() {
		((TextView) activity.findViewById(R.id.entrust_price_et)).setText(String.format(Locale.US, "%.2f", maxPrice));
	}
}
