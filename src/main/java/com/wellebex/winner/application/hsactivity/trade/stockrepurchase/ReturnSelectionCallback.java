package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.EntrustResultCallback;

import java.util.HashMap;

/**
 * Keeps the amounts typed in the return's contract choice for the return page (by list position).
 */
class ReturnSelectionCallback implements EntrustResultCallback {

	final RepurchaseReturnAddActivity activity;

	ReturnSelectionCallback(RepurchaseReturnAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectionChanged(HashMap<Integer, String> selectedItems) {
		RepurchaseNormalEntrustPage.selectedAmounts = selectedItems;
	}
}
