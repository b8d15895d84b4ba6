/*
 * Runs a sell-entrust screen that submits a MarginSloReturnPacket for an amount, tied to a
 * contract serial number when the return mode is not automatic. submitEntrust asks for the
 * returnable amount (reply 701). In auto-return mode, a stock change asks for a transfer-return
 * amount (reply 722). Reply 706 to sendEntrustRequest is passed to the entrust view.
 * onWellebexCreate sets up the TradeMarginEntrustView, sets entrustFunctionId to 708, and makes
 * picking a non-auto mode open the contract list.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloEntrustCodePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloReturnPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarginEntrustView;

/**
 * 现券还券
 */
public class MarginXQHQActivity extends SellEntrustActivity {

	/**
	 * Hides the superclass field. super.entrustView gives the plain view, while this name gives
	 * the TradeMarginEntrustView methods; it is null until onWellebexCreate assigns it.
	 */
	TradeMarginEntrustView entrustView;

	@Override
	protected void onStockChanged(EntrustResult stock) {
		super.onStockChanged(stock);
		// The debit query is sent only in auto-return mode and only for a non-null stock.
		if (entrustView.isAutoReturn() && stock != null)
			requestDebit(stock);
	}

	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		if (701 == event.getFunctionId()) {
			handleEntrustCode(new MarginSloEntrustCodePacket(event.getMessageBody()));
		} else if (722 == event.getFunctionId()) {
			String count = new MarginSloDebitQuery(event.getMessageBody()).getTransferReturnAmount();
			// An empty amount hides the transfer-return row instead of showing a blank value.
			if (CommonUtils.isEmpty(count)) {
				entrustView.setTransferReturnVisible(false);
			} else {
				entrustView.setTransferReturnVisible(true);
				entrustView.setTransferReturnAmount(count);
			}
		} else {
			// Reply 706 is given to the entrust view but still reported as unhandled, like every
			// other unmatched id. This method never calls super.handleNetworkEvent.
			if (706 == event.getFunctionId())
				entrustView.handleQueryEvent(event);
			return false;
		}

		return true;
	}

	@Override
	protected void submitEntrust(String price) {
		// The price argument is ignored. The query uses the view's code, exchange type and
		// account, with entrust property "0".
		MarginSloEntrustCodePacket packet = new MarginSloEntrustCodePacket();
		packet.setStockCode(super.entrustView.getStockCode());
		packet.setExchangeType(super.entrustView.getExchangeType());
		packet.setEntrustProp("0");
		packet.setStockAccount(super.entrustView.getStockAccount());
		RequestSender.send(packet, dataHandler);
	}

	private void handleEntrustCode(MarginSloEntrustCodePacket packet) {
		if (packet == null)
			return;
		// With no rows the enable amount is set to "0"; otherwise only the first row's returnable
		// amount is read.
		if (packet.getRowCount() <= 0) {
			super.entrustView.setEnableAmount("0");
			return;
		}
		packet.setIndex(0);
		super.entrustView.setEnableAmount(packet.getEnableReturnAmount());
	}

	private void requestDebit(EntrustResult stock) {
		MarginSloDebitQuery packet = new MarginSloDebitQuery();
		packet.setQueryType("0");
		packet.setExchangeType(super.entrustView.getExchangeType());
		packet.setStockAccount(super.entrustView.getStockAccount());
		packet.setStockCode(stock.getStockCode());
		RequestSender.sendDebit(packet, dataHandler);
	}

	@Override
	protected String getEntrustNo(INetworkEvent msg) {
		MarginSloReturnPacket packet = new MarginSloReturnPacket(msg.getMessageBody());
		return packet.getEntrustNo();
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "现券还券";
	}

	@Override
	protected void sendEntrustRequest() {
		// Request 706 is the id that handleNetworkEvent forwards to the entrust view; it is sent
		// with code "04".
		TradeQuery packet = new TradeQuery(112, 706);
		packet.setInfoByParam("money_type", "0");
		RequestSender.sendWithCode(packet, dataHandler, "04");
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_margin_marketbuy_activity);
		super.onWellebexCreate(savedInstanceState);
		super.entrustView.setEntrustDirection("2");
		// Price input is disabled and hidden; the return packet built in submitOrder carries no
		// price.
		priceEnabled = false;
		entrustView = (TradeMarginEntrustView) super.entrustView;
		entrustView.setPriceHidden(true);
		entrustView.setAmountLabel("应还数量");
		// 8 is the value of View.GONE, so the entrust property choice is removed from the layout.
		entrustView.setEntrustPropVisibility(8);
		// Return-mode choices appear only when CommonUtils.isSupported(3) holds. Existing modes
		// are cleared before the two options are added.
		if (CommonUtils.isSupported(3)) {
			entrustView.setReturnModeVisible(true);
			entrustView.clearReturnModes();
			entrustView.addReturnMode(getResources().getString(R.string.rr_huan_quan_fang_shi_auto));
			entrustView.addReturnMode(getResources().getString(R.string.rr_huan_quan_fang_shi_custom));
		}
		entrustView.setTransferReturnVisible(false);
		entrustView.setSerialNoVisible(false);
		entrustView.setEnableAmountLabel("可还数量");
		entrustFunctionId = 708;
		entrustView.setOnReturnModeChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Choosing the auto mode does nothing here. Any other mode opens the contract
				// list, and submitOrder later sends the chosen contract's serial number.
				if (!entrustView.isAutoReturn())
					entrustView.showContractList();
			}

		});
		entrustView.setTradeType("rq");
		setCustomeTitle("还券");
	}

	@Override
	protected void submitOrder() {
		if (!checkInput()) {
			return;
		}

		MarginSloReturnPacket packet = new MarginSloReturnPacket();
		packet.setStockAccount(super.entrustView.getStockAccount());
		packet.setStockCode(super.entrustView.getStockCode());
		packet.setExchangeType(super.entrustView.getExchangeType());
		packet.setOccurAmount(super.entrustView.getAmount());
		// The seat number is looked up in the current session by the view's exchange type and
		// stock account.
		packet.setSeatNo(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession()
				.getSeatNo(super.entrustView.getExchangeType(), super.entrustView.getStockAccount()));
		if (!entrustView.isAutoReturn())
			packet.setSerialNo(entrustView.getSerialNo());

		submitPacket(packet);
	}

	/**
	 * Follows the same rule as the return-mode listener: the contract list opens only when
	 * auto-return is off.
	 */
	public void handleMoreClick() {
		if (!entrustView.isAutoReturn())
			entrustView.showContractList();
	}

}
