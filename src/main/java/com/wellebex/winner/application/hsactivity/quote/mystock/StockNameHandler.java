/*
 * Handles network events posted to the edit screen's handler. Messages that are not events are
 * ignored, and a non-zero return code only shows the event's error text. Successful answers are
 * dispatched by function id, and other ids are dropped.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.Tools;

/**
 * Takes the answers of {@link EditMyStockActivity}'s requests: the stocks' names (1039, in the
 * order of the list), the watchlist kept on the server (7001) and the one fetched from it (7002),
 * which replaces the local one.
 */
class StockNameHandler extends Handler {
	final EditMyStockActivity activity;

	StockNameHandler(EditMyStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!(msg.obj instanceof INetworkEvent)) {
			return;
		}
		INetworkEvent event = (INetworkEvent) msg.obj;
		if (event.getReturnCode() != 0) {
			Tools.showToast(event.getErrorInfo());
			return;
		}
		switch (event.getFunctionId()) {
		case 1039:
			QuoteFieldsPacket fields = new QuoteFieldsPacket(event.getMessageBody());
			// Names are rebuilt from scratch so they line up index for index with codes. A code
			// missing from the answer gets an empty name, and if several rows carry the same code,
			// the last one wins because the inner loop does not stop at the first match.
			activity.names.clear();
			for (String code : activity.codes) {
				String name = "";
				for (int i = 0; i < fields.getRowCount(); i++) {
					fields.setIndex(i);
					if (code.equals(fields.getInfoByParam("code"))) {
						name = fields.getStockName();
					}
				}
				activity.names.add(name);
			}
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
			break;
		case 7001:
			Tools.showToast("自选股已上传");
			break;
		case 7002:
			String codes = new QuotePacket(event.getMessageBody()).getInfoByParam("codes");
			// A missing codes value is saved as an empty string, and the list is refreshed
			// afterwards.
			activity.getWinnerApplication().getMyStockManager().saveStockCodes(codes == null ? "" : codes);
			activity.refreshList();
			Tools.showToast("自选股已下载");
			break;
		}
	}
}
