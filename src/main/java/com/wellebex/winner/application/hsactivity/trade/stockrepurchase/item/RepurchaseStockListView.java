package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.util.CommonUtils;

/**
 * The rows of the top-up screen, the holdings: code and name, the free shares and the shares of
 * the stock that would make up the contract's missing market value (in lots of 100), and the
 * shares to add.
 */
public class RepurchaseStockListView extends RepurchaseNormalAdapter {

	/** The market value the contract lacks. */
	private final double missingValue;

	public RepurchaseStockListView(Context context) {
		this(context, null);
	}

	public RepurchaseStockListView(Context context, String missingValue) {
		super(context);
		this.missingValue = CommonUtils.isNumeric(missingValue) ? Double.parseDouble(missingValue) : 0;
	}

	@Override
	protected String getFirst(TradeQuery query) {
		return query.getInfoByParam("stock_code") + "\n" + query.getInfoByParam("stock_name");
	}

	@Override
	protected String getSecond(TradeQuery query) {
		double price = CommonUtils.toFloat(query.getInfoByParam("last_price"));
		long needed = price > 0 ? (long) Math.ceil(missingValue / price / 100) * 100 : 0;
		return query.getInfoByParam("enable_amount") + "\n" + needed;
	}
}
