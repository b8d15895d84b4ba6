package com.wellebex.winner.application.hsactivity.trade.base.business;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * The behaviour of a currency tab page (WinnerTradeMoneyPage): its money query.
 */
public interface TradeMoneyBusiness {

	TablePacket onCreatePacket();
}
