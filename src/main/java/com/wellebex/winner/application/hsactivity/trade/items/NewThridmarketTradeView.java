package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

/**
 * A third market entrust (333) in 撤单: six fields with the cancel button, coloured by direction.
 * getTransTypeCode gives a quote's trans type code.
 */
public class NewThridmarketTradeView extends SixInfoButtonViewBsName {

	/** The quotes' trans types, name and code: a fixed-price buy is 6B, a fixed-price sell 6S. */
	private static final String[][] TRANS_TYPES = { { "定价买入", "6B" }, { "定价卖出", "6S" } };

	public NewThridmarketTradeView(Context context) {
		super(context);
	}

	/** The code of a trans type given by name or code; "" for another. */
	public static String getTransTypeCode(String transType) {
		for (String[] type : TRANS_TYPES) {
			if (type[0].equals(transType) || type[1].equals(transType)) {
				return type[1];
			}
		}
		return "";
	}
}
