package com.wellebex.winner.util;

/**
 * Number formatting for display.
 */
public class FormatUtils {

	/** value with the given number of decimals, e.g. ("6.8", 3) gives "6.800"; other text as is. */
	public static String formatDecimal(String value, int decimals) {
		return CommonUtils.formatNumber(decimals, value);
	}
}
