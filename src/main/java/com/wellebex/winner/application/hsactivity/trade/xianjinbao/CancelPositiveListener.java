/*
 * Confirms a cancel. It copies the fund code and company of tradeQuery's current row into a cancel
 * packet and sends it, and the answer comes back through the activity's queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductCancelPacket;
import com.wellebex.winner.network.RequestSender;

/**
 * Sends the cancel of the chosen registration (7476).
 */
class CancelPositiveListener implements DialogInterface.OnClickListener {

	private final CashQueryActivity activity;

	CancelPositiveListener(CashQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CashProductCancelPacket packet = new CashProductCancelPacket();
		// This reads whichever row tradeQuery's index points at, so that index must be set before
		// the dialog is confirmed.
		packet.setFundCode(activity.tradeQuery.getInfoByParam("fund_code"));
		packet.setFundCompany(activity.tradeQuery.getInfoByParam("fund_company"));
		activity.showProgressDialog();
		RequestSender.sendTradeRequest(packet, activity.queryHandler);
	}
}
