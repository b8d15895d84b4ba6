package com.wellebex.winner.config.base;

/**
 * Values of the news settings.
 */
public class InfoConstants {

	/** info_data_mode: real-time news as index rows (20517); any other value: serial numbers (20526). */
	public static final String DATA_MODE_INDEX = "1";
}
