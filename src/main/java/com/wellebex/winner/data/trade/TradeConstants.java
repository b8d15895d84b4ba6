package com.wellebex.winner.data.trade;

/**
 * Constants of the trade screens.
 */
public class TradeConstants {

	/** The price text of a quote level without a price. */
	public static final String EMPTY_PRICE = "0.00";
}
