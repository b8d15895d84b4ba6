/*
 * Forwards each network event this message handler receives to the sell activity's
 * handleNetworkEvent, so the sell activity that holds the form handles the reply.
 */
package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

/**
 * The carbon sell's sellable amount (300): shown by the screen's handleNetworkEvent.
 */
class SellAmountQueryHandler extends MessageHandler {

	private final CarbonSellActivity activity;

	SellAmountQueryHandler(CarbonSellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		activity.handleNetworkEvent(event);
	}
}
