package com.wellebex.winner.application.hsactivity.quote.dde;

import com.wellebex.armo.sdk.common.busi.quote.QuoteMoneyFlowPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;

/**
 * Takes the money flow pushes (5014) of the stock {@link StockDDEActivity} shows.
 */
class DDESubscribeListener implements NetworkListener {
	final StockDDEActivity activity;

	DDESubscribeListener(StockDDEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(INetworkEvent event) {
		if (event.getFunctionId() != 5014 || event.getReturnCode() != 0 || activity.currentStock == null) {
			return;
		}
		QuoteMoneyFlowPacket moneyFlow = new QuoteMoneyFlowPacket(event.getMessageBody());
		// An answer without rows: the stock has no money flow, shown as none.
		if (moneyFlow.getRowCount() == 0 || moneyFlow.setAnsCodeInfo(activity.currentStock.getCodeInfo())) {
			activity.updateMoneyFlow(moneyFlow);
		}
	}
}
