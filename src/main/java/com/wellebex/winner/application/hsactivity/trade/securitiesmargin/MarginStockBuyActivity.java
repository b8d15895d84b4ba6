/*
 * Runs a buy-entrust screen whose order goes out as a MarginEntrustConfirmPacket with buy
 * direction "1" and entrust property "0". onWellebexCreate sets the layout through the overridable
 * initLayout, runs the superclass setup and then sets entrustFunctionId to 302. getEntrustNo reads
 * the entrust number from the reply with the same packet type.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * 担保证券买入
 * 
 */
public class MarginStockBuyActivity extends BuyEntrustActivity {

	@Override
	protected String getEntrustNo(INetworkEvent msg) {
		MarginEntrustConfirmPacket packet = new MarginEntrustConfirmPacket(msg.getMessageBody());
		return packet.getEntrustNo();
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "委托买入";
	}

	@Override
	protected void sendEntrustRequest() {
		RequestSender.send(dataHandler, null, true);
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// The layout is set before super.onWellebexCreate. initLayout is protected, so a subclass
		// can supply another layout here.
		initLayout();
		super.onWellebexCreate(savedInstanceState);
		entrustFunctionId = 302;
	}

	@Override
	protected void submitOrder() {
		if (!checkInput()) {
			return;
		}

		// The confirm flag is set only when function "1-27" is enabled and marketType is "Z" or
		// "S". For example, with the function enabled but marketType "H", the packet carries no
		// confirm flag.
		boolean confirm = WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled("1-27")&&("Z".equals(marketType) || "S".equals(marketType));
		MarginEntrustConfirmPacket packet = new MarginEntrustConfirmPacket();
		packet.setExchangeType(entrustView.getExchangeType());
		packet.setStockCode(entrustView.getStockCode());
		packet.setEntrustAmount(entrustView.getAmount());
		packet.setEntrustPrice(entrustView.getPrice());
		packet.setEntrustBs("1");
		packet.setStockAccount(entrustView.getStockAccount());
		packet.setEntrustProp("0");
		if (confirm)
			packet.setConfirmFlag("1");
		submitPacket(packet);

	}

	/**
	 * Subclasses can override this to use another layout; it runs before super.onWellebexCreate.
	 */
	protected void initLayout() {
		setContentView(R.layout.trade_stock_buystock_activity);
	}
}
