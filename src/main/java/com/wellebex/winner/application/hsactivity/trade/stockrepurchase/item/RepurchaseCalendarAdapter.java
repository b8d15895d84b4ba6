package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeHistroyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The repurchase calendar under headings of its dates: the reason over the stock, and the money
 * to pay over the contract, whatever columns the page lists.
 */
public class RepurchaseCalendarAdapter extends TradeHistroyAdapter {

	public RepurchaseCalendarAdapter(Context context, String group) {
		super(context, group);
	}

	@Override
	public void setData(TradeQuery query, List<Integer> indexes) {
		List<Integer> columns = new ArrayList<Integer>();
		for (String name : new String[] { "remark", "stock_name", "occur_balance", "contract_id" }) {
			columns.add(query == null ? -1 : query.getColumns().indexOf(name));
		}
		super.setData(query, columns);
	}
}
