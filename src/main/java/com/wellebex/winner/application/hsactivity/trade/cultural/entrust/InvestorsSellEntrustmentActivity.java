/*
 * Runs the investor sell entrust screen. The quote query in sendEntrustRequest asks for the MB
 * side, and submitEntrust sends a holdings query with TS0 whose reply, through queryListener, lets
 * handleNetworkEvent set the sell-enable amount. submitOrder sends the TS0 order from the form,
 * and handleEntrustResult reports the outcome in a dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural.entrust;

import android.content.DialogInterface;
import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.cultural.OTCDealToEntrust;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCCustomerHoldingQuery;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustProtocolActivity;
import com.wellebex.winner.network.RequestAPI;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.util.Utils;

/**
  * 投资者卖出委托
 */

public class InvestorsSellEntrustmentActivity extends SellEntrustProtocolActivity
{
	@Override
	public void onWellebexCreate(Bundle icicle) {
		setContentView(R.layout.trade_protocol_buystock_activity);
		super.onWellebexCreate(icicle);
		// marketType is set after the base create has run.
		marketType = "2";

		entrustView.setCodeLabel("股份代码");
		entrustView.setNameLabel("股份名称");
		entrustView.setPriceLabel("委托价格");
		entrustView.setAmountLabel("委托数量");
		entrustView.setEnableLabel("可卖数量");

		entrustView.initLayout();
	}

	@Override
	protected void sendEntrustRequest(){
		queryFunctionId     = 6177;
		ThirdMarketQuoteQuery query = new ThirdMarketQuoteQuery();
		query.setExchangeType("9");
		query.setTransType("MB"); //买卖方向:买入:MB;  卖出:MS
		query.setFundAccount(entrustView.getStockAccount()); //股东代码
		RequestAPI.sendRequest(query, dataHandler, true);
	}
	
	@Override
	protected String getPriceWarning(String info){
		String tip = "";
		if(limitInfo != null  && !(0 == limitInfo.getUpperLimit()) && !(0 == limitInfo.getLowerLimit())){
			float inputPrice = Float.valueOf(info);
			if(inputPrice > limitInfo.getUpperLimit()){
				tip  = "委托价格高于涨停价，交易可能不会成功" ;
			}else if(inputPrice < limitInfo.getLowerLimit()){
				tip  = "委托价格低于跌停价，交易可能不会成功" ;
			}
		}
		return tip;
	}

	@Override
	protected void submitEntrust(String quoteStr)
	{
		//可卖
		OTCCustomerHoldingQuery customerHoldQuery = new OTCCustomerHoldingQuery();
		customerHoldQuery.setExchangeType("O1");
		customerHoldQuery.setInfoByParam("entrust_prop", "TS0");
		customerHoldQuery.setStockCode(entrustView.getStockCode());
		customerHoldQuery.setStockAccount(entrustView.getStockAccount());
		RequestAPI.sendRequest(customerHoldQuery, queryListener, false);
	}
	/**
	 * Sends holdings replies to this class's handleNetworkEvent rather than to the base
	 * dataHandler.
	 */
	protected NetworkListener queryListener = new NetworkListener() {
		@Override
		public void onResponse(INetworkEvent event) {
			InvestorsSellEntrustmentActivity.this.handleNetworkEvent(event);
		}
	};
	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		// Handles only 13008 replies and returns false for every other id without calling the base
		// handler.
		boolean result = false;
		if (13008 == event.getFunctionId()) {
			OTCCustomerHoldingQuery customerHoldQuery = new OTCCustomerHoldingQuery(event.getMessageBody());
			if (customerHoldQuery != null) {
				String errorNum = customerHoldQuery.getErrorNum();
				if (!Utils.isEmpty(errorNum) && !"0".equals(errorNum)) {
					String errorInfo = customerHoldQuery.getErrorInfo();
					// Shows the server error text, or a fixed "query failed" message when that
					// text is empty.
					Utils.showDialog(this, Utils.isEmpty(errorInfo) ? "查询可卖数量失败！" : errorInfo, new DialogInterface.OnClickListener()
					{	@Override
						public void onClick(DialogInterface dialog, int which)
						{
						}
					});
				} else if (customerHoldQuery.getRowCount() <= 0) {
					entrustView.setEnableAmount("0");
				} else {
					// Reads the last row, e.g. index 2 when there are 3 rows; with no rows the
					// amount is set to "0".
					customerHoldQuery.setIndex(customerHoldQuery.getRowCount() - 1);
					entrustView.setEnableAmount(customerHoldQuery.getEnableAmount());
				}
			}
			result = true;
		}
		return result;
	}

	@Override
	protected void handleEntrustResult(INetworkEvent event) {
		dismissProgressDialog();
		String showStr = null;
		// On success, onTradeResult(stock) runs and the entrust number is added when present.
		TradePacket resultSet = new TradePacket(event.getMessageBody());
		if (!Utils.isEmpty(resultSet.getErrorNum())
				&& !("0".equals(resultSet.getErrorNum()))) {
			if (!Utils.isEmpty(resultSet.getErrorInfo())) {
				showStr = resultSet.getErrorInfo();
			} else {
				showStr = "委托失败！";
			}
		} else {
			onTradeResult(stock);
			showStr = "委托提交成功！";
			String entrustNum = resultSet.getInfoByParam("entrust_no");
			 if(!Utils.isEmpty(entrustNum)){
			showStr = "委托提交成功！ 委托号：" + entrustNum;}
		}
		Utils.showDialog(this, showStr, new DialogInterface.OnClickListener()
		{	@Override
			public void onClick(DialogInterface dialog, int which)
			{
			}
		});
	}
	
	@Override
	protected void submitOrder() {
			// Nothing is sent when checkInput fails; the exchange type comes from the view.
			if (checkInput()) {
				entrustFunctionId = 13019;
				
				OTCDealToEntrust entrustRSP = new OTCDealToEntrust();
				entrustRSP.setExchangeType(entrustView.getExchangeType());
				entrustRSP.setStockCode(entrustView.getStockCode());
				entrustRSP.setEntrustAmount(entrustView.getAmount());
				entrustRSP.setEntrustPrice(entrustView.getPrice());
				entrustRSP.setStockAccount(entrustView.getStockAccount());
				entrustRSP.setEntrustProp("TS0"); //该字段为固定字段，请务必正确填写
				
				submitPacket(entrustRSP);
			}
	}
	
}
