package com.wellebex.winner.config.system;

/**
 * System-wide switches, set from the runtime config when the app starts.
 */
public class SystemSettings {

	/** A swipe on the trade home opens the previous or next trade function. */
	public static boolean swipeSwitchEnabled;
}
