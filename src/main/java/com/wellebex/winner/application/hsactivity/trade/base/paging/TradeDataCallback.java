package com.wellebex.winner.application.hsactivity.trade.base.paging;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/**
 * A TradeDataHandler that pages by position: a page asks for PAGE_SIZE rows (request_num) after
 * the position_str of the last row answered. A page holding fewer rows, or rows without a
 * position, is the last. onRequestPage sends a page's request; onRefreshFinished ends the list's
 * refresh when there is nothing to ask for.
 */
public abstract class TradeDataCallback implements TradeDataHandler {

	public static final int PAGE_SIZE = 20;

	private int page;

	private String position = "";

	private boolean hasNext;

	protected abstract void onRequestPage(int page, String pageNum, String recordNum);

	protected abstract void onRefreshFinished();

	@Override
	public void reset() {
		page = 0;
		position = "";
		hasNext = false;
	}

	@Override
	public void loadFirstPage() {
		reset();
		page = 1;
		onRequestPage(page, position, String.valueOf(PAGE_SIZE));
	}

	@Override
	public void loadNextPage() {
		if (hasNext) {
			hasNext = false;
			onRequestPage(++page, position, String.valueOf(PAGE_SIZE));
		} else {
			onRefreshFinished();
		}
	}

	@Override
	public void setQuery(TradeQuery query) {
		int rows = query.getRowCount();
		String last = null;
		if (rows > 0) {
			query.setIndex(rows - 1);
			last = query.getInfoByParam("position_str");
		}
		hasNext = rows >= PAGE_SIZE && last != null && last.length() > 0;
		position = last == null ? "" : last;
	}
}
