/*
 * Sell version of the buy screen, with the same quote query, price-limit warning and result alert,
 * but it gets the sellable amount from a customer holding query. submitEntrust ignores its price
 * and sends that holding query through queryHandler rather than dataHandler. handleNetworkEvent
 * reads replies with function 13008 into the enable-amount field. submitOrder sends an
 * OTCDealToEntrust with prop OS0, and closing the result alert clears the form and sends the quote
 * query again.
 */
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

public class PriceSellActivity extends SellEntrustProtocolActivity {

	@Override
	public void onWellebexCreate(android.os.Bundle savedInstanceState) {
		setContentView(R.layout.trade_protocol_buystock_activity);
		super.onWellebexCreate(savedInstanceState);

		// Direction 2 marks the form as a sell before initLayout builds it.
		entrustView.setEntrustDirection("2");

		entrustView.setCodeLabel("股份代码");
		entrustView.setNameLabel("股份名称");
		entrustView.setPriceLabel("委托价格");
		entrustView.setAmountLabel("委托数量");
		entrustView.setEnableLabel("可卖数量");

		entrustView.initLayout();
	};

	@Override
	protected void submitOrder() {
		if (!checkInput()) {
			return;
		}
		
		entrustFunctionId = 13019;
		OTCDealToEntrust dealToEntrust = new OTCDealToEntrust();
		dealToEntrust.setExchangeType(entrustView.getExchangeType());
		dealToEntrust.setStockCode(entrustView.getStockCode());
		dealToEntrust.setEntrustAmount(entrustView.getAmount());
		dealToEntrust.setEntrustPrice(entrustView.getPrice());
		dealToEntrust.setStockAccount(entrustView.getStockAccount());
		// OS0 is the sell prop, paired with OB0 on the buy screen.
		dealToEntrust.setEntrustProp("OS0");
		submitPacket(dealToEntrust);
	}

	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		// Only 13008 replies are handled here and consumed by returning true; every other event
		// returns false and, unlike on the buy screen, never reaches the base class.
		if (13008 == event.getFunctionId()) {
			OTCCustomerHoldingQuery customerHoldingQuery = new OTCCustomerHoldingQuery(
					event.getMessageBody());
			if (customerHoldingQuery != null) {
				customerHoldingQuery.getErrorNum();
				int rec = customerHoldingQuery.getRowCount();

				// No holding rows means nothing can be sold, so the field shows 0.
				if (rec <= 0) {
					entrustView.setEnableAmount("0");
				} else {
					// The last row is read; with 3 rows the index is 2.
					customerHoldingQuery.setIndex(customerHoldingQuery
							.getRowCount() - 1);
					String canSell = customerHoldingQuery.getEnableAmount(); // 可卖数量
					entrustView.setEnableAmount(canSell);
				}
			}
			return true;
		}
		return false;
	}

	@Override
	protected void handleEntrustResult(INetworkEvent event) {
		dismissProgressDialog();
		TradePacket packet = new TradePacket(event.getMessageBody());
		String message = "委托失败！";
		if (CommonUtils.isEmpty(packet.getErrorNum())
				|| "0".equals(packet.getErrorNum())) {
			onTradeResult(stock);
			message = "委托提交成功！";
			String entrustNo = packet.getInfoByParam("entrust_no");
			if (!CommonUtils.isEmpty(entrustNo)) {
				message = "委托提交成功！ 委托号：" + entrustNo;
			}
		} else {
			if (!CommonUtils.isEmpty(packet.getErrorInfo())) {
				message = packet.getErrorInfo();
			}
		}
		// The alert's button clears the inputs and sends the quote query again through
		// PriceSellClickListener.
		CommonUtils.showAlert(this, message, new PriceSellClickListener(this));
	}
	
	@Override
	protected String getPriceWarning(String strPrice) {
		String hint = "";
		// Zero or missing limits give no warning; otherwise strPrice must parse as a float, or
		// Float.valueOf throws.
		if (limitInfo == null || limitInfo.getUpperLimit() == 0
				|| limitInfo.getLowerLimit() == 0) {
			return hint;
		}
		float price = Float.valueOf(strPrice);
		if (price > limitInfo.getUpperLimit()) {
			hint = "委托价格高于涨停价，交易可能不会成功";
		} else if (price < limitInfo.getLowerLimit()) {
			hint = "委托价格低于跌停价，交易可能不会成功";
		}
		return hint;
	}

	/**
	 * Holding queries reply through this handler, not dataHandler.
	 */
	protected MessageHandler queryHandler = new HoldingQueryHandler(this);

	@Override
	protected void submitEntrust(String price) {
		// The price argument is unused, because the sellable amount comes from holdings rather
		// than from a price.
		OTCCustomerHoldingQuery customerHoldingQuery = new OTCCustomerHoldingQuery();
		// Exchange type O1 and prop OS0 are fixed; the code and account come from the form.
		customerHoldingQuery.setExchangeType("O1");
		customerHoldingQuery.setInfoByParam("entrust_prop", "OS0");
		customerHoldingQuery.setStockCode(entrustView.getStockCode());
		customerHoldingQuery.setStockAccount(entrustView.getStockAccount());

		// This query goes through queryHandler with false as the third argument, while the quote
		// query uses dataHandler and true.
		RequestSender.sendQuery(customerHoldingQuery, queryHandler, false);

	}

	@Override
	protected void sendEntrustRequest() {
		// This is the same quote query as on the buy screen, with queryFunctionId set to 6177
		// first.
		queryFunctionId = 6177;
		ThirdMarketQuoteQuery quoteQuery = new ThirdMarketQuoteQuery();
		quoteQuery.setExchangeType("9");
		quoteQuery.setTransType("HB,HS,OB,OS");
		quoteQuery.setFundAccount(entrustView.getStockAccount());
		RequestSender.sendQuery(quoteQuery, dataHandler, true);
	}
}
