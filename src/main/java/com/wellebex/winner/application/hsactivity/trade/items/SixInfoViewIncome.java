/*
 * A six-field row without a button: fillExtra sets defaultColor from resolveColor(query, 1), as
 * SixInfoViewBsName does with 0.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/**
 * 六个字段的行，按收益着色。
 */
public class SixInfoViewIncome extends SixTradeView {

	public SixInfoViewIncome(Context context) {
		super(context);
	}

	@Override
	protected void fillExtra(TradeQuery query) {
		defaultColor = resolveColor(query, 1);
	}
}
