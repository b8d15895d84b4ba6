package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ETF purchase form (申购): code, name, account and amount in whole purchase units, no price
 * (the ETF's net value applies). The enable field shows the money.
 */
public class TradeETFshengouView extends TradeNormalEntrustView {

	public TradeETFshengouView(Context context, AttributeSet attrs) {
		super(context, attrs);
		priceRow.setVisibility(GONE);
		setCodeLabel("ETF代码");
		setEnableLabel("可用资金");
	}
}
