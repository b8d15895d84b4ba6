package com.wellebex.winner.application.hsactivity.trade.base.business;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * The behaviour of a history page (WinnerTradeHistroyPage): the query for a date range and the
 * field its rows are grouped by.
 */
public interface TradeHistroyHandler {

	/** The field whose value heads each group of rows, or null for no groups. */
	String getGroup();

	/** The query of the range, dates yyyyMMdd. */
	TablePacket loadHistroy(String startDate, String endDate);
}
