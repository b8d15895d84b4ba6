package com.wellebex.winner.application.hsactivity.quote.mystock;

/**
 * After the codes were loaded again: clears select-all and, when the list shows, shows the new
 * codes. Runs on the UI thread.
 */
class ResetAdapterRunnable implements Runnable {
	final EditMyStockActivity activity;

	ResetAdapterRunnable(EditMyStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.selectAllCheckBox.setChecked(false);
		if (activity.adapter != null) {
			activity.adapter = new StockListAdapter(activity, activity.codes, activity.names);
			activity.stockListView.setAdapter(activity.adapter);
		}
	}
}
