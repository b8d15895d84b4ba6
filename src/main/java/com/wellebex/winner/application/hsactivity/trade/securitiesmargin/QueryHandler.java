package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysStocksQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryStockPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.CommonUtils;

/**
 * 担保品提交/返还's answers: an error shows its text; the holdings list's query (requestId) goes
 * to onQueryResponse, the code lookup (217) to handleStockExQuery, the credit holdings of the
 * code (403) to handleStockPacket, the common account's (717) to handleCrossSysStocks; the
 * transfer's answer (716) shows its number, then the form empties and the list loads again.
 */
class QueryHandler extends Handler {

	private final DanBWDActivity activity;

	QueryHandler(DanBWDActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!(msg.obj instanceof INetworkEvent)) {
			return;
		}
		INetworkEvent event = (INetworkEvent) msg.obj;
		activity.dismissProgressDialog();
		if (event.getReturnCode() != 0) {
			activity.showToast(event.getErrorInfo());
		} else if (event.getEventId() == activity.requestId) {
			activity.onQueryResponse(event);
		} else if (event.getFunctionId() == 217) {
			activity.handleStockExQuery(new MacsStockExQuery(event.getMessageBody()));
		} else if (event.getFunctionId() == 403) {
			activity.handleStockPacket(new QueryStockPacket(event.getMessageBody()));
		} else if (event.getFunctionId() == 717) {
			activity.handleCrossSysStocks(new MarginCorssSysStocksQuery(event.getMessageBody()));
		} else if (event.getFunctionId() == 716) {
			QueryStockPacket answer = new QueryStockPacket(event.getMessageBody());
			answer.setIndex(0);
			CommonUtils.showDialog(activity, "委托提交成功！ 流水号：" + answer.getInfoByParam("serial_no"));
			activity.clearForm();
			activity.queryData();
		}
	}
}
