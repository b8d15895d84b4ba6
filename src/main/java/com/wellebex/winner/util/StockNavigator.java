package com.wellebex.winner.util;

import android.app.Activity;
import android.content.Intent;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.model.EntrustResult;

/**
 * Opens a stock of a quote list on the stock screen (个股DDE, 1-1-9), a futures contract (code
 * type class 0x4000) on 合约详情 (1-1-10); both read it from the "stock_key" extra and page
 * through the app's stock list.
 */
public class StockNavigator {

	public static void showStock(Activity activity, StockInfo stockInfo) {
		EntrustResult stock = new EntrustResult();
		stock.setCodeInfo(stockInfo.getCodeInfo());
		stock.setStockName(stockInfo.getStockName());
		showStockInList(activity, stock);
	}

	/** Opens the stock; the caller has set the app's stock list the screen pages through. */
	public static void showStockInList(Activity activity, EntrustResult stock) {
		Intent intent = new Intent();
		intent.putExtra("stock_key", stock);
		boolean futures = (stock.getCodeInfo().getCodeType() & 0xF000) == 0x4000;
		ActivityLauncher.start(activity, futures ? "1-1-10" : "1-1-9", intent);
	}
}
