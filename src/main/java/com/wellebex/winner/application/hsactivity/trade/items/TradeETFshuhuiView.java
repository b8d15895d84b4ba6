package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ETF redemption form (赎回, also the currency ETF's): code, name, account and the shares to
 * redeem, no price. The enable field shows the money.
 */
public class TradeETFshuhuiView extends TradeNormalEntrustView {

	public TradeETFshuhuiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		priceRow.setVisibility(GONE);
		setCodeLabel("ETF代码");
		setEnableLabel("可用资金");
	}
}
