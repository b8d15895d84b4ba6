/*
 * Resets the fixed-price buy screen by looking up its order view by id on each click and clearing
 * it; the view with id tradenormalentrustview must be a TradeEntrustView or the cast fails.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.view.View;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.view.TradeEntrustView;

/**
 * The reset button of the fixed-price order: empties the form.
 */
class FixPriceBuyResetListener implements View.OnClickListener {

	final NewthridmarketFixPriceBuyActivity activity;

	FixPriceBuyResetListener(NewthridmarketFixPriceBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		((TradeEntrustView) activity.findViewById(R.id.tradenormalentrustview)).clear();
	}
}
