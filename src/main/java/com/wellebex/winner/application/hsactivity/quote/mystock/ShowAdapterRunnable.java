package com.wellebex.winner.application.hsactivity.quote.mystock;

/**
 * Puts the screen's adapter on its list. Runs on the UI thread.
 */
class ShowAdapterRunnable implements Runnable {
	final EditMyStockActivity activity;

	ShowAdapterRunnable(EditMyStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.stockListView.setAdapter(activity.adapter);
	}
}
