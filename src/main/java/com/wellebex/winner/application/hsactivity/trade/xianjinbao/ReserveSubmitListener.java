/*
 * Holds a packet built before the confirm dialog and sends it unchanged when confirmed, showing
 * the progress dialog until the screen's handler gets the answer.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawPacket;
import com.wellebex.winner.network.RequestSender;

/**
 * Sends the confirmed reserve setting; its answer goes to the screen's query handler.
 */
class ReserveSubmitListener implements DialogInterface.OnClickListener {

	private final FundsReservePositionSetActivity activity;

	/**
	 * Built by the caller; nothing here changes it, so its fields are fixed when the dialog opens.
	 */
	private final CashProductWithdrawPacket packet;

	ReserveSubmitListener(FundsReservePositionSetActivity activity, CashProductWithdrawPacket packet) {
		this.activity = activity;
		this.packet = packet;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showProgressDialog();
		RequestSender.sendTradeRequest(packet, activity.queryHandler);
	}
}
