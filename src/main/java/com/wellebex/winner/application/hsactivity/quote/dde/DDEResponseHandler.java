/*
 * Runs on the handler's thread for each message that the activity's requests post. It closes the
 * progress dialog, shows the server's error for a nonzero return code, and otherwise sorts the
 * answer by function id. Combined answers update the held stock and its head; DDX answers update
 * the table. Every answer is checked against the current stock's code.
 */
package com.wellebex.winner.application.hsactivity.quote.dde;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteDDXQueryPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.util.CommonUtils;

/**
 * Takes the answers of {@link StockDDEActivity}'s requests: the combined fields and realtime
 * quote (36862) update the stock and its head, the DDX (5013) the DDX table.
 */
class DDEResponseHandler extends Handler {
	final StockDDEActivity activity;

	DDEResponseHandler(StockDDEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that carry no network event are ignored, and the progress dialog stays up.
		if (!(msg.obj instanceof INetworkEvent)) {
			return;
		}
		INetworkEvent event = (INetworkEvent) msg.obj;
		activity.dismissProgressDialog();
		if (event.getReturnCode() != 0) {
			CommonUtils.showErrorInfo(event.getErrorInfo());
			return;
		}
		EntrustResult stock = activity.currentStock;
		CodeInfo code = stock.getCodeInfo();
		// The combo holds several sub-answers. Each one is built by the factory and used only if
		// it has the expected type and setAnsCodeInfo accepts the stock's code.
		if (event.getFunctionId() == 36862) {
			QuoteComboPacket combo = new QuoteComboPacket(event.getMessageBody());
			for (int i = 0; i < combo.getAnsSize(); i++) {
				QuotePacket answer = QuoteReponsePacketFactory.getQuotePacket(combo.getAnsPacket(i));
				if (answer instanceof QuoteFieldsPacket && answer.setAnsCodeInfo(code)) {
					QuoteFieldsPacket fields = (QuoteFieldsPacket) answer;
					stock.setStockName(fields.getStockName());
					stock.setPrevClose(fields.getPreClosePrice());
				} else if (answer instanceof QuoteRealTimePacket && answer.setAnsCodeInfo(code)) {
					QuoteRealTimePacket realtime = (QuoteRealTimePacket) answer;
					stock.setPrice(realtime.getNewPrice());
					// Change is reckoned from the held previous close. It is right only when that
					// close is already set, as by a fields answer earlier in the same combo; for
					// example, a price of 10.50 and a close of 10.00 give 0.50.
					stock.setChange(realtime.getNewPrice() - stock.getPrevClose());
					stock.setRealTimeData(realtime);
				}
			}
			activity.refreshStockData();
		} else if (event.getFunctionId() == 5013) {
			QuoteDDXQueryPacket ddx = new QuoteDDXQueryPacket(event.getMessageBody());
			if (ddx.setAnsCodeInfo(code)) {
				activity.updateDdxUi(ddx);
			}
		}
	}
}
