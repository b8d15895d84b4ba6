package com.wellebex.winner.constants.trade;

/**
 * The limit order's price type: its name in the price type list and its entrust_prop.
 */
public class EntrustProp {

	/** The limit order's name in a price type list. */
	public static final String FIX_PRICE = "限价委托";

	/** The limit order's entrust_prop. */
	public static final String FIX_PRICE_CODE = "0";
}
