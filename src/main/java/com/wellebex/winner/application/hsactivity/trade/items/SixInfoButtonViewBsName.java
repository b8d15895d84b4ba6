/*
 * A six-field row with a button whose fillExtra hook sets defaultColor from resolveColor(query,
 * 0); SixInfoButtonViewIncome passes 1 instead.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/**
 * 六个字段带按钮的行，按买卖方向着色。
 */
public class SixInfoButtonViewBsName extends SixTradeButtonView {

	public SixInfoButtonViewBsName(Context context) {
		super(context);
	}

	@Override
	protected void fillExtra(TradeQuery query) {
		defaultColor = resolveColor(query, 0);
	}
}
