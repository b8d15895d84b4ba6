package com.wellebex.winner.application.hsactivity.trade.base.interfaces;

/**
 * Marks the trade home screens: the trade home and the more-trade guide.
 */
public interface TradeHomePage {
}
