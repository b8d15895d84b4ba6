package com.wellebex.winner.application.hsactivity.trade.base.business;

import com.wellebex.winner.application.hsactivity.trade.base.items.TradeTableListAdapter;

/**
 * The behaviour of a paged table list (WinnerTradeTableListPage): its query, the function id of
 * the list's answer, its row adapter and row taps.
 */
public interface TradeTableListBusiness extends TradeTableBusiness {

	int getListViewFunctionId();

	/** The row adapter, or null for the plain one. */
	TradeTableListAdapter onCreateOptionAdapter();

	void OnItemClickListener(int position);
}
