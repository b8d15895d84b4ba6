/*
 * Short-sell order screen. submitEntrust sends a sellable amount query when a price is present,
 * and handleNetworkEvent writes 703 replies into the view. The price type spinner offers only the
 * fixed price entry. submitOrder sends a MarginEntrustPacket with entrust type "7" and side "2".
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloSellableQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.constants.trade.EntrustProp;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.util.ArrayList;

/**
 * 融券卖出
 * 
 *
 */
public class MarginRQMCActivity extends SellEntrustActivity {
	
	/**
	 * The same object as entrustView, cast in onWellebexCreate; initSpinner depends on it being
	 * set.
	 */
	TradeMarketEntrustView marketEntrustView;
	
	/**
	 * A null query leaves the amount untouched. An empty result shows "0". Otherwise the amount
	 * from the first row is shown.
	 */
	private void updateSellableAmount(MarginSloSellableQuery sloSellableQuery) {
		if (sloSellableQuery == null) {
			return;
		}
		if (sloSellableQuery.getRowCount() <= 0) {
			entrustView.setEnableAmount("0");
		} else {
			sloSellableQuery.setIndex(0);
			entrustView.setEnableAmount(sloSellableQuery.getEnableAmount());
		}
	}
	
	/**
	 * The adapter holds one entry, EntrustProp.FIX_PRICE, so the spinner offers only that choice.
	 */
	private void initSpinner() {
		ArrayList<String> spinnerAps = new ArrayList<String>();
		spinnerAps.add(EntrustProp.FIX_PRICE);
		
		ArrayAdapter<String> marketMapIdMap_id = new ArrayAdapter<String>(this, R.layout.trade_mktbuy_item, spinnerAps);
		marketMapIdMap_id.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		marketEntrustView.setPriceTypeAdapter(marketMapIdMap_id);
	}

	@Override
	protected boolean handleNetworkEvent(INetworkEvent networkEvent) {
		boolean handled = false;
		// Only 703 events are handled, and super.handleNetworkEvent is not called, so every other
		// event returns false from this method.
		if (703 == networkEvent.getFunctionId()) {
			handled = true;
			MarginSloSellableQuery sloSellableQuery = new MarginSloSellableQuery(networkEvent.getMessageBody());
			updateSellableAmount(sloSellableQuery);
		}
		return handled;
	}
	
	@Override
	protected String getEntrustNo(INetworkEvent networkEvent) {
		return new MarginEntrustPacket(networkEvent.getMessageBody()).getEntrustNo();
	}

	@Override
	protected void submitEntrust(String price) {
		// An empty price clears the amount text and sends nothing. Otherwise the price argument
		// only decides whether to query, and the price attached is read from the view, only when
		// it is numeric.
		if (CommonUtils.isEmpty(price)) {
			entrustView.setEnableAmount("");
		} else {
			// 融券查可卖
			MarginSloSellableQuery sloSellableQuery = new MarginSloSellableQuery();
			sloSellableQuery.setExchangeType(entrustView.getExchangeType());
			sloSellableQuery.setStockCode(entrustView.getStockCode());
			sloSellableQuery.setEntrustProp(entrustView.getEntrustProp());
			sloSellableQuery.setStockAccount(entrustView.getStockAccount());
			if (CommonUtils.isNumeric(marketEntrustView.getPrice())) {
				sloSellableQuery.setEntrustPrice(marketEntrustView.getPrice());
			}
			RequestSender.sendRequest(sloSellableQuery, dataHandler);
		}
	}
	
	@Override
	public CharSequence getCustomeTitle() {
		return "融券卖出";
	}
	
	@Override
	protected void sendEntrustRequest() {
		// Sends a holdings query to dataHandler rather than an order.
		RequestSender.queryHoldings(dataHandler,null, true);
	}
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_marketbuy_activity);
		super.onWellebexCreate(savedInstanceState);
		
		// 卖出
		entrustView.setEntrustDirection("2");
		
		// 价格修改
		priceEnabled = true;
		// The cast requires the entrust view from this layout to be a TradeMarketEntrustView, or a
		// ClassCastException is thrown.
		marketEntrustView = (TradeMarketEntrustView) entrustView;
		marketEntrustView.setMarketMode(true);
		marketEntrustView.setBalanceVisible(false);
		marketEntrustView.setReferenceVisibility(0);
		
		entrustFunctionId = 704;
		
		// Must run after marketEntrustView is assigned, since initSpinner sets the adapter on it.
		initSpinner();
	}
	
	@Override
	protected void submitOrder() {
		// Nothing is sent unless checkInput passes.
		if (checkInput()) {
			MarginEntrustPacket marginEntrustPacket = new MarginEntrustPacket();
			marginEntrustPacket.setStockAccount(entrustView.getStockAccount());
			marginEntrustPacket.setStockCode(entrustView.getStockCode());
			marginEntrustPacket.setExchangeType(entrustView.getExchangeType());
			
			marginEntrustPacket.setEntrustAmount(entrustView.getAmount());
			
			marginEntrustPacket.setEntrustType("7");
			marginEntrustPacket.setEntrustBs("2");//卖出
			
			//设置价格和委托属性
			if (EntrustProp.FIX_PRICE.equals(((TradeMarketEntrustView) entrustView).getPriceType())) {
				// With the fixed price type the entered price is sent; any other type sends "1".
				marginEntrustPacket.setEntrustPrice(entrustView.getPrice());
			}else {
				marginEntrustPacket.setEntrustPrice("1");
			}
			marginEntrustPacket.setEntrustProp(entrustView.getEntrustProp());
			
			submitPacket(marginEntrustPacket);
		}
	}
}
