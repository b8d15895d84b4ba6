package com.wellebex.winner.application.hsactivity.trade.cultural.bargaining;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.cultural.OTCDealToEntrust;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCCustomerHoldingQuery;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustProtocolActivity;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.MessageHandler;

/**
 * Limit-price sell screen. It sends OS0 orders and reads the sellable amount from the holding
 * query.
 */
public class PriceSellActivity extends SellEntrustProtocolActivity {

	@Override
	public void onWellebexCreate(android.os.Bundle savedInstanceState) {
		setContentView(R.layout.trade_protocol_buystock_activity);
		super.onWellebexCreate(savedInstanceState);

		// Sell direction "2" is set after the base create has run.
		setEntrustBs("2");

		entrustForm.setStockCodeLabel("股份代码");
		entrustForm.setStockNameLabel("股份名称");
		entrustForm.setPriceLabel("委托价格");
		entrustForm.setAmountLabel("委托数量");
		entrustForm.setEnableAmountLabel("可卖数量");

		entrustForm.updateLabels();
		entrustForm.updateViews();
	};

	@Override
	protected void doEntrust() {
		if (!checkInput()) {
			return;
		}
		
		entrustFunctionId = 13019;
		OTCDealToEntrust dealToEntrust = new OTCDealToEntrust();
		dealToEntrust.setExchangeType(entrustForm.getExchangeType());
		dealToEntrust.setStockCode(entrustForm.getStockCode());
		dealToEntrust.setEntrustAmount(entrustForm.getEntrustAmount());
		dealToEntrust.setEntrustPrice(entrustForm.getEntrustPrice());
		dealToEntrust.setStockAccount(entrustForm.getStockAccount());
		// Sell orders always carry OS0, whatever entrust prop the form holds.
		dealToEntrust.setEntrustProp("OS0");
		confirmEntrust(dealToEntrust);
	}

	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		// Only holding replies (13008) are handled and reported as consumed. Other events return
		// false and, unlike the buy screen, are not passed to the base class.
		if (13008 == event.getFunctionId()) {
			OTCCustomerHoldingQuery customerHoldingQuery = new OTCCustomerHoldingQuery(
					event.getMessageBody());
			if (customerHoldingQuery != null) {
				customerHoldingQuery.getErrorNum();
				int rec = customerHoldingQuery.getRowCount();

				// No rows gives a sellable amount of "0". With several rows, the last row's amount
				// is used.
				if (rec <= 0) {
					entrustForm.setEnableAmount("0");
				} else {
					customerHoldingQuery.setIndex(customerHoldingQuery
							.getRowCount() - 1);
					String canSell = customerHoldingQuery.getEnableAmount(); // 可卖数量
					entrustForm.setEnableAmount(canSell);
				}
			}
			return true;
		}
		return false;
	}

	@Override
	protected void onEntrustResult(INetworkEvent event) {
		dismissProgressDialog();
		TradePacket packet = new TradePacket(event.getMessageBody());
		String message = "委托失败！";
		if (CommonUtils.isEmpty((CharSequence) packet.getErrorNum())
				|| "0".equals(packet.getErrorNum())) {
			resetForm(true);
			message = "委托提交成功！";
			String entrustNo = packet.getInfoByParam("entrust_no");
			if (!CommonUtils.isEmpty((CharSequence) entrustNo)) {
				message = "委托提交成功！ 委托号：" + entrustNo;
			}
		} else {
			if (!CommonUtils.isEmpty((CharSequence) packet.getErrorInfo())) {
				message = packet.getErrorInfo();
			}
		}
		CommonUtils.showAlert(this, message, new PriceSellClickListener(this));
	}
	
	@Override
	protected String getPriceWarning(String strPrice) {
		String hint = "";
		if (priceLimit == null || priceLimit.getUpperLimit() == 0
				|| priceLimit.getLowerLimit() == 0) {
			return hint;
		}
		float price = Float.valueOf(strPrice);
		if (price > priceLimit.getUpperLimit()) {
			hint = "委托价格高于涨停价，交易可能不会成功";
		} else if (price < priceLimit.getLowerLimit()) {
			hint = "委托价格低于跌停价，交易可能不会成功";
		}
		return hint;
	}

	/**
	 * Holding queries reply through this handler, not responseListener.
	 */
	protected MessageHandler queryHandler = new HoldingQueryHandler(this);

	@Override
	protected void queryEnableAmount(String price) {
		OTCCustomerHoldingQuery customerHoldingQuery = new OTCCustomerHoldingQuery();
		customerHoldingQuery.setExchangeType("O1");
		customerHoldingQuery.setInfoByParam("entrust_prop", "OS0");
		customerHoldingQuery.setStockCode(entrustForm.getStockCode());
		customerHoldingQuery.setStockAccount(entrustForm.getStockAccount());

		RequestSender.sendQuery(customerHoldingQuery, queryHandler, false);

	}

	@Override
	protected void queryQuote() {
		queryFunctionId = 6177;
		ThirdMarketQuoteQuery quoteQuery = new ThirdMarketQuoteQuery();
		quoteQuery.setExchangeType("9");
		quoteQuery.setTransType("HB,HS,OB,OS");
		quoteQuery.setFundAccount(entrustForm.getStockAccount());
		RequestSender.sendQuery(quoteQuery, responseListener, true);
	}
}
