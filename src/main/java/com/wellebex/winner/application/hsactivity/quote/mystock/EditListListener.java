package com.wellebex.winner.application.hsactivity.quote.mystock;

import com.wellebex.winner.application.widget.ListViewInterceptorListener;

/**
 * A stock dragged to another place: the watchlist takes the new order and the list shows it.
 */
class EditListListener implements ListViewInterceptorListener {
	final EditMyStockActivity activity;

	EditListListener(EditMyStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrop(int from, int to) {
		activity.moveItem(from, to);
		activity.refreshList();
	}
}
