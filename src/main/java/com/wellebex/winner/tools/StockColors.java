package com.wellebex.winner.tools;

/**
 * Text colours of the trade rows: red for a rise or a buy, green for a fall or a sell, black
 * when flat.
 */
public class StockColors {

	public static final int riseColor = 0xFFE00000;

	public static final int fallColor = 0xFF008000;

	public static final int flatColor = 0xFF000000;
}
