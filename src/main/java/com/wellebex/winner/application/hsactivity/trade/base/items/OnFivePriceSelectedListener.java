package com.wellebex.winner.application.hsactivity.trade.base.items;

/**
 * Told which level of a {@link FivePriceInfoView} was tapped.
 */
public interface OnFivePriceSelectedListener {

	/**
	 * presetDirection is the order the level serves ("1" buy at an offer, "2" sell at a bid),
	 * presetPercent the share of the enable amount to preset (null: none), price the level's price.
	 */
	void onPriceSelected(String presetDirection, String presetPercent, String price);
}
