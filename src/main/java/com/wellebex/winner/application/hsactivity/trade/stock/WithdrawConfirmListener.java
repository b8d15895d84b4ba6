/*
 * Sends the cancel for the row that tradeQuery currently points at, as set by
 * WithdrawClickListener. Both request paths route the answer to activity.queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.margin.MarginCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * Confirms the cancel: sends it for the chosen row's order (a margin account's through the
 * margin packet); the answer comes back to the list's handler.
 */
class WithdrawConfirmListener implements DialogInterface.OnClickListener {

	final STWithdrawActivity activity;

	WithdrawConfirmListener(STWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Reads the cursor left by WithdrawClickListener, so any setIndex between the two dialogs
		// would cancel a different order.
		TradeQuery row = activity.tradeQuery;
		String entrustNo = row.getInfoByParam("entrust_no");
		// A blank entrust number stops here, before the progress dialog opens, so there is nothing
		// to dismiss.
		if (CommonUtils.isBlank(entrustNo)) {
			activity.showToast("数据错误！缺少委托号");
			return;
		}
		activity.showProgressDialog();
		// accountType 3 selects the margin packet, filled with just the exchange type and entrust
		// number; the other path also passes the whole row.
		if (activity.accountType == 3) {
			MarginCancelEntrustPacket packet = new MarginCancelEntrustPacket();
			packet.setInfoByParam("exchange_type", row.getInfoByParam("exchange_type"));
			packet.setInfoByParam("entrust_no", entrustNo);
			RequestSender.sendRequest(packet, activity.queryHandler);
		} else {
			RequestSender.withdrawEntrust(activity.queryHandler, row.getInfoByParam("exchange_type"), entrustNo, row);
		}
	}
}
