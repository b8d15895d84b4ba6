package com.wellebex.winner.application.hsactivity.base.activity;

/**
 * Shows the rows that came and clears dirtyFlag, which ScrollSyncListener sets when it requests
 * another window. Runs on the UI thread.
 */
class SinglePageDataRefreshRunnable implements Runnable {
	final SinglePageMessageHandler handler;

	SinglePageDataRefreshRunnable(SinglePageMessageHandler handler2) {
		this.handler = handler2;
	}

	@Override
	public void run() {
		this.handler.activity.dataAdapter.notifyDataSetChanged();
		this.handler.activity.dirtyFlag = false;
	}
}
