package com.wellebex.winner.application.hsactivity.trade.base.items;

/**
 * Told when a row's operation button is tapped.
 */
public interface OptionCallback {

	void onAction(int position);
}
