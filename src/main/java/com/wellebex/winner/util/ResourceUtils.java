package com.wellebex.winner.util;

import com.wellebex.winner.application.base.WinnerApplication;

/**
 * The app's resources, for code that has no context at hand.
 */
public class ResourceUtils {

	/** The colour of a colour resource. */
	public static int getColor(int resId) {
		return WinnerApplication.getInstance().getResources().getColor(resId);
	}
}
