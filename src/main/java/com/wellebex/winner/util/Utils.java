package com.wellebex.winner.util;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The checks and messages of the cultural-exchange entrust screens; the same as CommonUtils'.
 */
public class Utils {

	public static boolean isEmpty(String s) {
		return CommonUtils.isEmpty(s);
	}

	public static boolean isBlank(String s) {
		return CommonUtils.isBlank(s);
	}

	public static boolean isNumber(String s) {
		return CommonUtils.isNumber(s);
	}

	public static void showMessage(String msg) {
		CommonUtils.showMessage(msg);
	}

	public static void showDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
		CommonUtils.showDialog(context, msg, listener);
	}
}
