/*
 * Runnable that shows a failed fund answer's error text as a toast on the fund screen.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * A fund request failed: shows the answer's error.
 */
class NetworkErrorTask implements Runnable {

	final FundEntrustHandler handler;
	final INetworkEvent event;

	NetworkErrorTask(FundEntrustHandler handler, INetworkEvent event) {
		this.handler = handler;
		this.event = event;
	}

	@Override
	public void run() {
		// The screen is reached through the handler's activity field, so that handler must still
		// hold its screen when this runs.
		handler.activity.showToast(event.getErrorInfo());
	}
}
