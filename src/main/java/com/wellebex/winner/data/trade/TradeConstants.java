package com.wellebex.winner.data.trade;

/**
 * Constants of the trade screens.
 */
public class TradeConstants {

	/** The price text of a quote level without a price. */
	public static final String EMPTY_PRICE = "0.00";

	/** The entrust_prop of a limit order, the default price type. */
	public static final String DEFAULT_ENTRUST_PROP = "0";
}
