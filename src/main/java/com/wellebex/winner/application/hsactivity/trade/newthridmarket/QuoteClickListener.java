package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.view.View;

/**
 * A quote's 交易 button (its tag is the row): opens the confirmation of that quote.
 */
class QuoteClickListener implements View.OnClickListener {

	final NewthridmarketQuoteQueryActivity activity;

	QuoteClickListener(NewthridmarketQuoteQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.datasetIndex = (Integer) v.getTag();
		activity.tradeQuery.setIndex(activity.datasetIndex);
		activity.openTradeDetail();
	}
}
