package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;

import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.util.CommonUtils;

/**
 * The ETF subscription form (认购): code, name, account, price, amount; a looked-up ETF puts its
 * offering price into an empty price field. The enable field shows the money.
 */
public class TradeETFrengouView extends TradeNormalEntrustView {

	public TradeETFrengouView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCodeLabel("认购代码");
		setEnableLabel("可用资金");
	}

	@Override
	protected void setStock(String exchangeType, EntrustResult stock) {
		super.setStock(exchangeType, stock);
		if (stock != null && CommonUtils.isEmpty(getPrice())) {
			setPrice(CommonUtils.formatPrice(stock.getCodeInfo(), stock.getPrice()));
		}
	}
}
