/*
 * Places a buy order at the entered price. submitOrder checks input, builds a margin or normal
 * confirm packet from entrustView with a fixed direction and entrust prop, and hands it to
 * submitPacket. getPriceWarning compares the price with the upper and lower limit prices, and
 * getEntrustNo reads the order number from the reply. Subclasses may swap the layout through
 * setContentLayout.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.AccountUtils;

public class StockBuyActivity extends BuyEntrustActivity {

	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		// The base class still handles the event, but this override always reports false, whatever
		// the base returns.
		super.handleNetworkEvent(event);
		return false;
	}

	@Override
	protected String getEntrustNo(INetworkEvent event) {
		EntrustConfirmPacket packet = new EntrustConfirmPacket(event.getMessageBody());
		return  packet.getEntrustNo();
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "委托买入"; 
	}

	@Override
	protected String getPriceWarning(String entrustPrice) {
		String warning = "";
		// A missing limit record or a zero limit gives no warning. Example: limits 9.00 and 11.00
		// with price "11.50" give the high warning, while "10.00" gives "". entrustPrice must
		// parse as a float, or Float.valueOf throws NumberFormatException.
		if ( limitInfo != null && limitInfo.getUpperLimit() != 0.0 && limitInfo.getLowerLimit() != 0.0 ) {
			float upperLimit = limitInfo.getUpperLimit();
			float lowerLimit = limitInfo.getLowerLimit();
			float f = Float.valueOf(entrustPrice);
			if ( f > upperLimit ) {
				warning = "委托价格高于涨停价，交易可能不会成功";
			} else if ( f < lowerLimit ) {
				warning = "委托价格低于跌停价，交易可能不会成功";
			}
		}
		return warning;
	}

	@Override
	protected void sendEntrustRequest() {
		RequestSender.sendEntrustQuery(dataHandler, null, AccountUtils.isMarginAccount());
	}
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// The layout comes from an overridable method and is set before super.onWellebexCreate.
		// entrustView is used only after super returns.
		setContentLayout();
		super.onWellebexCreate(savedInstanceState);
		if ( WinnerApplication.getInstance().getRuntimeConfig().isCommodityTrade() || WinnerApplication.getInstance().getRuntimeConfig().isBulkCommodity() ){
			entrustView.setCodeLabel("商品代码");
			entrustView.setNameLabel("商品名称");
		}
	}
	
	@Override
	protected void submitOrder() {
		if ( !checkInput()) {
			return;
		}
		boolean isVfund = false;
		// Function "1-27" enabled with market type Z or S marks the order with confirm flag "1",
		// on both packet kinds.
		if(WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled("1-27") && ("Z".equals(marketType) || "S".equals(marketType))) {
			isVfund = true;
		}
		TradePacket packet = null;
		if (AccountUtils.isMarginAccount()) {
			MarginEntrustConfirmPacket mPacket = new MarginEntrustConfirmPacket();
			mPacket.setExchangeType(entrustView.getExchangeType());
			mPacket.setStockCode(entrustView.getStockCode());
			mPacket.setEntrustAmount(entrustView.getAmount());
			mPacket.setEntrustPrice(entrustView.getPrice());
			// Direction "1" and prop "0" are fixed on this screen; only the entry fields vary.
			mPacket.setEntrustBs("1");
			mPacket.setEntrustProp("0");
			mPacket.setStockAccount(entrustView.getStockAccount());
			if (isVfund) {mPacket.setConfirmFlag("1");}
            packet = mPacket;
		} else {
			EntrustConfirmPacket enPacket = new EntrustConfirmPacket();
			enPacket.setExchangeType(entrustView.getExchangeType());
			enPacket.setStockCode(entrustView.getStockCode());
			enPacket.setEntrustAmount(entrustView.getAmount());
			enPacket.setEntrustPrice(entrustView.getPrice());
			enPacket.setEntrustBs("1");
			enPacket.setEntrustProp("0");
			enPacket.setStockAccount(entrustView.getStockAccount());
			// The risk-match flag is sent only on normal accounts, and only when function
			// "1-21-4-27" is enabled.
			if (WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled("1-21-4-27")) {
				enPacket.setEligRiskmatchFlag(riskmatchFlag);
			}
			if (isVfund) {enPacket.setConfirmFlag("1");}
            packet = enPacket;
		}
		submitPacket(packet);
	}

	/**
	 * Subclasses override this to use another layout.
	 */
	protected void setContentLayout() {
		setContentView(R.layout.trade_stock_buystock_activity);
	}
}
