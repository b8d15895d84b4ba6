package com.wellebex.winner.util;

/**
 * The trade type of the current account: normal (general) or margin trade.
 */
public class TradeTypeUtils {

	public static boolean isNormalTrade() {
		return AccountUtils.isGeneralTrade();
	}

	public static boolean isMarginTrade() {
		return AccountUtils.isMarginTrade();
	}
}
