package com.wellebex.winner.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.ExchangeManager;
import com.wellebex.winner.tools.ConfigHelper;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The app's shared helpers: text and number checks, formatting of numbers, prices and dates, names
 * of exchanges and currencies, and the toasts and dialogs the screens show. Toasts and dialogs may
 * be asked for from any thread; they are shown on the main thread.
 */
public class CommonUtils {

	/** A plain decimal number without sign, e.g. "12" or "12.50". */
	private static final String NUMBER = "\\d+(\\.\\d+)?";

	/** Exchange types and their short names, index for index. */
	private static final String[] EXCHANGE_TYPES = { "1", "2", "D", "H", "9", "A" };
	private static final String[] EXCHANGE_NAMES = { "沪A", "深A", "沪B", "深B", "特A", "特B" };

	/** Money types 0, 1 and 2. */
	private static final String[] MONEY_NAMES = { "人民币", "美元", "港币" };

	/** Market order properties of Shanghai ("1") and Shenzhen ("2"): codes, then names. */
	private static final String[][] SH_MARKET_PROPS = { { "R", "U" },
			{ "最优五档即时成交剩余转限价", "最优五档即时成交剩余撤销" } };
	private static final String[][] SZ_MARKET_PROPS = { { "Q", "S", "T", "U", "V" },
			{ "对手方最优价格", "本方最优价格", "即时成交剩余撤销", "最优五档即时成交剩余撤销", "全额成交或撤销" } };

	// ---- checks ----

	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	public static boolean isTextEmpty(CharSequence s) {
		return isEmpty(s);
	}

	public static boolean isEmptyString(String s) {
		return isEmpty(s);
	}

	/** Null, empty or only white space. */
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** A plain decimal number, e.g. "10" or "5.5"; no sign, no exponent. */
	public static boolean isNumeric(String s) {
		return s != null && s.matches(NUMBER);
	}

	public static boolean isNumber(String s) {
		return isNumeric(s);
	}

	public static boolean isValidNumber(String s) {
		return isNumeric(s);
	}

	/** Anything that is not a plain decimal number ("-1", "1e3", " 5"). */
	public static boolean isInvalidNumber(String s) {
		return !isNumeric(s);
	}

	/** Digits only, e.g. a whole amount. */
	public static boolean isDigits(String s) {
		return s != null && s.matches("\\d+");
	}

	public static boolean isInteger(String s) {
		return isDigits(s);
	}

	/** The sort key of quote_sort_order: "1" allows sorting by field 10058. */
	public static boolean checkKey(String key) {
		return "1".equals(key);
	}

	/**
	 * A market type whose kind (low byte) is 0 stands for a whole market or its indexes: its list
	 * is not sorted and only offers the market menu.
	 */
	public static boolean isNonSortableMarket(int marketType) {
		return (marketType & 0xFF) == 0;
	}

	public static boolean isUnsortedMarket(int marketType) {
		return isNonSortableMarket(marketType);
	}

	/**
	 * Whether repayment kind n (1 sell to repay money, 2 buy to repay stock, 3 repay with held
	 * stock) offers the auto/custom repay modes: config "margin_repay_modes", e.g. "1,2,3".
	 */
	public static boolean hasRepayRight(int kind) {
		String modes = ConfigHelper.getConfigValue("margin_repay_modes");
		return ("," + modes.replace(" ", "") + ",").contains("," + kind + ",");
	}

	public static boolean isSupported(int kind) {
		return hasRepayRight(kind);
	}

	// ---- numbers and text ----

	/** The int value of s, or def when s is not a whole number. */
	public static int parseInt(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return def;
		}
	}

	/** The float value of s, or 0 when s is empty or not a number. */
	public static float toFloat(String s) {
		try {
			return Float.parseFloat(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** value with the given number of decimals, e.g. (0, "1200.00") gives "1200"; other text as is. */
	public static String formatNumber(int decimals, String value) {
		try {
			return decimalFormat(decimals).format(Double.parseDouble(value.trim()));
		} catch (Exception e) {
			return value;
		}
	}

	/** value divided by unit (10000 for 万, 100000000 for 亿) with the given decimals. */
	public static String formatAmount(float value, int decimals, int unit) {
		return decimalFormat(decimals).format((double) value / unit);
	}

	/** A price as shown in the entrust screens: two decimals; 0 shows "0.00". */
	public static String formatPrice(CodeInfo codeInfo, float price) {
		return decimalFormat(2).format(price);
	}

	/**
	 * A value of a trade table as shown in a row: null is empty, a decimal number loses the
	 * trailing zeros past two decimals ("12.3400" shows "12.34"), other text is kept.
	 */
	public static String formatValue(String value) {
		if (value == null) {
			return "";
		}
		String v = value.trim();
		if (v.matches("-?" + NUMBER) && v.indexOf('.') >= 0) {
			while (v.endsWith("0") && v.length() - v.indexOf('.') > 3) {
				v = v.substring(0, v.length() - 1);
			}
		}
		return v;
	}

	private static DecimalFormat decimalFormat(int decimals) {
		StringBuilder pattern = new StringBuilder("0");
		for (int i = 0; i < decimals; i++) {
			pattern.append(i == 0 ? ".0" : "0");
		}
		DecimalFormat format = new DecimalFormat(pattern.toString());
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format;
	}

	/** The date as yyyyMMdd, e.g. "20240131". */
	public static String formatDate(Calendar calendar) {
		return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
	}

	/** A history range: from one month ago to today. */
	public static void initDateEdits(EditText startDate, EditText endDate) {
		Calendar c = Calendar.getInstance();
		endDate.setText(formatDate(c));
		c.add(Calendar.MONTH, -1);
		startDate.setText(formatDate(c));
	}

	public static void resetDateRange(EditText startDate, EditText endDate) {
		initDateEdits(startDate, endDate);
	}

	/** dip in pixels of the screen. */
	public static int dipToPx(float dip) {
		return (int) (dip * WinnerApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
	}

	// ---- names ----

	/** The short name of an exchange type ("1" is 沪A); an unknown type is shown as it is. */
	public static CharSequence getExchangeName(CharSequence exchangeType) {
		for (int i = 0; i < EXCHANGE_TYPES.length; i++) {
			if (EXCHANGE_TYPES[i].equals(String.valueOf(exchangeType))) {
				return EXCHANGE_NAMES[i];
			}
		}
		return exchangeType;
	}

	public static CharSequence getExchangeTypeName(CharSequence exchangeType) {
		return getExchangeName(exchangeType);
	}

	public static CharSequence getAccountTypeName(CharSequence exchangeType) {
		return getExchangeName(exchangeType);
	}

	/** "沪A-A123456" gives "A123456"; text without a name is kept. */
	public static String stripExchangeName(String item) {
		return item == null ? null : item.substring(item.lastIndexOf('-') + 1);
	}

	/** The name of money type "0", "1" or "2"; another type is shown as it is. */
	public static String getMoneyTypeName(String moneyType) {
		int type = parseInt(moneyType, -1);
		return type >= 0 && type < MONEY_NAMES.length ? MONEY_NAMES[type] : moneyType;
	}

	/** The trade button names the trade of the current account, whose home it opens. */
	public static void setupButton(Button button) {
		ExchangeManager session = AccountUtils.getCurrentAccount();
		if (button != null && session != null) {
			button.setText(session.isMargin() ? "融资融券" : session.isOption() ? "期权交易" : "普通交易");
		}
	}

	public static void setupStockButton(Button button) {
		setupButton(button);
	}

	/**
	 * The market order properties of an exchange: codes, then names ("1" Shanghai, "2" Shenzhen).
	 * An exchange without market orders gives none and, with showTip, says so.
	 */
	public static String[][] loadEntrustProps(String exchangeType, Context context, boolean showTip) {
		String[][] props = "1".equals(exchangeType) ? SH_MARKET_PROPS
				: "2".equals(exchangeType) ? SZ_MARKET_PROPS : new String[][] { {}, {} };
		if (props[0].length == 0 && showTip) {
			showToast(context, "该市场不支持市价委托");
		}
		return props;
	}

	// ---- quote codes ----

	/** The codes of the rows of a sort answer, in row order. */
	public static List<CodeInfo> getCodeInfos(QuoteMacsSortPacket packet) {
		List<CodeInfo> codes = new ArrayList<CodeInfo>();
		for (int i = 0; i < packet.getDataSize(); i++) {
			packet.setIndex(i);
			codes.add(packet.getCodeInfo());
		}
		return codes;
	}

	/** A watchlist entry "type-code", e.g. "4353-600000". */
	public static CodeInfo parseCodeInfo(String item) {
		String[] parts = item.split("-");
		return new CodeInfo(parts[1], Integer.valueOf(parts[0]).shortValue());
	}

	// ---- messages ----

	/** Runs r on the main thread: now when already there, else posted to the main looper. */
	private static void onMain(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			new Handler(Looper.getMainLooper()).post(r);
		}
	}

	public static void showToast(final Context context, final String msg) {
		onMain(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void showToast(String msg) {
		showToast(WinnerApplication.getInstance(), msg);
	}

	public static void toast(String msg) {
		showToast(msg);
	}

	public static void showToastById(int resId) {
		showToast(WinnerApplication.getInstance().getString(resId));
	}

	public static void showMessage(String msg) {
		showToast(msg);
	}

	public static void showError(String msg) {
		showToast(msg);
	}

	public static void showErrorInfo(String msg) {
		showToast(msg);
	}

	public static void showErrorMessage(String msg) {
		showToast(msg);
	}

	public static void showErrorMessage(int resId) {
		showToastById(resId);
	}

	/**
	 * A "提示" dialog with the message and an OK button that runs listener (may be null). A dialog
	 * with a listener can't be cancelled, so the follow-up always runs.
	 */
	private static void dialog(final Context context, final String msg, final DialogInterface.OnClickListener listener) {
		onMain(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(context).setTitle("提示").setMessage(msg)
						.setPositiveButton("确定", listener).setCancelable(listener == null).show();
			}
		});
	}

	public static void showMessage(Context context, String msg) {
		dialog(context, msg, null);
	}

	public static void showDialog(Context context, String msg) {
		dialog(context, msg, null);
	}

	public static void showDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
		dialog(context, msg, listener);
	}

	public static void showDialogWithListener(Context context, String msg, DialogInterface.OnClickListener listener) {
		dialog(context, msg, listener);
	}

	public static void showAlert(Context context, String msg) {
		dialog(context, msg, null);
	}

	public static void showAlert(Context context, String msg, DialogInterface.OnClickListener listener) {
		dialog(context, msg, listener);
	}

	public static void showAlertWithListener(Context context, String msg, DialogInterface.OnClickListener listener) {
		dialog(context, msg, listener);
	}

	public static void showAlertDialog(Context context, String msg) {
		dialog(context, msg, null);
	}

	public static void showMessageDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
		dialog(context, msg, listener);
	}
}
