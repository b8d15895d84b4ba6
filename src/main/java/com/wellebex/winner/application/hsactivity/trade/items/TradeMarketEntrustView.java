package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The market order form: a price type (the market order properties of the stock's market) in
 * place of the price; the order's entrust_prop is the chosen type's.
 */
public class TradeMarketEntrustView extends TradeNormalEntrustView {

	public TradeMarketEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
		enableEntrustOption();
		priceRow.setVisibility(GONE);
	}
}
