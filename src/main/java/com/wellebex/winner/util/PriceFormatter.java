package com.wellebex.winner.util;

/**
 * Prices as the entrust screens show them.
 */
public class PriceFormatter {

	/** A price with two decimals: 0 gives "0.00". */
	public static String format(float price) {
		return CommonUtils.formatPrice(null, price);
	}
}
