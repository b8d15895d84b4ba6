package com.wellebex.winner.model;

import android.content.Context;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The watchlist, kept in the app's preferences: its stocks in order, each "type-code" (the quote
 * code type in decimal, e.g. "4353-600000"), comma-joined.
 */
public class MyStockManager {

	private static final String KEY = "my_stock_codes";

	private final PreferenceStore store;

	public MyStockManager(Context context) {
		store = PreferenceStore.getInstance(context);
	}

	/** The stocks, "type-code" each; none for an empty list. */
	public String[] getStockCodes() {
		String codes = store.getString(KEY);
		return codes == null || codes.length() == 0 ? new String[0] : codes.split(",");
	}

	/** Keeps the list: comma-joined "type-code" items. */
	public void saveStockCodes(String codes) {
		store.putString(KEY, codes);
	}

	/** Takes the stock of the code (without its type) off the list. */
	public void removeStock(String code) {
		StringBuilder kept = new StringBuilder();
		for (String item : getStockCodes()) {
			if (!item.substring(item.indexOf('-') + 1).equals(code)) {
				kept.append(kept.length() == 0 ? "" : ",").append(item);
			}
		}
		saveStockCodes(kept.toString());
	}

	/** The stocks as quote codes. */
	public List<CodeInfo> getCodeInfos() {
		List<CodeInfo> codes = new ArrayList<CodeInfo>();
		for (String item : getStockCodes()) {
			codes.add(CommonUtils.parseCodeInfo(item));
		}
		return codes;
	}
}
