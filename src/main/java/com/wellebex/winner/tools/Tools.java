package com.wellebex.winner.tools;

import com.wellebex.winner.util.CommonUtils;

/**
 * The toast of the watchlist editor; the same as CommonUtils'.
 */
public class Tools {

	public static void showToast(String msg) {
		CommonUtils.showToast(msg);
	}
}
