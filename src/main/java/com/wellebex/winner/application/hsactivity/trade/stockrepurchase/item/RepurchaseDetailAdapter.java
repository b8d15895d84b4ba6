package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Context;

import com.wellebex.winner.application.hsactivity.trade.base.items.TradeHistroyAdapter;

/**
 * The contracts of 我的质押 (open or settled) under headings of the group field, their back date.
 */
public class RepurchaseDetailAdapter extends TradeHistroyAdapter {

	public RepurchaseDetailAdapter(Context context, String group) {
		super(context, group);
	}
}
