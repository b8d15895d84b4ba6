package com.wellebex.winner.application.hsactivity.trade.cultural;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

/**
 * Takes the cultural sell's holding answers (13008, 300): the sellable amount, shown by the
 * screen's handleNetworkEvent.
 */
class SellQueryCallback extends MessageHandler {
	final CulturalSellActivity activity;

	SellQueryCallback(CulturalSellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		activity.handleNetworkEvent(event);
	}
}
