package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/**
 * Told which holding of a {@link TradeQueryListView} was picked.
 */
public interface OnHoldingSelectedListener {

	/** holdingsItem is the list's query, moved to the picked row. */
	void onPriceSelected(TradeQuery holdingsItem);
}
