package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/**
 * The rows of the contract choice of a return, under headings of the group field (the back date):
 * stock and contract, the principal owed, and the amount to return.
 */
public class RepurchaseContractAdapter extends RepurchaseNormalAdapter {

	public RepurchaseContractAdapter(Context context, String group) {
		super(context, group);
	}

	@Override
	protected String getFirst(TradeQuery query) {
		return query.getInfoByParam("stock_name") + "\n" + query.getInfoByParam("contract_id");
	}

	@Override
	protected String getSecond(TradeQuery query) {
		return query.getInfoByParam("back_balance");
	}
}
