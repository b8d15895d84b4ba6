/*
 * Reuses the margin stock buy screen, changing only its title and the layout set in initLayout.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.stockwinner.shwjs.R;

/**
 * 融资融券 新股配售
 * 
 *
 */
public class MarginNewStockRationActivity extends MarginStockBuyActivity {

	@Override
	public CharSequence getCustomeTitle() {
		return "新股配售";
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.trade_stock_buynewstock_activity);
	}

}
