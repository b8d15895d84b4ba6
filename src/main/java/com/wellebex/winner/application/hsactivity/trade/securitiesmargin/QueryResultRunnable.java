/*
 * Wraps one holdings answer as a Runnable, so handing it to the list of DanBWDActivity can be
 * deferred to whatever runs the Runnable.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

/**
 * Shows the holdings answer in 担保品提交/返还's holdings list.
 */
class QueryResultRunnable implements Runnable {

	private final DanBWDActivity activity;

	/**
	 * This answer is fixed at construction, so each new answer needs its own runnable.
	 */
	private final TradeQuery query;

	QueryResultRunnable(DanBWDActivity activity, TradeQuery query) {
		this.activity = activity;
		this.query = query;
	}

	@Override
	public void run() {
		activity.holdingListView.setData(query);
	}
}
