/*
 * Buy screen that prices a buy order, asks how much can be bought, and submits the order. The base
 * activity drives the flow: submitEntrust receives a price and sends an enable-amount query chosen
 * by account type, submitOrder checks the form and sends an OTCDealToEntrust with prop OB0, and
 * handleEntrustResult turns the reply into an alert. Closing that alert clears the form and calls
 * sendEntrustRequest, which runs the quote query again. Replies to the queries sent here go to the
 * inherited dataHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural.bargaining;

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
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.AccountUtils;
import com.wellebex.winner.util.CommonUtils;

public class PriceBuyActivity extends BuyEntrustProtocolActivity {

	@Override
	public void onWellebexCreate(android.os.Bundle savedInstanceState) {
		setContentView(R.layout.trade_protocol_buystock_activity);
		// The layout is set before the base create runs. Labels are changed afterwards, and
		// initLayout lays the form out.
		super.onWellebexCreate(savedInstanceState);

		entrustView.setEnableLabel("可买数量");
		entrustView.setCodeLabel("股份代码");
		entrustView.setNameLabel("股份名称");
		entrustView.setPriceLabel("委托价格");
		entrustView.setAmountLabel("委托数量");
		entrustView.setEnableLabel("可买数量");

		// initLayout comes last so the form is built with the labels set just above.
		entrustView.initLayout();
	};

	@Override
	protected void submitOrder() {
		// Nothing is sent when the base class's input check fails.
		if (!checkInput()) {
			return;
		}
		
		// The function id is stored on the activity before the packet goes out; the sell screen
		// uses the same id, 13019.
		entrustFunctionId = 13019;
		OTCDealToEntrust dealToEntrust = new OTCDealToEntrust();
		dealToEntrust.setExchangeType(entrustView.getExchangeType());
		dealToEntrust.setStockCode(entrustView.getStockCode());
		dealToEntrust.setEntrustAmount(entrustView.getAmount());
		dealToEntrust.setEntrustPrice(entrustView.getPrice());
		dealToEntrust.setStockAccount(entrustView.getStockAccount());
		// OB0 is the buy prop; the sell screen sends OS0 on the same packet type.
		dealToEntrust.setEntrustProp("OB0");
		submitPacket(dealToEntrust);
	}

	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		// No events are handled here, so every event goes to the base class.
		return super.handleNetworkEvent(event);
	}

	@Override
	protected void handleEntrustResult(INetworkEvent event) {
		dismissProgressDialog();
		TradePacket packet = new TradePacket(event.getMessageBody());
		String message = "委托失败！";
		// An empty or "0" error number counts as success; for example, error number 0 with
		// entrust_no 12345 shows 委托提交成功！ 委托号：12345.
		if (CommonUtils.isEmpty(packet.getErrorNum())
				|| "0".equals(packet.getErrorNum())) {
			onTradeResult(stock);
			message = "委托提交成功！";
			String entrustNo = packet.getInfoByParam("entrust_no");
			if (!CommonUtils.isEmpty(entrustNo)) {
				message = "委托提交成功！ 委托号：" + entrustNo;
			}
		} else {
			// On failure, the server's error text replaces the default message only when that text
			// is non-empty.
			if (!CommonUtils.isEmpty(packet.getErrorInfo())) {
				message = packet.getErrorInfo();
			}
		}
		// Pressing the alert's button clears the form and sends the quote query again through
		// PriceBuyClickListener.
		CommonUtils.showAlert(this, message, new PriceBuyClickListener(this));
	}
	
	@Override
	protected String getPriceWarning(String strPrice) {
		String hint = "";
		// There is no warning when the limits are missing or either limit is 0, so a zero limit
		// counts as unknown rather than as a bound.
		if (limitInfo == null || limitInfo.getUpperLimit() == 0
				|| limitInfo.getLowerLimit() == 0) {
			return hint;
		}
		// strPrice must parse as a float, or Float.valueOf throws; with upper 10.50 and lower
		// 8.50, a price of 11 gives the above-limit hint and 8 gives the below-limit hint.
		float price = Float.valueOf(strPrice);
		if (price > limitInfo.getUpperLimit()) {
			hint = "委托价格高于涨停价，交易可能不会成功";
		} else if (price < limitInfo.getLowerLimit()) {
			hint = "委托价格低于跌停价，交易可能不会成功";
		}
		return hint;
	}

	@Override
	protected void submitEntrust(String price) {
		if (stock == null) {
			return;
		}

		String stockAccount = entrustView.getStockAccount();
		// A null or empty shareholder account shows a toast and sends no query.
		if (stockAccount == null || stockAccount.length() <= 0) {
			showToast("股东代码不存在!");
			return;
		}
		
		String entrustProp = entrustView.getEntrustProp();
		if (!CommonUtils.isEmpty(entrustProp)
				&& !com.wellebex.winner.data.trade.TradeConstants.DEFAULT_ENTRUST_PROP.equals(entrustProp)
				) {
			// other entrust props are queried with a placeholder price
			price = "1";
		} else {
			// With an empty or default prop the price must be numeric, and an empty prop is
			// replaced by the default, so the queries below never carry an empty prop.
			if ( CommonUtils.isEmpty(price)
					|| !CommonUtils.isNumeric(price)) {
				return;
			}
			entrustProp = com.wellebex.winner.data.trade.TradeConstants.DEFAULT_ENTRUST_PROP.toString();
		}
		
		// The query depends on the account type; an account that is neither normal nor margin
		// sends nothing.
		if (AccountUtils.isNormalAccount()) {
			if (WinnerApplication.getInstance().getRuntimeConfig().isOtcSupported()) {
				OTCGainCanBuyCount gainCanBuyCount = new OTCGainCanBuyCount();
				gainCanBuyCount.setStockAccount(stockAccount);
				gainCanBuyCount.setExchangeType(entrustView.getExchangeType());
				gainCanBuyCount.setStockCode(stock.getStockCode());
				gainCanBuyCount.setEntrustPrice(price);
				// This branch always sends OB0, not the entrustProp worked out above, even when
				// the price is the placeholder 1.
				gainCanBuyCount.setEntrustProp("OB0");

				RequestSender.queryEnableAmount(gainCanBuyCount, dataHandler);
			} else {
				EntrustPricePacket entrustPricePacket = new EntrustPricePacket();
				entrustPricePacket.setStockAccount(stockAccount);
				entrustPricePacket.setExchangeType(entrustView.getExchangeType());
				entrustPricePacket.setStockCode(stock.getStockCode());
				entrustPricePacket.setEntrustPrice(price);
				entrustPricePacket.setEntrustProp(entrustProp);
				// Direction 1 is sent with both the price packet and the margin query.
				entrustPricePacket.setEntrustBs("1");

				// This branch uses sendRequest while the other two use queryEnableAmount; all
				// three replies go to dataHandler.
				RequestSender.sendRequest(entrustPricePacket, dataHandler);
			}
		} else if (AccountUtils.isMarginAccount()) {
			MarginEnabledAmountQuery dStockCanBuyAmountQuery = new MarginEnabledAmountQuery();
			dStockCanBuyAmountQuery.setStockAccount(stockAccount);
			dStockCanBuyAmountQuery.setExchangeType(entrustView.getExchangeType());
			dStockCanBuyAmountQuery.setStockCode(stock.getStockCode());
			dStockCanBuyAmountQuery.setEntrustPrice(price);
			dStockCanBuyAmountQuery.setEntrustProp(entrustProp);
			dStockCanBuyAmountQuery.setEntrustBs("1");

			RequestSender.queryEnableAmount(dStockCanBuyAmountQuery, dataHandler);
		}
	}

	@Override
	protected void sendEntrustRequest() {
		// queryFunctionId is set to 6177 before the quote query is sent.
		queryFunctionId = 6177;
		ThirdMarketQuoteQuery quoteQuery = new ThirdMarketQuoteQuery();
		// Exchange type 9 and the four transaction types HB, HS, OB and OS are fixed, and the
		// stock account is passed as the fund account.
		quoteQuery.setExchangeType("9");
		quoteQuery.setTransType("HB,HS,OB,OS");
		quoteQuery.setFundAccount(entrustView.getStockAccount());
		RequestSender.sendQuery(quoteQuery, dataHandler, true);
	}
}
