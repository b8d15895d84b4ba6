/*
 * Places futures-style buy and sell orders on top of the shared entrust page. On create it wires
 * the spinners and text watchers and asks for account capital and, when the session has none
 * cached, contract units. It then fills code, direction and price from the intent. Replies arrive
 * in handleEvent and are dispatched by function id: order result, maximum amount, capital,
 * contract units, a single-contract lookup that triggers a quote request, and the quote itself,
 * which feeds the default price. stockInfo is shared by the intent setup, the lookup handler and
 * the quote handler, and the quote is applied only once stockInfo is set.
 */
package com.wellebex.winner.application.hsactivity.trade.strait;

import android.content.Intent;
import android.os.Bundle;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimeExtPacket;
import com.wellebex.armo.sdk.common.busi.trade.other.OtherBankCapitalQuery;
import com.wellebex.armo.sdk.common.busi.trade.other.OtherEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.other.OtherInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.other.OtherMaxAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.other.OtherPositionQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.StraitBuyEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.network.ComboPacketSender;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.io.Serializable;

/**
 * 期货买卖委托
 * 
 */
public class StraitBuyActivity extends WinnerTradeEntrustPage {

	/**
	 * Set from the "stock_key" intent extra or by a one-row lookup reply. Quote replies are used
	 * only while this is non-null, and its code info formats their prices.
	 */
	EntrustResult stockInfo;
	private void handleStockQuery(INetworkEvent networkevent){
        MacsStockExQuery stockQuery = new MacsStockExQuery(networkevent.getMessageBody());
        if(stockQuery==null||stockQuery.getAnsDataObj()==null) return;
        int queryResultCount = stockQuery.getRowCount();
        // Only a lookup with exactly one row is accepted. Zero or several rows leave stockInfo as
        // it was, and no quote is requested.
        if(queryResultCount<=0||queryResultCount!=1){
        	return;
        }

        stockInfo = new EntrustResult();
		stockInfo.setCodeInfo(new CodeInfo(stockQuery
				.getStockCode(), (short) stockQuery.getStockType()));
		stockInfo.setStockName(stockQuery.getStockName());
		QuoteRealTimeExtPacket packet = new QuoteRealTimeExtPacket();
		packet.setReqCodeInfo(stockInfo.getCodeInfo());
		// The quote reply comes back through mHandler as function 527 and is handled in
		// handleEvent.
		ComboPacketSender.sendQuoteRequest(packet, mHandler);
	}

	@Override
	protected void handleEvent(INetworkEvent networkEvent) {
		// The base page handles the event first; the branches below only add page-specific
		// handling.
		super.handleEvent(networkEvent);

		if (networkEvent.getFunctionId() == 1004) {

            dismissProgressDialog();
			OtherEntrustConfirmPacket packet = new OtherEntrustConfirmPacket(
					networkEvent.getMessageBody());
			// An empty or "0" error number counts as success and shows the entrust number;
			// anything else shows the server's error text.
			if (CommonUtils.isEmpty(packet.getErrorNo())
					|| "0".equals(packet.getErrorNo())) {
				CommonUtils.showMessage(
						StraitBuyActivity.this,
						"委托成功，委托编号：" + packet.getEntrustNo());
			} else {
				CommonUtils.showMessage(StraitBuyActivity.this,
						packet.getErrorInfo());
			}

			// Runs after every order reply, success or not: the position list is queried again and
			// the inputs are cleared.
			listQuery();
			getEntrustMainView().clearInputs();
		} else if (networkEvent.getFunctionId() == 1003) {

			OtherMaxAmountPacket packet = new OtherMaxAmountPacket(
					networkEvent.getMessageBody());
			setValue(EntrustField.maxcanamount, packet.getEnableAmount());
		} else if (networkEvent.getFunctionId() == 1508) {

			OtherBankCapitalQuery packet = new OtherBankCapitalQuery(
					networkEvent.getMessageBody());
			setValue(EntrustField.enable_balance, packet.getEnableBalance());
		} else if (networkEvent.getFunctionId() == 1510) {

			OtherInfoQuery packet = new OtherInfoQuery(
					networkEvent.getMessageBody());
			// Every row's unit is cached in the trade session by contract code, which later lets
			// initListeners skip this query. The unit field changes only for the row whose code
			// matches the one being entered.
			for (int i = 0; i < packet.getRowCount(); i++) {
				packet.setIndex(i);
				String code = packet.getInfoByParam("contract_code");
				String unit = packet.getInfoByParam("unit_name");
				if (code.equals(getValue(EntrustField.code))) {
					setValue(EntrustField.unit, unit);
				}
				WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().putContractUnit(code, unit);
			}
		} else if (networkEvent.getFunctionId() == 217) {
			handleStockQuery(networkEvent);
		} else if (networkEvent.getFunctionId() == 527) {
			QuoteRealTimeExtPacket packet = new QuoteRealTimeExtPacket(
					networkEvent.getMessageBody());
			if (stockInfo != null) {
				packet.setAnsCodeInfo(stockInfo.getCodeInfo());
				CodeInfo codeInfo = stockInfo.getCodeInfo();
				String sbuy1 = CommonUtils.formatPrice(codeInfo, packet
						.getBuyPrice1());
				String ssell1 = CommonUtils.formatPrice(codeInfo, packet
						.getSellPrice1());
				String snalPri = CommonUtils.formatPrice(codeInfo, packet
						.getNewPrice());
				String open = CommonUtils.formatPrice(codeInfo, packet
						.getOpenPrice());
				String suppper = CommonUtils.formatPrice(codeInfo, stockInfo
						.getPrice());
				// The quote prices are formatted for this contract; fillDefaultPrice then picks
				// one of them according to direction.
				fillDefaultPrice(sbuy1, ssell1, snalPri, open, suppper);
			}
		}
	}

    @Override
    protected TradeEntrustMainView onCreateEntrustMain() {
        return new StraitBuyEntrustView(this);
    }


	@Override
	protected void onSubmit() {
		final String price = getValue(EntrustField.price);
		// An empty price is rejected here. Text that is not a number makes Float.parseFloat throw
		// NumberFormatException, which this method does not catch.
		if (price == null || price.equals("")) {
			showToast("价格不能为空值!");
			return;
		}
		Float priceNum = Float.parseFloat(price);
		if (priceNum < 0) {
			showToast("价格不能小于0!");
			return;
		}

		showProgressDialog();
		OtherEntrustConfirmPacket packet = new OtherEntrustConfirmPacket();
		packet.setFuturesAccount(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession()
				.getAccountInfo().get("futu_account_comm"));
		packet.setContractCode(getValue(EntrustField.code));
		// Spinner positions are zero-based, so the first item sends "1" and the second "2". The
		// reason spinner below is encoded the same way.
		packet.setEntrustBs(""
				+ (getSpinner(EntrustField.bs)
						.getSelectedItemPosition() + 1));
		packet.setFutuEntrustPrice(getValue(EntrustField.price));
		packet.setFuturesDirection(""
				+ (getSpinner(EntrustField.reason)
						.getSelectedItemPosition() + 1));
		// Hedge type is always "0". The futures account comes from the session's
		// "futu_account_comm" entry.
		packet.setHedgeType("0");
		packet.setEntrustAmount(getValue(EntrustField.amount));
		RequestSender.sendOtherRequest(packet, mHandler);
	}

	@Override
	protected String getEntrustConfirmMsg() {
		// Builds the confirmation text line by line: contract code, the direction and reason
		// labels as shown in the spinners, price, amount and the closing question.
		String replaceStr = "合约代码：";
		String alertMsg = replaceStr
				+ getValue(EntrustField.code)
				+ "\n买卖方向：";
		String childMgsStr = "";
		childMgsStr = String.valueOf(getSpinner(EntrustField.bs)
				.getSelectedItem());
		alertMsg += childMgsStr;
		replaceStr = "\n订立转让：";
		alertMsg += replaceStr;
		childMgsStr = String.valueOf(getSpinner(EntrustField.reason)
				.getSelectedItem());
		alertMsg += childMgsStr;
		replaceStr = "\n委托价格：";
		alertMsg += replaceStr + getValue(EntrustField.price);
		replaceStr = "\n委托数量：";
		alertMsg += replaceStr + getValue(EntrustField.amount);
		alertMsg += "\n确认进行委托？";
		return alertMsg;
	}

	@Override
	protected TablePacket onListQuery() {
		return new OtherPositionQuery();
	}

	@Override
	protected void onListClicked(String sCode) {
		// A row whose entrust_bs is "1" or "买入" selects position 1 and any other row selects
		// position 0. Because initFromIntent maps "buy" to position 0, clicking a held position
		// prepares an order on the opposite side.
		if (mTradeQuery.getInfoByParam("entrust_bs").equals("1")
				|| mTradeQuery.getInfoByParam("entrust_bs").equals("买入")) {
			getSpinner(EntrustField.bs)
					.setSelection(1);
		} else {
			getSpinner(EntrustField.bs)
					.setSelection(0);
		}
    	// Code, maximum amount and price (the row's average price) are copied from the clicked
    	// row, and the reason spinner is set to its second item.
    	setValue(EntrustField.code, mTradeQuery
				.getInfoByParam("contract_code"));
		setValue(EntrustField.maxcanamount, mTradeQuery
				.getInfoByParam("enable_amount"));
		setValue(EntrustField.price, mTradeQuery
				.getInfoByParam("futu_average_price"));
		getSpinner(EntrustField.reason)
				.setSelection(1);
	}

	@Override
	protected void onEntrustViewAction(EntrustViewAction aciton) {
		if(EntrustViewAction.CODE_LOST_FOCUS== aciton){
			
		}
	}
	/**
	 * Asks for the maximum amount only when code and price are filled and the reason is not "转让";
	 * the direction is always sent as "1". The reply is function 1003, which writes maxcanamount.
	 */
	final void queryMaxAmount() {
		if (!getValue(EntrustField.code)
				.equals("")
				&& !getValue(EntrustField.price).equals(
						"")
				&& !getSpinner(EntrustField.reason)
						.getSelectedItem().equals("转让")) {
			OtherMaxAmountPacket packet = new OtherMaxAmountPacket();
			packet.setFuturesAccount(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession()
					.getAccountInfo().get("futu_account_comm"));
			packet.setContractCode(getValue(EntrustField.code));
			packet.setEntrustBs(""
					+ (getSpinner(EntrustField.bs)
							.getSelectedItemPosition() + 1));
			packet.setFutuEntrustPrice(getValue(EntrustField.price));
			packet.setFuturesDirection("1");
			packet.setHedgeType("0");
			RequestSender.sendOtherRequest(packet, mHandler);
		}
	}

	/**
	 * Resets the maximum to "- -" first, so that a stale figure does not stay on screen when no
	 * row matches. It then scans the position rows for the same contract code (ignoring case) on
	 * the opposite side, and the first match's enable_amount is shown. For example, selling a code
	 * that has a "买入" row shows that row's enable_amount.
	 */
	final void refreshMaxCanAmount() {
		String code = getValue(EntrustField.code);
		setValue(EntrustField.maxcanamount, "- -");
		if (mTradeQuery == null) {
			return;
		}

		if (CommonUtils.isBlank(code)) {
			return;
		}
		boolean isBuy = true;
		String bs_info = getSpinner(EntrustField.bs)
				.getSelectedItem().toString();
		// The selected text "2" or "卖出" means sell; any other text is treated as buy.
		if (bs_info.equals("2") || bs_info.equals("卖出")) {
			isBuy = false;
		}

		int query_num = mTradeQuery.getRowCount();
		for (int i = 0; i < query_num; i++) {
			mTradeQuery.setIndex(i);
			if (mTradeQuery.getInfoByParam("contract_code").equalsIgnoreCase(
					code)) {
				if (isBuy) {
					if (mTradeQuery.getInfoByParam("entrust_bs").equals("2")
							|| mTradeQuery.getInfoByParam("entrust_bs").equals(
									"卖出")) {
						setValue(EntrustField.maxcanamount, mTradeQuery
								.getInfoByParam("enable_amount"));
						return;
					}
				} else {
					if (mTradeQuery.getInfoByParam("entrust_bs").equals("1")
							|| mTradeQuery.getInfoByParam("entrust_bs").equals(
									"买入")) {
						setValue(EntrustField.maxcanamount, mTradeQuery
								.getInfoByParam("enable_amount"));
						return;
					}
				}
			}
		}
	}

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        super.onWellebexCreate(savedInstanceState);
    	// Listeners are attached before initFromIntent, so the watchers and spinner listeners
    	// already see the values it writes.
    	initListeners();
    	initFromIntent();
    }

	protected void initFromIntent() {
		Intent intent = getIntent();
		stockInfo = (EntrustResult) intent
				.getSerializableExtra("stock_key");
		if(stockInfo!=null){
			setValue(EntrustField.code, stockInfo.getCode());
			setValue(EntrustField.unit, WinnerApplication.getInstance()
					.getTradeSessionManager().getCurrentSession().getContractUnit(stockInfo.getCode()));
		}
		
		// A "buysell" extra of "buy" selects position 0 and any other non-null value selects
		// position 1; without the extra the spinner keeps its current selection.
		if(intent.getExtras().getString("buysell")!=null){
			if (intent.getExtras().getString("buysell").equals("buy")) {
				getSpinner(EntrustField.bs)
				.setSelection(0);
		} else {
			getSpinner(EntrustField.bs)
					.setSelection(1);
		}
		}
		

		// Both prices are parsed from their toString form, and values at or below 0.00001 are
		// ignored. The init price is written second, so it wins when both are set: stock 10.5 and
		// init 10.2 leave 10.2 in the field.
		if (intent.getExtras() != null) {
			Serializable serializable_price = intent
					.getSerializableExtra("stock_price_key");
			Serializable serializable_init_price = intent
					.getSerializableExtra("init_price_key");
			float price = 0;
			if (serializable_price != null) {

				price = Float.parseFloat(serializable_price.toString());
			}
			if (price > 0.00001) {
				setValue(EntrustField.price, price + "");
			}

			float price_init = 0;
			if (serializable_init_price != null) {

				price_init = Float.parseFloat(serializable_init_price
						.toString());
			}
			if (price_init > 0.00001) {
				setValue(EntrustField.price,
						price_init + "");
			}
		}
	}

	/**
	 * 填写价格默认值
	 */
	protected void fillDefaultPrice(String sbuy1, String ssell1,
			String snalPri, String open, String suupper) {
		// All five strings are parsed before any choice is made, so one value that cannot be
		// parsed throws and leaves the price untouched even if the others are valid. When the
		// runtime config disables auto price, nothing is filled.
		try {
			float buy1 = Float.parseFloat((sbuy1));
			float sell1 = Float.parseFloat((ssell1));
			float nalPrice = Float.parseFloat((snalPri));
			float uppper = Float.parseFloat((suupper));
			float lower = Float.parseFloat((open));
			// A buy fills from best sell, then last price, then open price, then the stockInfo
			// price. A sell starts from best buy instead. The first value above 0.00001 wins.
			if (getSpinner(EntrustField.bs).getSelectedItem()
					.equals("买入")) { // 买入下单
				if (!WinnerApplication.getInstance().getRuntimeConfig().isAutoPriceDisabled()) {
					if (!CommonUtils.isEmpty(ssell1)
							&& sell1 > 0.00001) {
						setValue(EntrustField.price, ssell1);
					} else if (!CommonUtils.isEmpty(snalPri)
							&& nalPrice > 0.00001) {
						setValue(EntrustField.price, snalPri);
					} else if (!CommonUtils.isEmpty(open)
							&& lower > 0.00001) {
						setValue(EntrustField.price, open);
					} else if (!CommonUtils.isEmpty(suupper)
							&& uppper > 0.00001) {
						setValue(EntrustField.price, suupper);
					}
				}
			} else {
				if (!WinnerApplication.getInstance().getRuntimeConfig().isAutoPriceDisabled()) {
					if (!CommonUtils.isEmpty(sbuy1)
							&& buy1 > 0.00001) {
						setValue(EntrustField.price, sbuy1);
					} else if (!CommonUtils.isEmpty(snalPri)
							&& nalPrice > 0.00001) {
						setValue(EntrustField.price, snalPri);
					} else if (!CommonUtils.isEmpty(open)
							&& lower > 0.00001) {
						setValue(EntrustField.price, open);
					} else if (!CommonUtils.isEmpty(suupper)
							&& uppper > 0.00001) {
						setValue(EntrustField.price, suupper);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void initListeners() {
		getSpinner(EntrustField.bs)
				.setOnItemSelectedListener(new BuyReasonSelectedListener(this));
		getSpinner(EntrustField.reason)
				.setOnItemSelectedListener(new BuyReasonItemSelectedListener(this));

		getView(EntrustField.code).addTextChangedListener(
				new BuyCodeTextWatcher(this));

		getView(EntrustField.price).addTextChangedListener(
				new PriceTextWatcher(this));
		// Asks for the account's capital; the reply is function 1508, which fills enable_balance.
		OtherBankCapitalQuery packet = new OtherBankCapitalQuery();
		packet.setFuturesAccount(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession()
				.getAccountInfo().get("futu_account_comm"));
		RequestSender.sendOtherRequest(packet, mHandler);
		// Contract info is requested only when the session has no cached units; its 1510 reply
		// fills that cache.
		if (WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().contractUnits == null) {
			OtherInfoQuery query = new OtherInfoQuery();
			query.setFuturesAccount(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession()
					.getAccountInfo().get("futu_account_comm"));
			RequestSender.sendOtherRequest(query, mHandler);
		}
	}

}
