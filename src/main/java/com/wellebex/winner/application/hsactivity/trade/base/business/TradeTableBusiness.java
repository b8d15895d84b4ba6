package com.wellebex.winner.application.hsactivity.trade.base.business;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * The behaviour of a table page (WinnerTradeTablePage): the query it lists and the answers to
 * any other request.
 */
public interface TradeTableBusiness {

	TablePacket onCreatePacket();

	void handleOtherEvent(INetworkEvent event);
}
