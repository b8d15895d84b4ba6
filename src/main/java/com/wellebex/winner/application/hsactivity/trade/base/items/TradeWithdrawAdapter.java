package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;

/**
 * The withdraw page's rows: each has a cancel button.
 */
public class TradeWithdrawAdapter extends OptionAdapter {

	public TradeWithdrawAdapter(Context context) {
		super(context);
		addOption("撤单");
	}
}
