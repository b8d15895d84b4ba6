/*
 * Runs the investor buy entrust screen. It sets labels before the form is laid out, sends the
 * quote query in sendEntrustRequest, and uses submitEntrust to ask for the buy-enable amount
 * through a request chosen by trade type and account kind. submitOrder builds the TB0 order from
 * the form and passes it to submitPacket, and handleEntrustResult shows the outcome; replies go to
 * the base class's dataHandler.
 */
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
		setContentView(R.layout.trade_protocol_buystock_activity);
		super.onWellebexCreate(icicle);
		entrustView.setEnableLabel("可买数量");
		entrustView.setCodeLabel( "股份代码");
		entrustView.setNameLabel( "股份名称");
		entrustView.setPriceLabel("委托价格");
		entrustView.setAmountLabel("委托数量");
		entrustView.setEnableLabel("可买数量");
		
		// The form is laid out after the labels are set.
		entrustView.initLayout();
	}

	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		// Defers fully to the base handler.
		return super.handleNetworkEvent(event);
	}

	@Override
	protected void sendEntrustRequest(){
		// Sets queryFunctionId to 6177 together with this request; the exchange type here is "9".
		queryFunctionId     = 6177;
		ThirdMarketQuoteQuery query = new ThirdMarketQuoteQuery();
		query.setExchangeType("9");
		query.setTransType("MS"); //买卖方向:买入:MB;  卖出:MS
		query.setFundAccount(entrustView.getStockAccount()); //股东代码
		RequestAPI.sendRequest(query, dataHandler, true);
	}
	
	@Override
	protected void submitOrder() {
			// Nothing is sent when checkInput fails. Unlike the block-trade screen, the exchange
			// type is taken from the view.
			if (checkInput()) {
				entrustFunctionId = 13019;
				
				OTCDealToEntrust entrustRSP = new OTCDealToEntrust();
				entrustRSP.setExchangeType(entrustView.getExchangeType());
				entrustRSP.setStockCode(entrustView.getStockCode());
				entrustRSP.setEntrustAmount(entrustView.getAmount());
				entrustRSP.setEntrustPrice(entrustView.getPrice());
				entrustRSP.setStockAccount(entrustView.getStockAccount());
				entrustRSP.setEntrustProp("TB0"); //该字段为固定字段，请务必正确填写
				submitPacket(entrustRSP);
			}
	}
	
	/**
	 * 查询可买数量
	 */
	@Override
	protected void submitEntrust(String price){
		// Does nothing until a stock is chosen; a missing stock account only shows a toast.
		if (stock != null) {
			String fundAccount = entrustView.getStockAccount();
			if(fundAccount == null || fundAccount.length() <= 0){
				showToast("股东代码不存在!");
				return;
			}
			String priceType = entrustView.getEntrustProp();
			// A non-default price type sends "1" as the price. Otherwise the price must be
			// numeric, and the price type is set back to the default for the requests below.
			if (!Utils.isEmpty(priceType) && !TradeConstants.DEFAULT_ENTRUST_PROP.equals(priceType)) {
				price = "1";
			} else {
				if (Utils.isEmpty(price) || !Utils.isNumber(price)) {
					return;
				}
				priceType = TradeConstants.DEFAULT_ENTRUST_PROP.toString();
			}
			// For normal trade, OTC accounts use OTCGainCanBuyCount with TB0 like the order, and
			// other accounts use EntrustPricePacket with entrust_bs "1". Margin trade uses
			// MarginEnabledAmountQuery. If neither trade type applies, no request is sent.
			if(TradeTypeUtils.isNormalTrade()){
				if (WinnerApplication.getInstance().getRuntimeConfig().isOtcAccount()){
					OTCGainCanBuyCount gainCanBuyCount = new OTCGainCanBuyCount();
					gainCanBuyCount.setStockAccount(fundAccount);
					gainCanBuyCount.setExchangeType(entrustView.getExchangeType());
					gainCanBuyCount.setStockCode(stock.getCode());
					gainCanBuyCount.setEntrustPrice(price);
					gainCanBuyCount.setInfoByParam("entrust_prop", "TB0");
					RequestAPI.sendTradeRequest(gainCanBuyCount, dataHandler);
				} else {
					EntrustPricePacket entrustPricePacket = new EntrustPricePacket();
					entrustPricePacket.setStockAccount(fundAccount);
					entrustPricePacket.setExchangeType(entrustView.getExchangeType());
					entrustPricePacket.setStockCode(stock.getCode());
					entrustPricePacket
							.setEntrustPrice(price);
					entrustPricePacket
							.setEntrustProp(priceType);
					entrustPricePacket.setEntrustBs("1");
					RequestAPI.sendEntrustPriceRequest(entrustPricePacket, dataHandler);
				}
			} else if (TradeTypeUtils.isMarginTrade()) {
				MarginEnabledAmountQuery query = new MarginEnabledAmountQuery();
                query.setStockAccount(fundAccount);
                query.setExchangeType(entrustView.getExchangeType());
                query.setStockCode(stock.getCode());
                query.setEntrustPrice(price);
                query.setEntrustProp(priceType);
                query.setEntrustBs("1");
                RequestAPI.sendTradeRequest(query, dataHandler);
			}
		}
	}
	
	@Override
	protected String getPriceWarning(String info){
		String tip = "";
		// A warning is given only when both limits are non-zero, and info must parse as a float.
		// With upper 10.5 and lower 8.6, a price of 11 gets the high warning, while 9 returns "",
		// meaning no warning.
		if(limitInfo!= null && !(0 == limitInfo.getUpperLimit()) && !(0 == limitInfo.getLowerLimit())){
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
	protected void handleEntrustResult(INetworkEvent event) {
		dismissProgressDialog();
		String showStr = null;
		// On success, onTradeResult(stock) runs before the entrust number is added to the message.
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
	
}
