/*
 * Places a buy order on the cultural exchange using the OTC trade packets. sendEntrustRequest
 * sends a holding query (13008, exchange type O1) through dataHandler. submitOrder builds a 13003
 * entrust once checkInput passes, and handleEntrustResult turns the reply into a result dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCCustomerHoldingQuery;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCNormalEntrust;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * 文交所买入
 */
public class CulturalBuyActivity extends BuyEntrustActivity {
	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		// Adds nothing to the base class handling of network events.
		return super.handleNetworkEvent(event);
	}

	@Override
	protected void handleEntrustResult(INetworkEvent event) {
		// The progress dialog is closed before either branch runs, so it goes away on both success
		// and failure.
		dismissProgressDialog();
		TradePacket tp = new TradePacket(event.getMessageBody());
		String msg = "";
		// An empty error number or "0" counts as success. Any other value, such as "-1", takes the
		// failure branch.
		if (CommonUtils.isEmpty(tp.getErrorNum())
				|| "0".equals(tp.getErrorNum())) {
			// 委托成功
			onTradeResult(stock);
			msg = "委托提交成功！";
			// The entrust number is appended only when the reply carries a non-empty entrust_no.
			String no = tp.getInfoByParam("entrust_no");
			if (!CommonUtils.isEmpty(no)) {
				// 委托成功，附带委托号
				msg = "委托提交成功！ 委托号：" + no;
			}
		} else {
			// 委托失败
			if (!CommonUtils.isEmpty(tp.getErrorInfo())) {
				// The server's error text is preferred, and the generic failure text is used only
				// when that text is empty.
				msg = tp.getErrorInfo();
			} else {
				msg = "委托失败！";
			}
		}
		CommonUtils.showDialog(CulturalBuyActivity.this, msg,
				new BuyResultDialogListener(CulturalBuyActivity.this));
	}

	@Override
	protected void sendEntrustRequest() {
		// Records the holding query's function id before the request goes out through
		// dataHandler.
		queryFunctionId = 13008;
		OTCCustomerHoldingQuery query = new OTCCustomerHoldingQuery();
		query.setExchangeType("O1");
		RequestSender.sendRequest(query, dataHandler, true);
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// The layout is set before super.onWellebexCreate so that the base setup runs against this
		// content view.
		setContentView(R.layout.trade_stock_buystock_activity);
		super.onWellebexCreate(savedInstanceState);
	}

	@Override
	protected void submitOrder() {
		// Nothing is sent when checkInput fails.
		if (checkInput()) {
			entrustFunctionId = 13003;
			OTCNormalEntrust packet = new OTCNormalEntrust();
			packet.setExchangeType(entrustView.getExchangeType());
			packet.setStockCode(entrustView.getStockCode());
			packet.setEntrustAmount(entrustView.getAmount());
			packet.setEntrustPrice(entrustView.getPrice());
			packet.setStockAccount(entrustView.getStockAccount());
			// The buy side uses entrust prop "0B0"; the sell screen's OTC path uses "0S0" instead.
			packet.setEntrustProp("0B0");

			submitPacket(packet);
		}
	}
}
