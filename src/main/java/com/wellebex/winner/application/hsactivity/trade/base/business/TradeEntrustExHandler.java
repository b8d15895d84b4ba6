package com.wellebex.winner.application.hsactivity.trade.base.business;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * An order entry business that also handles its failed answers.
 */
public interface TradeEntrustExHandler {

	/** Returns true when the error was handled; false shows the server's text. */
	boolean handleErrorEvent(INetworkEvent event);
}
