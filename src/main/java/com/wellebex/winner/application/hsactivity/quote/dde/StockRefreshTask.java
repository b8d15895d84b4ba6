package com.wellebex.winner.application.hsactivity.quote.dde;

/**
 * Shows the stock's held data in the head of {@link StockDDEActivity}. Runs on the UI thread.
 */
class StockRefreshTask implements Runnable {
	final StockDDEActivity activity;

	StockRefreshTask(StockDDEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.headView.refresh();
	}
}
