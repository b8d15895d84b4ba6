package com.wellebex.winner.application.hsactivity.trade.base.paging;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/**
 * Pages a trade query: the list asks for the first or the next page, the answer of each page is
 * handed back with setQuery.
 */
public interface TradeDataHandler {

	/** Forgets the pages loaded. */
	void reset();

	void loadFirstPage();

	/** Asks for the page after the last one answered, if there is one. */
	void loadNextPage();

	/** The answer of the page asked for last. */
	void setQuery(TradeQuery query);
}
