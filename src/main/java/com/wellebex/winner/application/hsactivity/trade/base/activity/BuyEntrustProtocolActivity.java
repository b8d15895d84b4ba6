package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.CommonUtils;

/**
 * The base of a protocol market's buy screens: a buy order on EntrustProtocolActivity, whose enable
 * amount is the buyable amount at the price (the screen's submitEntrust: 301, or the market's
 * can-buy count 13001).
 */
public class BuyEntrustProtocolActivity extends EntrustProtocolActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		setEntrustType(0, "买入");
		entrustTitle = "委托买入";
		entrustView.setEnableLabel("可买");
	}

	/** Asks the buyable amount once the stock is known and the price is above zero. */
	@Override
	protected void onPriceChanged(String price) {
		if (stock != null && CommonUtils.toFloat(price) > 1e-05) {
			submitEntrust(price);
		}
	}

	/** The can-buy count's answer (13001) is the enable amount. */
	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		if (event.getFunctionId() == 13001) {
			entrustView.setEnableAmount(new TradePacket(event.getMessageBody()).getInfoByParam("enable_amount"));
			return true;
		}
		return false;
	}
}
