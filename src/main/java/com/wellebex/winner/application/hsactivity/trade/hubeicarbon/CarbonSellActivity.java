/*
 * Sell screen for Hubei carbon products. onWellebexCreate sets the layout, retitles the
 * CarbonTradeBuySellView fields, sets the sell direction, stores the session's stock account and
 * wires the hold-type spinner. submitEntrust does not place the order: it sends a sellable-amount
 * query on subsystem 118, whose reply goes to entrustCallback. handleNetworkEvent shows the enable
 * amount from a function-300 reply. submitOrder sends the actual sell packet, and
 * handleEntrustResult turns its reply into a dialog. stockAccount and stockKind are shared by the
 * query, the holdings request and the order packet.
 */
package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimeExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.other.carbon.CarbonQueryHoldPacket;
import com.wellebex.armo.sdk.common.busi.trade.other.carbon.CarbonYJEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.other.carbon.CarbonYJQuerySellPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.network.ComboPacketSender;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.MessageHandler;

/**
 * 湖北碳卖出
 */
public class CarbonSellActivity extends SellEntrustActivity {

	/**
	 * Sent as the stock kind in both the sellable-amount query and the sell order, so both
	 * requests use the same hold type.
	 */
	protected String stockKind = "0";

	private Spinner carbonTypeSpinner;

	/**
	 * Spinner positions follow this array: position 0 is 原始持碳 and position 1 is 交易持碳.
	 */
	private String[] carbonTypeNames = new String[] {"原始持碳", "交易持碳"};

	private String stockAccount;

	/**
	 * Receives the reply to the sellable-amount query sent in submitEntrust.
	 */
	protected MessageHandler entrustCallback = new SellAmountQueryHandler(this);

	private void initCarbonSpinner() {
		// The spinner is looked up in the activity's content view, so this must run after
		// setContentView in onWellebexCreate.
		carbonTypeSpinner = (Spinner) findViewById(R.id.carbontype_sp);

		carbonTypeSpinner
				.setOnItemSelectedListener(new CarbonTypeSelectedListener(this));

		initSpinnerAdapter();
	}

	private void initSpinnerAdapter() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item_mktbuy, carbonTypeNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		carbonTypeSpinner.setAdapter(adapter);
	}
	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		// Returns true only for function id 300, so other events stay unhandled here.
		boolean isHandled = false;

		if (300 == event.getFunctionId()) {
			isHandled = true;

			CarbonYJQuerySellPacket packet = new CarbonYJQuerySellPacket(
					event.getMessageBody());

			if (packet != null) { // 设置可卖数量
				// With no rows the sellable amount shows "0". With rows, the cursor moves to the
				// last one: for example, with 3 rows, index 2 supplies the amount.
				if (packet.getRowCount() <= 0) {
					entrustView.setEnableAmount("0");

				} else {
					packet.setIndex(packet.getRowCount() - 1);
					// 可卖
					entrustView.setEnableAmount(packet.getEnableAmount());
				}
			}
		}
		return isHandled;
	}

	public void checkAccount() {
		// Shows a toast when the account stored in onWellebexCreate is null or empty.
		if (stockAccount == null || stockAccount.length() <= 0) {
			showToast("交易账号不存在!");
		}
	}
	@Override
	protected void submitEntrust(String amount) {
		checkAccount();

		// 委托卖出可卖数量查询
		CarbonYJQuerySellPacket packet = new CarbonYJQuerySellPacket();
		packet.setStockAccount(stockAccount);
		packet.setStockCode(entrustView.getStockCode());
		// 证券产品种类
		packet.setStockKind(stockKind);
		packet.setEntrustProp(entrustView.getEntrustProp());// 委托属性
		packet.setSubSystemNo(118);

		RequestSender.sendRequest(packet, entrustCallback, false);
	}

	@Override
	protected void handleEntrustResult(INetworkEvent event) {
		// The progress dialog is closed first, whatever the outcome.
		dismissProgressDialog();

		String text = "委托提交成功！";
		CarbonYJEntrustConfirmPacket packet = new CarbonYJEntrustConfirmPacket(
				event.getMessageBody());

		// An empty or "0" error number counts as success; onTradeResult runs only in that
		// case.
		if (CommonUtils.isEmpty(RequestSender.getErrorNo(packet)) || "0".equals(RequestSender.getErrorNo(packet))) {
			onTradeResult(stock);

			// On success with an entrust number, the text becomes, for example, "委托提交成功！ 委托号：123".
			// With no number it stays "委托提交成功！".
			String entrustNo = packet.getInfoByParam("entrust_no");
			if (!CommonUtils.isEmpty(entrustNo))
				text += " 委托号："+ entrustNo ;
		} else {
			// On failure the server's error text is shown, or "委托失败！" when that text is empty.
			text = packet.getErrorInfo();

			if (CommonUtils.isEmpty(text))
				text = "委托失败！";
		}

		CommonUtils.showDialog(this, text, new EntrustResultListener(this));
	}
	@Override
	protected String getPriceWarning(String entrustPrice) {
		String text = "";
		// With no limit info, or either limit at 0, no price comparison is made.
		if (limitInfo == null
				|| (limitInfo.getUpperLimit() == 0 || limitInfo
						.getLowerLimit() == 0))
			return text;

		// entrustPrice must parse as a float; otherwise Float.valueOf throws
		// NumberFormatException. For example, an upper limit of 25.0 and a price of "26" give the
		// above-limit warning. A price equal to a limit gives none.
		float price = Float.valueOf(entrustPrice);
		if (price > limitInfo.getUpperLimit())
			text = "委托价格高于涨停价，交易可能不会成功";
		else if (price < limitInfo
				.getLowerLimit())
			text = "委托价格低于跌停价，交易可能不会成功";
		return text;
	}

	@Override
	protected void requestQuotes() {
		// Nothing is requested when no stock is selected.
		if (stock != null) {
			QuoteFieldsPacket fPacket = new QuoteFieldsPacket();
			fPacket.addCodeInfo(stock.getCodeInfo());
			fPacket.addField((byte) 0x48);
			fPacket.addField((byte) 0xff);
			fPacket.addField((byte) 0xfe);

			QuoteRealTimePacket rtPacket = new QuoteRealTimeExtPacket();
			rtPacket.setReqCodeInfo(stock.getCodeInfo());

			QuoteSimpleStockInfoPacket nameTable = new QuoteSimpleStockInfoPacket();
			nameTable.setReqCodeInfo(stock.getCodeInfo());

			// The field, name-table and real-time requests go out together for the same code, and
			// their replies come back through dataHandler.
			QuoteComboPacket comboPacket = new QuoteComboPacket();
			comboPacket.addReqPacket(fPacket);
			comboPacket.addReqPacket(nameTable);
			comboPacket.addReqPacket(rtPacket);

			ComboPacketSender.send(comboPacket, dataHandler);
		}
	}

	@Override
	protected void sendEntrustRequest() {
		CarbonQueryHoldPacket packet = new CarbonQueryHoldPacket();
		packet.setStockAccount(stockAccount);
		packet.setQueryDirection("1");
		packet.setQueryMode("0");
		packet.setPositionStr("");
		packet.setSubSystemNo(118);

		RequestSender.sendRequest(packet, dataHandler, true);
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// The content view is set before the base onWellebexCreate, so the views it works with
		// already exist; entrustView is cast to CarbonTradeBuySellView below, so this layout must
		// supply that view.
		setContentView(R.layout.trade_carbon_buystock_activity);
		super.onWellebexCreate(savedInstanceState);

		// Sell side; submitOrder also sends "2" as the direction, and the two must match.
		entrustView.setEntrustDirection("2");

		((CarbonTradeBuySellView) entrustView).setCodeLabel("产品代码");
		((CarbonTradeBuySellView) entrustView).setNameLabel("产品名称");
		((CarbonTradeBuySellView) entrustView).setPriceLabel("委托价格");
		((CarbonTradeBuySellView) entrustView).setAmountText("委托数量");
		((CarbonTradeBuySellView) entrustView).setEnableAmountLabel("可卖数量");
		((CarbonTradeBuySellView) entrustView).setEnableLabel("持碳类型");

		((CarbonTradeBuySellView) entrustView).hideEnableMoney();

		setEntrustType(1, "委托");

		WinnerApplication application = WinnerApplication.getInstance();
		// Read once here; submitEntrust, sendEntrustRequest and submitOrder all send this
		// stored value.
		stockAccount = application.getTradeSessionManager().getCurrentSession().getStockAccount();

		// Runs last, so the layout and stockAccount are already in place.
		initCarbonSpinner();
	}

	@Override
	protected void submitOrder() {
		if (!checkInput())
			return;

		CarbonYJEntrustConfirmPacket packet = new CarbonYJEntrustConfirmPacket();
		packet.setStockAccount(stockAccount);
		packet.setStockCode(entrustView.getStockCode());
		packet.setEntrustAmount(entrustView.getAmount());
		packet.setEntrustPrice(entrustView.getPrice());
		packet.setEntrustProp(entrustView.getEntrustProp());
		// 卖出
		packet.setEntrustBs("2");
		packet.setStockKind(stockKind);
		packet.setSubSystemNo(118);

		// handleEntrustResult parses the reply as CarbonYJEntrustConfirmPacket.
		submitPacket(packet);
	}
}
