package com.wellebex.winner.util;

import com.wellebex.stockwinner.shwjs.R;

/**
 * Checks of an entrust's amount and price. Each gives 0 when the text is accepted, else the
 * string resource of the message to show.
 */
public class AmountChecker {

	/** An amount must be given and be a whole number above 0. */
	public static int checkAmount(String amount) {
		if (CommonUtils.isBlank(amount)) {
			return R.string.amountisnull;
		}
		if (!CommonUtils.isDigits(amount.trim()) || amount.trim().matches("0+")) {
			return R.string.amountiserror;
		}
		return 0;
	}

	/** A price must be given and be a decimal number above 0. */
	public static int checkPrice(String price) {
		if (CommonUtils.isBlank(price)) {
			return R.string.priceisnull;
		}
		if (!CommonUtils.isNumeric(price.trim()) || Double.parseDouble(price.trim()) <= 0) {
			return R.string.priceiserror;
		}
		return 0;
	}
}
