/*
 * A sell screen that builds a ThirdMarketEntrustPacket from the entrust view, with direction "2"
 * and property "a", and hands it to submitPacket. onWellebexCreate sets the layout and runs base
 * setup, then fixes the direction, function id 332 and the property. submitOrder checks the button
 * state and the input before it builds anything. Replies are parsed as ThirdMarketEntrustPacket to
 * read the entrust number, and each trade result is followed by a call to submitEntrust with a
 * null argument.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeSpecialPropEntrustView;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.network.RequestSender;

/**
 * 新三板卖出
 */
public class NewthridmarketIntentSellActivity extends SellEntrustActivity {

	@Override
	protected void onTradeResult(EntrustResult entrustResult) {
		super.onTradeResult(entrustResult);
		submitEntrust((String) null);
	}

	@Override
	protected void sendEntrustRequest() {
		// The entrust query reply is routed to dataHandler rather than to a dedicated handler.
		RequestSender.sendEntrustQuery(dataHandler, null, false);
	}

	protected void onAmountChanged(String amount) {

	}

	@Override
	protected boolean handleNetworkEvent(INetworkEvent msg) {

		if (super.handleNetworkEvent(msg)) {

		} else {

		}
		// The value returned by super.handleNetworkEvent is not passed on; this method returns
		// false in every case.
		return false;
	}

	@Override
	protected String getEntrustNo(INetworkEvent msg) {
		// The whole message body is parsed as an entrust reply, and the entrust number is read
		// from that parsed packet.
		ThirdMarketEntrustPacket packet = new ThirdMarketEntrustPacket(msg.getMessageBody());
		return packet.getEntrustNo();
	}

	@Override
	public void onWellebexCreate(Bundle bundle) {
		// The layout is set before super.onWellebexCreate so the base setup runs on this layout.
		// The cast of entrustView below relies on it being a TradeSpecialPropEntrustView.
		setContentView(R.layout.trade_special_prop_entrust_activity);
		super.onWellebexCreate(bundle);
		// Direction "2" and property "a" here must match the values written into the packet in
		// submitOrder.
		refreshView("2");
		entrustFunctionId = 332;
		((TradeSpecialPropEntrustView) entrustView).setEntrustProp("a");
	}

	@Override
	protected void submitOrder() {
		// Returns early when the trade button is disabled or checkInput fails, so no packet is
		// built from an incomplete form.
		if (!tradeButton.isEnabled()) {
			return;
		}
		if (!checkInput()) {
			return;
		}

		ThirdMarketEntrustPacket packet = new ThirdMarketEntrustPacket();
		packet.setExchangeType(entrustView.getExchangeType());
		packet.setStockCode(entrustView.getStockCode());
		packet.setEntrustAmount(entrustView.getAmount());
		packet.setEntrustPrice(entrustView.getPrice());
		packet.setEntrustBs("2");
		packet.setEntrustProp("a");
		packet.setStockAccount(entrustView.getStockAccount());
		submitPacket(packet);
	}
}
