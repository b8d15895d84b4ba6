/*
 * Runs a block-trade entrust screen where one form can place a buy order and a sell order
 * together. Account replies choose the last account row and request the quote list, holdings
 * replies set the sell-enable amount, and can-buy replies set the buy-enable amount; the reply
 * handling meets in handleEvent. submit checks each side, builds up to two OTCDealToEntrust
 * packets and a shared confirmation log, confirms the buy first and keeps the sell in
 * pendingEntrust. sendPendingEntrust, which the showWarning dialog button calls, sends the held
 * sell packet.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural.entrust;

import android.content.DialogInterface;
import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.cultural.OTCDealToEntrust;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCCustomerHoldingQuery;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCGainCanBuyCount;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCQYAccountInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BusinessEntrustActivity;
import com.wellebex.winner.data.trade.TradeConstants;
import com.wellebex.winner.network.RequestAPI;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.util.Utils;

/**
 * 大宗买入，大宗卖出同时委托
 */
public class BusinessDelegateActivity extends BusinessEntrustActivity {

	/**
	 * Confirmation text for the current submit. submit resets it to "" before either builder
	 * appends to it, and buildSellEntrust's separator check relies on that non-null value.
	 */
	private String entrustLog = null;

	/**
	 * Sell packet held back while the buy is being confirmed; null when nothing is waiting.
	 */
	OTCDealToEntrust pendingEntrust = null;

	/**
	 * Set by either builder when it shows its own validation message, so submit does not add the
	 * generic "fill in" message on top of it.
	 */
	private boolean inputInvalid = false;

	// 持仓查询（可卖数量）的回调
	protected NetworkListener queryListener = new NetworkListener() {
		@Override
		public void onResponse(INetworkEvent event) {
			// Routes holdings replies into handleEvent, where the 13008 branch fills in the
			// sell-enable amount.
			BusinessDelegateActivity.this.handleEvent(event);
		}
	};

	@Override
	public void onWellebexCreate(Bundle icicle) {
		setContentView(R.layout.trade_business_entrust_activity);

		super.onWellebexCreate(icicle);

		setMarketType("2");

		// Clears the buy-enable amount until a 13001 reply fills it in.
		inputPanel.resetBuyEnableAmount();
		setButtonText(0, "委托");
		inputPanel.setCodeLabel("股份代码");
		inputPanel.setNameLabel("股份名称");
	}

	@Override
	protected void onAccountReceived(INetworkEvent event) {
		OTCQYAccountInfoQuery cultureCaseAccountQry = new OTCQYAccountInfoQuery(event.getMessageBody());
		cultureCaseAccountQry.getStockAccount();
		// With no account rows, the server error text is shown and no quote request is sent; the
		// base handler still runs at the end in both cases.
		if (cultureCaseAccountQry.getRowCount() <= 0) {
			Utils.showMessage(cultureCaseAccountQry.getErrorInfo());
		} else {
			// Uses the last row, e.g. index 2 when there are 3 rows; its stock account is sent as
			// the "yhdm" parameter.
			cultureCaseAccountQry.setIndex(cultureCaseAccountQry.getRowCount() - 1);
			quoteFunctionId = 6177;
	        ThirdMarketQuoteQuery query = new ThirdMarketQuoteQuery();
	        query.setExchangeType("2");
	        // Both directions are requested in one query, because this screen shows the buy side
	        // and the sell side together.
	        query.setTransType("MB,MS");
	        query.setFundAccount(inputPanel.getStockAccount());
	        query.setInfoByParam("yhdm", cultureCaseAccountQry.getStockAccount());
	        RequestAPI.sendRequest(query, quoteListener, true);
		}
		super.onAccountReceived(event);
	}

	@Override
	protected void querySellEnableAmount(String quote) {
		// The quote argument is not used; the holdings are looked up for the code and account in
		// the form, with the same entrust_prop as the sell packet, and the reply goes to
		// queryListener.
		OTCCustomerHoldingQuery customerHoldQuery = new OTCCustomerHoldingQuery();
		customerHoldQuery.setExchangeType("O1");
		customerHoldQuery.setInfoByParam("entrust_prop", "MS0");
		customerHoldQuery.setStockCode(inputPanel.getStockCode());
		customerHoldQuery.setStockAccount(inputPanel.getStockAccount());
		RequestAPI.sendRequest(customerHoldQuery, queryListener, false);
	}

	@Override
	protected boolean handleEvent(INetworkEvent event) {
		// Returns true only for 13008 replies; 13001 replies are still handled but return false.
		boolean result = false;
		if(13008 == event.getFunctionId()){
			OTCCustomerHoldingQuery customerHoldQuery = new OTCCustomerHoldingQuery(event.getMessageBody());
			if (customerHoldQuery != null) {
				// A non-empty error number other than "0" shows the error and leaves the sell
				// amount as it was.
				if (!Utils.isEmpty(customerHoldQuery.getErrorNum()) && !"0".equals(customerHoldQuery.getErrorNum())) {
					showToast(customerHoldQuery.getErrorInfo());
				} else if (customerHoldQuery.getRowCount() <= 0) {
					inputPanel.setSellEnableAmount("0");
				} else {
					// Reads the last row, e.g. index 1 when there are 2 rows.
					customerHoldQuery.setIndex(customerHoldQuery.getRowCount() - 1);
					inputPanel.setSellEnableAmount(customerHoldQuery.getEnableAmount());
				}
			}
			result = true;
		} else if(13001 == event.getFunctionId()){
			OTCGainCanBuyCount canBuyCount = new OTCGainCanBuyCount(event.getMessageBody());

			// On any error the buy amount is reset; a toast appears only when error text is
			// present.
			if (!Utils.isEmpty(canBuyCount.getErrorNum())
					&& !("0".equals(canBuyCount.getErrorNum()))) {

				if (!Utils.isEmpty(canBuyCount.getErrorInfo())) {
					showToast(canBuyCount.getErrorInfo());
					inputPanel.resetBuyEnableAmount();
				} else {

					inputPanel.resetBuyEnableAmount();
				}

			} else {
				inputPanel.setBuyEnableAmount(canBuyCount.getEnableAmount());
				inputPanel.showBuyEnableAmount();
			}
		}
		return result;
	}

	/**
	 * 大宗买入
	 */
	private OTCDealToEntrust buildBuyEntrust() {
		// Returns null in two ways: silently when the side is left blank (no price and amount
		// blank or "0"), or after setting inputInvalid and showing a message. For example, price
		// 5.2 with amount 1500 against an enable amount of 1000 is rejected.
		String entrustPrice = inputPanel.getBuyPrice();
		String buyNum = inputPanel.getBuyAmount();
		OTCDealToEntrust result = null;

		if (entrustPrice == null || "0".equals(entrustPrice)
				|| "".equals(entrustPrice)) {
			if (!Utils.isBlank(buyNum) && !buyNum.equals("0")) {
				inputInvalid = true;
				Utils.showMessage("买入价格不能为空");
			}
		} else {
			String buyLimit = inputPanel.getBuyEnableAmount();; // 最大买入数量
			if (buyNum == null || buyNum.equals("") || buyNum.equals("0")) {
				inputInvalid = true;
				Utils.showMessage("买入数量不正确");
			} else if (Double.parseDouble(buyNum) > Double.parseDouble(buyLimit)) {
				inputInvalid = true;
				Utils.showMessage("没有那么多可买的数量");
			} else {
				OTCDealToEntrust otcDealToEntrust = new OTCDealToEntrust();
				otcDealToEntrust.setExchangeType("O1"); // 该字段为固定字段，请务必正确填写
				otcDealToEntrust.setStockCode(inputPanel.getStockCode());
				otcDealToEntrust.setEntrustAmount(buyNum);
				otcDealToEntrust.setEntrustPrice(entrustPrice);
				otcDealToEntrust.setStockAccount(inputPanel.getStockAccount());

				otcDealToEntrust.setEntrustProp("MB0"); // 该字段为固定字段，请务必正确填写

				// 日志
				StringBuffer entrustLog = new StringBuffer();
				entrustLog.append("买卖方向: 买入\r\n");
				entrustLog.append("股份代码: " + inputPanel.getStockCode() + "\r\n");
				entrustLog.append("股份名称: " + inputPanel.getStockName() + "\r\n");
				entrustLog.append("下单价格: " + entrustPrice + "\r\n");
				entrustLog.append("买入数量: " + buyNum + "\r\n");
				// The buy is always built first, so its block opens the shared log.
				this.entrustLog += entrustLog.toString();

				result = otcDealToEntrust;
			}
		}
		return result;
	}

	/**
	 * 大宗卖出
	 */
	private OTCDealToEntrust buildSellEntrust() {
		// Same rules as the buy builder, checked against the sell-enable amount.
		String entrustPrice = inputPanel.getSellPrice();
		String sellNum = inputPanel.getSellAmount();
		OTCDealToEntrust result = null;

		if (entrustPrice == null || "0".equals(entrustPrice)
				|| "".equals(entrustPrice)) {
			if (!Utils.isBlank(sellNum) && !sellNum.equals("0")) {
				inputInvalid = true;
				Utils.showMessage("卖出价格不能为空");
			}
		} else {
			String sellLimit = inputPanel.getSellEnableAmount();; // 最大卖出数量
			if (sellNum == null || sellNum.equals("") || sellNum.equals("0")) {
				inputInvalid = true;
				Utils.showMessage("卖出数量不正确");
			} else if (Double.parseDouble(sellNum) > Double.parseDouble(sellLimit)) {
				inputInvalid = true;
				Utils.showMessage("没有那么多可卖的数量");
			} else {
				OTCDealToEntrust otcDealToEntrust = new OTCDealToEntrust();
				otcDealToEntrust.setExchangeType("O1"); // 该字段为固定字段，请务必正确填写
				otcDealToEntrust.setStockCode(inputPanel.getStockCode());
				otcDealToEntrust.setEntrustAmount(sellNum);
				otcDealToEntrust.setEntrustPrice(entrustPrice);
				otcDealToEntrust.setStockAccount(inputPanel.getStockAccount());

				otcDealToEntrust.setEntrustProp("MS0"); // 该字段为固定字段，请务必正确填写

				// 日志
				StringBuffer entrustLog = new StringBuffer();
				// The blank-line separator is added only when a buy block is already there, so
				// filling both sides gives the buy block, an empty line, then the sell block.
				if (!this.entrustLog.equals(""))
					entrustLog.append("\r\n\r\n");
				entrustLog.append("买卖方向: 卖出\r\n");
				entrustLog.append("股份代码: " + inputPanel.getStockCode() + "\r\n");
				entrustLog.append("股份名称: " + inputPanel.getStockName() + "\r\n");
				entrustLog.append("下单价格: " + entrustPrice + "\r\n");
				entrustLog.append("卖出数量: " + sellNum + "\r\n");
				this.entrustLog += entrustLog.toString();

				result = otcDealToEntrust;
			}
		}
		return result;
	}

	@Override
	protected void submit() {
		// Nothing is built unless checkInput passes.
		boolean result = checkInput();
		if (result) {
			// 无错误信息
			inputInvalid = false;

			// 初始化日志
			entrustLog = "";
			// Drops a sell left over from an earlier submit so it cannot be sent with this one.
			pendingEntrust = null;
			// Buy is built before sell so that the log order and the separator rule hold.
			OTCDealToEntrust dealToBuy = buildBuyEntrust();
			OTCDealToEntrust dealToSell = buildSellEntrust();

			if( (dealToBuy != null) || (dealToSell != null) ){
				entrustFunctionId = 13019;
				if(null != dealToBuy) {
					// When both sides are valid, the buy confirmation shows the log of both blocks
					// and the sell waits in pendingEntrust. When only the sell is valid, it is
					// confirmed directly and nothing is held back.
					confirmEntrust(dealToBuy, entrustLog);
					pendingEntrust = dealToSell;
				} else {
					confirmEntrust(dealToSell, entrustLog);
				}
			} else {
				// Both sides came back null with no message shown, which means both were left
				// blank.
				if(!inputInvalid) {
					Utils.showMessage("请把交易信息填写完整");
				}
			}
		}
	}

	@Override
	public void sendPendingEntrust() {
		// The packet is cleared after sending, so a second button press cannot send the sell
		// twice.
		if (pendingEntrust != null) {
			entrustFunctionId = 13019;
			RequestAPI.sendTradeRequest(pendingEntrust, quoteListener);
			pendingEntrust = null;
		}
	}

	@Override
	protected void queryAccount() {
		//查询股东代码-放入quoteListener
		accountFunctionId = 13016;
		// The account reply also goes to quoteListener and is told apart by accountFunctionId
		// 13016.
		OTCQYAccountInfoQuery cultureCaseAccountQry = new OTCQYAccountInfoQuery();
        RequestAPI.sendRequest(cultureCaseAccountQry, quoteListener, true);

	}

	@Override
	protected void queryBuyEnableAmount(String price) {
		// Does nothing until a stock is chosen; a missing stock account only shows a toast.
		if (stockInfo != null) {
			String fundAccount = inputPanel.getStockAccount();
			if (fundAccount == null || fundAccount.length() <= 0) {
				showToast("股东代码不存在!");
				return;
			}
			String priceType = inputPanel.getPriceType();
			// A non-default price type sends "1" as the price. The default type needs a numeric
			// price, otherwise no request is sent.
			if (!Utils.isEmpty(priceType) && !TradeConstants.DEFAULT_ENTRUST_PROP.equals(priceType)) {
				price = "1";
			} else {
				if (Utils.isEmpty(price) || !Utils.isNumber(price)) {
					return;
				}
				TradeConstants.DEFAULT_ENTRUST_PROP.toString();
			}
			OTCGainCanBuyCount gainCanBuyCount = new OTCGainCanBuyCount();
			gainCanBuyCount.setStockAccount(fundAccount);
			// Uses the same fixed exchange type and entrust_prop as the buy packet.
			gainCanBuyCount.setExchangeType("O1");
			gainCanBuyCount.setStockCode(stockInfo.getCode());
			gainCanBuyCount.setEntrustPrice(price);
			gainCanBuyCount.setEntrustProp("MB0");
			RequestAPI.sendTradeRequest(gainCanBuyCount, quoteListener);
		}
	}

	@Override
	protected void onError(String errorInfo) {

	}
	/**
	 * 买入股份的警示对话框
	 */
	@Override
	public void showWarning(String quote){
		// A null quote shows no dialog, so any held sell stays pending.
		if (quote != null) {
			Utils.showDialog(this, quote,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							sendPendingEntrust();
						}
					});
		}
	}

	@Override
	protected void onEntrustResult(INetworkEvent event) {
		dismissProgressDialog();
		String showStr = null;
		// A non-empty error number other than "0" means failure, and the error text or a generic
		// message is shown. On success the form is reset and the entrust number is added when
		// present.
		TradePacket resultSet = new TradePacket(event.getMessageBody());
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
		 		showStr = "委托提交成功！ 委托号：" + entrustNum;
		 	}
		}
		Utils.showDialog(this, showStr, new DialogInterface.OnClickListener()
		{	@Override
			public void onClick(DialogInterface dialog, int which)
			{
			}
		});
	}
}
