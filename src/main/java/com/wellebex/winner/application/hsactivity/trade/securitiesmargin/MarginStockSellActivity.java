/*
 * Runs a sell-entrust screen that sends amount queries and orders through a MultiEntrustHelper
 * instead of building its own packet. submitOrder only validates the input, stores the amount in
 * the helper and calls submitPacket with a null packet. The entrust itself goes out from
 * submitConfirm, which reads the view's current fields. Confirm results are kept in the helper and
 * cleared on every loading-state change. When the helper calls openTradeActivity, the screen
 * launches MarginXQHQActivity and finishes itself.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.base.helper.MultiEntrustHelper;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;

/**
 * 担保证券卖出
 * 
 */
public class MarginStockSellActivity extends SellEntrustActivity {

	@Override
	protected void onConfirmResult(String key, String value, String ex) {
		super.onConfirmResult(key, value, ex);
		// The extra value ex is passed to the helper only after the superclass has handled the
		// confirm result.
		tradeHelper.setConfirmResult(ex);

	}

	@Override
	protected void onStateChanged(boolean loading) {
		super.onStateChanged(loading);
		// Every state change, loading or not, clears the stored confirm result.
		tradeHelper.setConfirmResult(null);
	}

	@Override
	protected void submitConfirm(TablePacket packet) {
		showProgressDialog();
		tradeHelper.submitEntrust(entrustView.getExchangeType(), entrustView.getStockCode(), entrustView.getAmount(),
				entrustView.getPrice(), entrustView.getStockAccount());
		// Runs after the helper has been given the entrust, so the stored confirm result is
		// cleared once the request is handed over.
		onStateChanged(true);
	}

	@Override
	protected void submitEntrust(String price) {
		// The price argument is passed to the helper together with the view's fields. The view is
		// cast to TradeNormalEntrustView, so it must be one.
		tradeHelper.queryEnableAmount(dataHandler, (TradeNormalEntrustView) entrustView, entrustView.getStockCode(),
				entrustView.getStockAccount(), entrustView.getExchangeType(), entrustView.getEntrustProp(), price);
	}

	@Override
	protected String getEntrustNo(INetworkEvent msg) {
		MarginEntrustConfirmPacket packet = new MarginEntrustConfirmPacket(msg.getMessageBody());
		return packet.getEntrustNo();
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "委托卖出";
	}

	@Override
	protected void sendEntrustRequest() {
		RequestSender.send(dataHandler, null, true);
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_buystock_activity);
		super.onWellebexCreate(savedInstanceState);
		entrustView.setEntrustDirection("2");
		entrustFunctionId = 302;
	}

	@Override
	protected String getHintText() {
		String tips = super.getHintText();
		// The extra hint line is appended after a CRLF only when the helper reports more entrusts.
		if(tradeHelper.hasMoreEntrust())
			tips += "\r\n" + getString(R.string.trade_more_entrust);
		
		return tips;
	}

	@Override
	protected void submitOrder() {
		if (!checkInput()) {
			return;
		}
		tradeHelper.setEntrustAmount(entrustView.getAmount());
		submitPacket((TablePacket) null);
	}

	/**
	 * Created during field initialisation with this activity, so it exists before onWellebexCreate
	 * runs.
	 */
	MultiEntrustHelper tradeHelper = //
	new MultiEntrustHelper(this) {

		@Override
		protected boolean openTradeActivity() {
			launch(MarginXQHQActivity.class);
			finish();
			return true;
		}

	};
}
