/*
 * Receives the reply to the cancel page's list query. Any message whose object is a network event
 * has its body parsed into a TradeQuery, which is handed to the page's showQueryResult. Other
 * messages, including null ones, are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

class CancelQueryHandler extends MessageHandler {

	final WinnerYuyueCancelPage page;

	CancelQueryHandler(WinnerYuyueCancelPage page) {
		this.page = page;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onMessage(Message msg) {
		if (msg != null && msg.obj != null
				&& msg.obj instanceof INetworkEvent) {
			INetworkEvent event = INetworkEvent.class.cast(msg.obj);
			byte[] data = event.getMessageBody();
			TradeQuery query = new TradeQuery(data);
			page.showQueryResult(query);
		}
	}
}
