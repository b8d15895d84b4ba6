/*
 * Places market-price orders: a buy, or a sell under activity id "1-21-4-4". onWellebexCreate sets
 * the entrust type and labels and turns price entry off. submitOrder takes the direction and
 * entrust prop from entrustView, which must be a TradeMarketEntrustView, and sends a margin or
 * normal confirm packet. The reply gives the order number through the matching packet type.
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
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.AccountUtils;
import com.wellebex.winner.util.CommonUtils;

public class StockMarketBuyActivity extends BuyEntrustActivity {

	/** 市价卖出 (1-21-4-4): the sell side of this screen, selling the holding's sellable amount. */
	private boolean sell;

	/**
	 * After each result, entrust props are reloaded for the current exchange type and the view is
	 * refreshed with the screen's direction.
	 */
	@Override
	protected void onTradeResult(EntrustResult result) {
		super.onTradeResult(result);
		CommonUtils.loadEntrustProps(entrustView.getExchangeType(), this, false);
		refreshView(entrustView.getEntrustBs());
	}

	@Override
	protected String getEntrustNo(INetworkEvent event) {
		// The reply is parsed with the same packet type submitOrder used, chosen again by
		// AccountUtils.isMarginAccount.
		String entrustNo = "";
		if (AccountUtils.isMarginAccount()) {
			MarginEntrustConfirmPacket mPacket = new MarginEntrustConfirmPacket(event.getMessageBody());
	        entrustNo = mPacket.getEntrustNo();
		} else {
			EntrustConfirmPacket packet = new EntrustConfirmPacket(event.getMessageBody());
			entrustNo = packet.getEntrustNo();
		}
		return entrustNo;
	}

	@Override
	public CharSequence getCustomeTitle() {
		return sell ? "市价卖出" : "市价买入";
	}
	
	@Override
	protected void sendEntrustRequest() {
		RequestSender.sendEntrustQuery(dataHandler, null, AccountUtils.isMarginAccount());
	}
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_marketbuy_activity);
		super.onWellebexCreate(savedInstanceState);
		// The buy type 0 is set first and replaced by type 1 when the activity id marks the sell
		// screen.
		setEntrustType(0, "市价买入");
		// Read after super.onWellebexCreate; getCustomeTitle and the setup below depend on it.
		sell = "1-21-4-4".equals(getActivityId());
		if (sell) {
			setEntrustType(1, "市价卖出");
			entrustTitle = "委托卖出";
			entrustView.setEnableLabel("可卖");
		}
		// Price entry is off because the packet carries a fixed price.
		priceEnabled = false;
		if ( WinnerApplication.getInstance().getRuntimeConfig().isCommodityTrade()|| WinnerApplication.getInstance().getRuntimeConfig().isBulkCommodity()){
			entrustView.setCodeLabel("商品代码");
			entrustView.setNameLabel("商品名称");
		}
	}
	
	@Override
	protected void submitOrder() {
		if ( !checkInput()) {
			return;
		}
		TradePacket packet = null;
		boolean isVfund = false;
		// Same confirm-flag rule as the limit buy screen: function "1-27" enabled and market Z or
		// S.
		if(WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled("1-27") && ("Z".equals(marketType) || "S".equals(marketType))) {
			isVfund = true;
		}
		if (AccountUtils.isMarginAccount()) {
			MarginEntrustConfirmPacket mPacket = new MarginEntrustConfirmPacket();
			mPacket.setExchangeType(entrustView.getExchangeType());
			mPacket.setStockCode(entrustView.getStockCode());
			mPacket.setEntrustAmount(entrustView.getAmount());
			// The price is fixed to "1"; the kind of market order comes from the entrust prop.
			mPacket.setEntrustPrice("1");
			// The direction comes from the view, so this one method submits both buys and sells.
			mPacket.setEntrustBs(entrustView.getEntrustBs());
			// entrustView must be a TradeMarketEntrustView here, or the cast throws
			// ClassCastException.
			mPacket.setEntrustProp(((TradeMarketEntrustView) entrustView).getEntrustProp());
			mPacket.setStockAccount(entrustView.getStockAccount());
			if (isVfund) {mPacket.setConfirmFlag("1");}
            packet = mPacket;
		} else {
			EntrustConfirmPacket enPacket = new EntrustConfirmPacket();
			enPacket.setExchangeType(entrustView.getExchangeType());
			enPacket.setStockCode(entrustView.getStockCode());
			enPacket.setEntrustAmount(entrustView.getAmount());
			enPacket.setEntrustPrice("1");
			enPacket.setEntrustBs(entrustView.getEntrustBs());
			enPacket.setEntrustProp(((TradeMarketEntrustView) entrustView).getEntrustProp());
			enPacket.setStockAccount(entrustView.getStockAccount());
			// The risk-match flag goes only on normal accounts with function "1-21-4-27" enabled.
			if (WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled("1-21-4-27")) {
				enPacket.setEligRiskmatchFlag(riskmatchFlag);
			}
			if (isVfund) {enPacket.setConfirmFlag("1");}
            packet = enPacket;
		}
		submitPacket(packet);
	}
}
