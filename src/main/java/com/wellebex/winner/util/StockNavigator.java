package com.wellebex.winner.util;

import android.app.Activity;
import android.content.Intent;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.winner.model.EntrustResult;

/**
 * Opens a stock of a quote list on the stock screen (StockDDEActivity), which reads it from the
 * "stock_key" extra and pages through the app's stock list.
 */
public class StockNavigator {

	private static final String STOCK_ACTIVITY = "com.wellebex.winner.application.hsactivity.quote.dde.StockDDEActivity";

	public static void showStock(Activity activity, StockInfo stockInfo) {
		EntrustResult stock = new EntrustResult();
		stock.setCodeInfo(stockInfo.getCodeInfo());
		stock.setStockName(stockInfo.getStockName());
		showStockInList(activity, stock);
	}

	/** Opens the stock; the caller has set the app's stock list the screen pages through. */
	public static void showStockInList(Activity activity, EntrustResult stock) {
		Intent intent = new Intent();
		intent.setClassName(activity, STOCK_ACTIVITY);
		intent.putExtra("stock_key", stock);
		activity.startActivity(intent);
	}
}
