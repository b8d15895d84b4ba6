package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ETF cash subscription form (现金认购): code, name, account and amount, no price (the
 * offering price applies). The enable field shows the money.
 */
public class TradeETFxianjinrengouView extends TradeNormalEntrustView {

	public TradeETFxianjinrengouView(Context context, AttributeSet attrs) {
		super(context, attrs);
		priceRow.setVisibility(GONE);
		setCodeLabel("ETF代码");
		setEnableLabel("可用资金");
	}
}
