/*
 * Drives an intention sell form. sendEntrustRequest asks for quotes across "HB,HS,OB,OS", and
 * submitEntrust sends a holdings query whose reply goes to queryCallback. handleNetworkEvent sets
 * the sellable amount when a function 13008 reply arrives. submitOrder sends property "HS0" with
 * no protocol number, since that field is hidden, and handleEntrustResult reports the outcome in a
 * dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural.bargaining;

import android.os.Bundle;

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
 * <p>
 * Description: 意向卖出报价页面
 * </p>
 */
public class IntentionSellActivity extends SellEntrustProtocolActivity {

	/**
	 * Holding-query replies go to this handler rather than dataHandler.
	 */
	protected MessageHandler queryCallback = new IntentionSellHoldingHandler(this);

	@Override
	protected boolean handleNetworkEvent(INetworkEvent message) {
		int functionId = message.getFunctionId();
		boolean isHandle = true;
		// Only function 13008 is handled here, and any other function returns false without
		// calling super.
		if (13008 == functionId) {
			// 查询持仓的返回
			OTCCustomerHoldingQuery customerHoldingQuery = new OTCCustomerHoldingQuery(message.getMessageBody());
			if (customerHoldingQuery != null) {
				customerHoldingQuery.getErrorNum();
				if (customerHoldingQuery.getRowCount() <= 0) {
					entrustView.setEnableAmount("0");
				} else {
					// Zero rows set the sellable amount to "0". Otherwise the last row is used, so
					// 2 rows read index 1.
					customerHoldingQuery.setIndex(customerHoldingQuery.getRowCount() - 1);
					entrustView.setEnableAmount(customerHoldingQuery.getEnableAmount());
				}
			}
		} else {
			isHandle = false;
		}
		return isHandle;
	}

	@Override
	protected void submitEntrust(String price) {
		// The price argument is not used. The query carries exchange type "O1" and property "HS0"
		// and is sent to queryCallback with the flag false.
		final OTCCustomerHoldingQuery holdingQuery = new OTCCustomerHoldingQuery();
		holdingQuery.setExchangeType("O1");
		holdingQuery.setInfoByParam("entrust_prop", "HS0");
		holdingQuery.setStockCode(entrustView.getStockCode());
		holdingQuery.setStockAccount(entrustView.getStockAccount());
		RequestSender.sendRequest(holdingQuery, queryCallback, false);
	}

	@Override
	protected void handleEntrustResult(INetworkEvent message) {
		// An empty or "0" error number means success, and the entrust number is appended when
		// present. Otherwise the error text is shown, or the generic failure text.
		dismissProgressDialog();
		String tip = "";
		String errorNo;
		TradePacket response = new TradePacket(message.getMessageBody());
		errorNo = response.getErrorNum();
		if (CommonUtils.isEmpty(errorNo)
				|| "0".equals(errorNo)) {
			onTradeResult(stock);
			tip = "委托提交成功！";
			final String entrustNo = response.getInfoByParam("entrust_no");
			if (!CommonUtils.isEmpty(entrustNo)) {
				tip += " 委托号：" + entrustNo;
			}
		} else {
			if (CommonUtils.isEmpty(response.getErrorInfo())) {
				tip = "委托失败！";
			} else {
				tip = response.getErrorInfo();
			}
		}
		CommonUtils.showMessageDialog(this, tip, new IntentionSellClickListener(this));
	}

	@Override
	protected String getPriceWarning(String price) {
		// Returns "" without limits. Otherwise a price above the upper limit or below the lower
		// limit gets the matching warning.
		if (limitInfo == null || limitInfo.getUpperLimit() == 0
				|| limitInfo.getLowerLimit() == 0) {
			return "";
		}
		String result = "";

		float buyValue = 0f;
		buyValue = Float.valueOf(price);
		if (buyValue > limitInfo.getUpperLimit()) {
			result = "委托价格高于涨停价，交易可能不会成功";
		} else if (buyValue < limitInfo.getLowerLimit()) {
			result = "委托价格低于跌停价，交易可能不会成功";
		}
		return result;
	}

	@Override
	protected void sendEntrustRequest() {
		// queryFunctionId is set to 6177 before the quote request is sent to dataHandler.
		queryFunctionId = 6177;
		final ThirdMarketQuoteQuery messgage = new ThirdMarketQuoteQuery();
		messgage.setExchangeType("9");
		messgage.setTransType("HB,HS,OB,OS");
		messgage.setFundAccount(entrustView.getStockAccount());
		RequestSender.sendRequest(messgage, dataHandler, true);
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_protocol_buystock_activity);
		super.onWellebexCreate(savedInstanceState);
		// Sets the sell entrust type after super.onWellebexCreate, and then hides the protocol
		// number before initLayout.
		setEntrustType(1, "卖出");
		entrustView.setCodeLabel("股份代码");
		entrustView.setNameLabel("股份名称");
		entrustView.setPriceLabel("委托价格");
		entrustView.setAmountLabel("委托数量");
		entrustView.setEnableLabel("可卖数量");
		entrustView.hideProtocolNo();
		entrustView.initLayout();
	}

	@Override
	protected void submitOrder() {
		// checkInput alone guards the order, which is sent as 13019 with property "HS0".
		if (checkInput()) {
			entrustFunctionId = 13019;
			final OTCDealToEntrust tradePacket = new OTCDealToEntrust();
			tradePacket.setExchangeType(entrustView.getExchangeType());
			tradePacket.setStockCode(entrustView.getStockCode());
			tradePacket.setEntrustAmount(entrustView.getAmount());
			tradePacket.setEntrustPrice(entrustView.getPrice());
			tradePacket.setStockAccount(entrustView.getStockAccount());
			tradePacket.setEntrustProp("HS0");
			submitPacket(tradePacket);
		}
	}
}
