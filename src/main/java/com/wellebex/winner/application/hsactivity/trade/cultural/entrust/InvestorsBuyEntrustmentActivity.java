package com.wellebex.winner.application.hsactivity.trade.cultural.entrust;

import android.content.DialogInterface;
import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.cultural.OTCDealToEntrust;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCGainCanBuyCount;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustProtocolActivity;
import com.wellebex.winner.data.trade.TradeConstants;
import com.wellebex.winner.network.RequestAPI;
import com.wellebex.winner.util.TradeTypeUtils;
import com.wellebex.winner.util.Utils;

/**
  *  投资者买入委托
 */
public class InvestorsBuyEntrustmentActivity extends BuyEntrustProtocolActivity {

	@Override
	public void onWellebexCreate(Bundle icicle) {
		// The layout is set before the base setup runs.
		setContentView(R.layout.trade_protocol_buystock_activity);
		super.onWellebexCreate(icicle);
		inputPanel.setEnableAmountLabel("可买数量");
		inputPanel.setCodeLabel( "股份代码");
		inputPanel.setNameLabel( "股份名称");
		inputPanel.setPriceLabel("委托价格");
		inputPanel.setAmountLabel("委托数量");
		inputPanel.setEnableAmountLabel("可买数量");
		
		// The view and data are initialised after the labels are set.
		inputPanel.initView();
		inputPanel.initData();
	}

	@Override
	protected boolean handleEvent(INetworkEvent event) {
		return super.handleEvent(event);
	}

	@Override
	protected void queryQuote(){
		// The buy screen requests MS quotes, while the sell screen requests MB.
		quoteFunctionId     = 6177;
		ThirdMarketQuoteQuery query = new ThirdMarketQuoteQuery();
		query.setExchangeType("9");
		query.setTransType("MS"); //买卖方向:买入:MB;  卖出:MS
		query.setFundAccount(inputPanel.getStockAccount()); //股东代码
		RequestAPI.sendRequest(query, quoteListener, true);
	}
	
	@Override
	protected void submit() {
			if (checkInput()) {
				entrustFunctionId = 13019;
				
				OTCDealToEntrust entrustRSP = new OTCDealToEntrust();
				entrustRSP.setExchangeType(inputPanel.getExchangeType());
				entrustRSP.setStockCode(inputPanel.getStockCode());
				entrustRSP.setEntrustAmount(inputPanel.getEntrustAmount());
				entrustRSP.setEntrustPrice(inputPanel.getEntrustPrice());
				entrustRSP.setStockAccount(inputPanel.getStockAccount());
				entrustRSP.setEntrustProp("TB0"); //该字段为固定字段，请务必正确填写
				sendEntrust(entrustRSP);
			}
	}
	
	/**
	 * 查询可买数量
	 */
	@Override
	protected void submitEntrust(String price){
		if (stockInfo != null) {
			String fundAccount = inputPanel.getStockAccount();
			if(fundAccount == null || fundAccount.length() <= 0){
				showToast("股东代码不存在!");
				return;
			}
			String priceType = inputPanel.getPriceType();
			if (!Utils.isEmpty(priceType) && !TradeConstants.DEFAULT_ENTRUST_PROP.equals(priceType)) {
				price = "1";
			} else {
				if (Utils.isEmpty(price) || !Utils.isNumber(price)) {
					return;
				}
				// Gives the non-OTC and margin requests the default price type.
				priceType = TradeConstants.DEFAULT_ENTRUST_PROP.toString();
			}
			if(TradeTypeUtils.isNormalTrade()){
				// OTC accounts use the can-buy query with TB0. Other normal accounts use the
				// entrust-price request with direction "1".
				if (WinnerApplication.getInstance().getRuntimeConfig().isOtcAccount()){
					OTCGainCanBuyCount gainCanBuyCount = new OTCGainCanBuyCount();
					gainCanBuyCount.setStockAccount(fundAccount);
					gainCanBuyCount.setExchangeType(inputPanel.getExchangeType());
					gainCanBuyCount.setStockCode(stockInfo.getCode());
					gainCanBuyCount.setEntrustPrice(price);
					gainCanBuyCount.setInfoByParam("entrust_prop", "TB0");
					RequestAPI.sendTradeRequest(gainCanBuyCount, quoteListener);
				} else {
					EntrustPricePacket entrustPricePacket = new EntrustPricePacket();
					entrustPricePacket.setStockAccount(fundAccount);
					entrustPricePacket.setExchangeType(inputPanel.getExchangeType());
					entrustPricePacket.setStockCode(stockInfo.getCode());
					entrustPricePacket
							.setEntrustPrice(price);
					entrustPricePacket
							.setEntrustProp(priceType);
					entrustPricePacket.setEntrustBs("1");
					RequestAPI.sendEntrustPriceRequest(entrustPricePacket, quoteListener);
				}
			} else if (TradeTypeUtils.isMarginTrade()) {
				MarginEnabledAmountQuery query = new MarginEnabledAmountQuery();
                query.setStockAccount(fundAccount);
                query.setExchangeType(inputPanel.getExchangeType());
                query.setStockCode(stockInfo.getCode());
                query.setEntrustPrice(price);
                query.setEntrustProp(priceType);
                query.setEntrustBs("1");
                RequestAPI.sendTradeRequest(query, quoteListener);
			}
		}
	}
	
	@Override
	protected String checkPriceLimit(String info){
		String tip = "";
		if(priceLimit!= null && !(0 == priceLimit.getUpperLimit()) && !(0 == priceLimit.getLowerLimit())){
			float inputPrice = Float.valueOf(info);
			if(inputPrice > priceLimit.getUpperLimit()){
				tip  = "委托价格高于涨停价，交易可能不会成功" ;
			}else if(inputPrice < priceLimit.getLowerLimit()){
				tip  = "委托价格低于跌停价，交易可能不会成功" ;
			}
		}
		return tip;
	}
	
	@Override
	protected void onEntrustResult(INetworkEvent event) {
		dismissProgressDialog();
		String showStr = null;
		TradePacket resultSet = new TradePacket(event.getMessageBody());
		// An empty or "0" error number counts as success. Success resets the form and adds
		// entrust_no when present.
		if (!Utils.isEmpty(resultSet.getErrorNum())
				&& !("0".equals(resultSet.getErrorNum()))) {
			if (!Utils.isEmpty(resultSet.getErrorInfo())) {
				showStr = resultSet.getErrorInfo();
			} else {
				showStr = "委托失败！";
			}
		} else {
			resetForm(true);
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
	
}
