package com.wellebex.winner.common.settings;

/**
 * Global user switches, set from the runtime config when the app starts.
 */
public class GlobalSettings {

	/** Swipe gestures switch between functions. */
	public static boolean gestureSwitchOn;
}
