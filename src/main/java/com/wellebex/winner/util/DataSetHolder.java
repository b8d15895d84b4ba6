package com.wellebex.winner.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.model.EntrustResult;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Hands data from one screen to the next: trade answers by index (the "dataset_index" extra) for
 * the detail screens, and the stock a screen shows (its intent's "stock_key" extra) for the trade
 * it starts.
 */
public class DataSetHolder {

	private static final String DETAIL_ACTIVITY = "com.wellebex.winner.application.hsactivity.trade.base.activity.TradeDetailActivity";

	private static final HashMap<Integer, TablePacket> dataSets = new HashMap<Integer, TablePacket>();

	/** The answer kept under index, or null. */
	public static TablePacket get(int index) {
		return dataSets.get(index);
	}

	public static TablePacket getDataSet(int index) {
		return get(index);
	}

	/**
	 * Opens the detail of a row: the answer is kept under the intent's "dataset_index" (the row,
	 * made current) and the page pageId opens with the intent; without a page the trade detail
	 * screen shows the row.
	 */
	public static void openDetail(Activity activity, TablePacket dataSet, Intent intent, String pageId) {
		int index = intent.getIntExtra("dataset_index", 0);
		dataSet.setIndex(index);
		dataSets.put(index, dataSet);
		if (TextUtils.isEmpty(pageId)) {
			intent.setClassName(activity, DETAIL_ACTIVITY);
			activity.startActivity(intent);
		} else {
			ActivityLauncher.start(activity, pageId, intent);
		}
	}

	/** Keeps the stock the screen now shows in its intent, as "stock_key". */
	public static void setCurrentStock(Activity activity, EntrustResult stock) {
		activity.getIntent().putExtra("stock_key", stock);
	}

	/** Starts the trade function id, for the stock the screen shows when it has one. */
	public static void startTrade(Activity activity, String id) {
		Intent intent = new Intent();
		Serializable stock = activity.getIntent().getSerializableExtra("stock_key");
		if (stock != null) {
			intent.putExtra("stock_key", stock);
		}
		ActivityLauncher.start(activity, id, intent);
	}
}
