package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Bundle;

import com.wellebex.winner.util.CommonUtils;

/**
 * The base of the buy screens: a buy order on EntrustActivity, whose enable amount is the
 * buyable amount at the price (301).
 */
public class BuyEntrustActivity extends EntrustActivity {

	/** The risk match flag an order carries when risk matching (1-21-4-27) is on. */
	protected String riskmatchFlag = "0";

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		setEntrustType(0, "买入");
		entrustTitle = "委托买入";
		entrustView.setEnableLabel("可买");
	}

	/** Fills an empty price field with the first offer above zero, the lowest first. */
	@Override
	protected void setFirstValidPrice(String price1, String price2, String price3, String price4, String price5) {
		if (CommonUtils.isEmpty(entrustView.getPrice())) {
			for (String price : new String[] { price1, price2, price3, price4, price5 }) {
				if (CommonUtils.toFloat(price) > 1e-05) {
					entrustView.setPrice(price);
					break;
				}
			}
		}
	}

	/** Asks the buyable amount once the stock is known and the price is above zero. */
	@Override
	protected void onPriceChanged(String price) {
		if (stock != null && CommonUtils.toFloat(price) > 1e-05) {
			submitEntrust(price);
		}
	}
}
