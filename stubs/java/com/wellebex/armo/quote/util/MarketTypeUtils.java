package com.wellebex.armo.quote.util;

/**
 * Stand-in for the SDK's market type helper.
 */
public class MarketTypeUtils {

	/** The bourse of a market type: its class and bourse parts, e.g. 0x4101 gives 0x4100. */
	public static int MakeBourseMarket(int marketType) {
		return marketType & 0xFF00;
	}
}
