package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

/**
 * Takes the answer of the order page's list query to the page's list.
 */
class EntrustHandler extends MessageHandler {

	final WinnerTradeEntrustPage page;

	EntrustHandler(WinnerTradeEntrustPage page) {
		this.page = page;
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		page.handleListEvent(event);
	}
}
