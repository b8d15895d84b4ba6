package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import java.util.HashMap;

/**
 * Told by a repurchase selection list each time an amount is typed: the amounts by list position.
 */
public interface EntrustResultCallback {

	void onSelectionChanged(HashMap<Integer, String> selectedItems);
}
