package com.wellebex.winner.application.hsactivity.trade.cultural.bargaining;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

/**
 * Takes the transfer sell's holding answers (13008): the sellable amount, shown by the screen's
 * handleNetworkEvent.
 */
class ConfirmSellHoldingHandler extends MessageHandler {
	final ConfirmSellActivity activity;

	ConfirmSellHoldingHandler(ConfirmSellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		activity.handleNetworkEvent(event);
	}
}
