/*
 * Places sell orders for the cultural exchange, using either the OTC packets or the
 * cultural-exchange packets depending on which runtime config flag is set. sendEntrustRequest
 * loads the holdings list through dataHandler and keeps its event id in listEventId. submitEntrust
 * sends a per-code holding query to queryCallback. handleNetworkEvent writes the sellable amount
 * from 13008 or 300 replies into the entrust view. submitOrder builds either a 302 confirm packet
 * or a 13003 OTC entrust, and handleEntrustResult shows the outcome in a dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCCustomerHoldingQuery;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCNormalEntrust;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryStockPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.MessageHandler;

/**
 * 文交所卖出
 * 
 */
public class CulturalSellActivity extends SellEntrustActivity {

	/**
	 * Never reassigned in this class, so it is always "0". submitOrder sends it as the risk-match
	 * flag on 302 orders.
	 */
	private String riskmatchFlag = "0";
	/**
	 * Receives the per-code holding queries sent by submitEntrust.
	 */
	protected MessageHandler queryCallback = new SellQueryCallback(this);
	/** The request of the holdings list (13008), whose answer fills the list, not the 可卖 field. */
	private int listEventId;

	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		boolean handled = false;
		// Only holding replies (13008 and 300) are consumed here, the holdings list's answer aside.
		// Every other function id returns false, so the event is reported as unhandled.
		if (13008 == event.getFunctionId() && event.getEventId() != listEventId) { // 查询持仓
			OTCCustomerHoldingQuery packet = new OTCCustomerHoldingQuery(
					event.getMessageBody());

			if (packet != null) {
				String errorNum = packet.getErrorNum();
				int count = packet.getRowCount();
				String enableVol = "";
				// No rows means no holding of this code, so the sellable amount shows "0".
				if (count <= 0) {
					enableVol = "0";

				} else {

					enableVol = packet.getEnableAmount();
				}
				entrustView.setEnableAmount(enableVol);
			}

			return true;
		} else if (300 == event.getFunctionId()) {
			PositionQueryPacket packet = new PositionQueryPacket(
					event.getMessageBody());

			if (packet != null) {
				String errorNum = packet.getErrorNum();
				int count = packet.getRowCount();
				String enableVol = "";
				if (count <= 0) {
					enableVol = "0";

				} else {
					// With several rows the last one is read; for 3 rows the index becomes 2.
					packet.setIndex(packet.getRowCount() - 1);
					enableVol = packet.getEnableAmount();

				}
				entrustView.setEnableAmount(enableVol);
			}

			return true;
		} else {
			handled = false;
		}

		return handled;
	}

	@Override
	protected void submitEntrust(String riskmatchFlag) {

		// The riskmatchFlag parameter hides the field of the same name, so this method reads only
		// the argument. The OTC flag is checked first, and when neither flag is set no query goes
		// out.
		if (WinnerApplication.getInstance().getRuntimeConfig().isOtcSupported()) {// 有场外模块

			OTCCustomerHoldingQuery packet = new OTCCustomerHoldingQuery();
			packet.setExchangeType("O1");
			packet.setStockCode(entrustView.getStockCode());
			packet.setStockAccount(entrustView.getStockAccount());

			// Both holding queries reply to queryCallback, not dataHandler, so their results go
			// to SellQueryCallback.
			RequestSender.sendRequest(packet, queryCallback, false);
		} else if (WinnerApplication.getInstance().getRuntimeConfig().isCulturalExchange()) {
			PositionQueryPacket positionQueryPacket = new PositionQueryPacket();
			positionQueryPacket.setExchangeType("WJS");
			// A non-empty argument goes into the price field in place of the entered price;
			// otherwise the view's price is sent.
			if (riskmatchFlag == null || riskmatchFlag.length() == 0) {
				if (entrustView.getPrice() == null && entrustView.getPrice() == "") {
					positionQueryPacket.setPrice(null);
				} else {

					positionQueryPacket.setPrice(entrustView.getPrice());
				}
			} else {
				positionQueryPacket.setPrice(riskmatchFlag);
			}

			positionQueryPacket.setEntrustProp("0");
			positionQueryPacket.setCode(entrustView.getStockCode());
			positionQueryPacket.setAccount(entrustView.getStockAccount());

			RequestSender.sendRequest(positionQueryPacket, queryCallback, false);

		}
	}

	@Override
	protected void handleEntrustResult(INetworkEvent event) {
		dismissProgressDialog();
		TradePacket tp = new TradePacket(event.getMessageBody());
		String msg = "";
		// Success is an empty error number or "0". A value like "-1" shows the server's error
		// text, or the generic failure text when that text is empty.
		if (CommonUtils.isEmpty(tp.getErrorNum())
				|| "0".equals(tp.getErrorNum())) {
			// 委托成功
			onTradeResult(stock);
			msg = "委托提交成功！";
			String no = tp.getInfoByParam("entrust_no");
			if (!CommonUtils.isEmpty(no)) {
				// 委托成功，附带委托号
				msg = "委托提交成功！ 委托号：" + no;
			}
		} else {
			// 委托失败
			if (!CommonUtils.isEmpty(tp.getErrorInfo())) {
				msg = tp.getErrorInfo();
			} else {
				msg = "委托失败！";
			}
		}
		// Same outcome dialog as the buy screen, but closed through a SellResultDialogListener.
		CommonUtils.showDialog(CulturalSellActivity.this, msg,
				new SellResultDialogListener(CulturalSellActivity.this));
	}

	@Override
	protected void sendEntrustRequest() {
		if (WinnerApplication.getInstance().getRuntimeConfig().isOtcSupported()) {// 有场外模块

			queryFunctionId = 13008;
			OTCCustomerHoldingQuery packet = new OTCCustomerHoldingQuery();
			packet.setExchangeType("O1");
			packet.setStockAccount(entrustView.getStockAccount());

			// The returned event id is kept so that handleNetworkEvent returns false for this
			// reply instead of reading it as the sellable amount.
			listEventId = RequestSender.sendRequest(packet, dataHandler, true);
		} else if (WinnerApplication.getInstance().getRuntimeConfig().isCulturalExchange()) {

			// The cultural-exchange path lists holdings with a 403 query on exchange type "01" and
			// records no event id.
			queryFunctionId = 403;

			QueryStockPacket packet = new QueryStockPacket();
			packet.setExchangeType("01");
			packet.setStockAccount(entrustView.getStockAccount());

			if (packet.getStockAccount() != null) {
				packet.setStockAccount(packet.getStockAccount());
			}
			RequestSender.sendRequest(packet, dataHandler, true);
		}
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_buystock_activity);
		super.onWellebexCreate(savedInstanceState);
		// Direction "2" matches the entrust_bs value "2" set on the cultural-exchange sell packet.
		entrustView.setEntrustDirection("2");
	}

	@Override
	protected void submitOrder() {

		if (checkInput()) {
			// The cultural-exchange flag is checked first here, while sendEntrustRequest and
			// submitEntrust check the OTC flag first. With both flags set, the holding queries
			// take the OTC path but the order goes out as 302.
			if (WinnerApplication.getInstance().getRuntimeConfig().isCulturalExchange()) {// 委托卖出
				boolean needConfirm = false;
				entrustFunctionId = 302;
				// When function 1-27 is enabled, the packet carries confirm flag "1".
				if (WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled("1-27")) {
					needConfirm = true;
				}
				EntrustConfirmPacket packetOld = new EntrustConfirmPacket();
				packetOld.setExchangeType(entrustView.getExchangeType());
				packetOld.setStockCode(entrustView.getStockCode());
				packetOld.setEntrustAmount(entrustView.getAmount());
				packetOld.setEntrustPrice(entrustView.getPrice());
				packetOld.setEntrustBs("2");
				packetOld.setEntrustProp("0");
				packetOld.setStockAccount(entrustView.getStockAccount());

				// The risk-match flag is attached only when function 1-21-4-27 is enabled.
				if (WinnerApplication.getInstance().getFunctionConfig()
						.isFunctionEnabled("1-21-4-27")) {
					packetOld.setEligRiskmatchFlag(riskmatchFlag);
				}

				if (needConfirm) {
					packetOld.setConfirmFlag("1");
				}

				submitPacket(packetOld);

			} else {// 场外委托
				// Any config without the cultural-exchange flag, including one with neither flag
				// set, sends the OTC entrust 13003 with prop "0S0".
				entrustFunctionId = 13003;
				OTCNormalEntrust packet = new OTCNormalEntrust();

				packet.setExchangeType(entrustView.getExchangeType());
				packet.setStockCode(entrustView.getStockCode());
				packet.setEntrustAmount(entrustView.getAmount());
				packet.setEntrustPrice(entrustView.getPrice());
				packet.setStockAccount(entrustView.getStockAccount());

				packet.setEntrustProp("0S0");

				submitPacket(packet);
			}
		}
	}
}
