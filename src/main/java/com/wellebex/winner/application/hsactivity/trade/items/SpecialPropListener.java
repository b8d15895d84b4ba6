package com.wellebex.winner.application.hsactivity.trade.items;

/**
 * Told when a TradeSpecialPropEntrustView's entrust property is set.
 */
public interface SpecialPropListener {

	void onSpecialPropChanged(String entrustProp);
}
