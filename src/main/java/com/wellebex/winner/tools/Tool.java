package com.wellebex.winner.tools;

import android.content.Context;

import com.wellebex.winner.util.CommonUtils;

/**
 * The check and toast of the agency transfer screens; the same as CommonUtils'.
 */
public class Tool {

	public static boolean isEmpty(String s) {
		return CommonUtils.isEmpty(s);
	}

	public static void showToast(Context context, String msg) {
		CommonUtils.showToast(context, msg);
	}
}
