/*
 * Sends the cancel request for the row in selectedRow, showing progress until the activity's
 * queryHandler gets the answer.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketCancelEntrustPacket;
import com.wellebex.winner.network.RequestSender;

/**
 * Confirms the cancel: sends it (334) for the chosen row's entrust; the answer comes back to the
 * list's handler.
 */
class CancelPositiveListener implements DialogInterface.OnClickListener {

	final NewthridmarketWeiTuoCheDanActivity activity;

	CancelPositiveListener(NewthridmarketWeiTuoCheDanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The index is set again from selectedRow because the shared tradeQuery cursor may have
		// moved since the dialog opened; the exchange type and entrust number come from that row.
		activity.tradeQuery.setIndex(activity.selectedRow);
		ThirdMarketCancelEntrustPacket packet = new ThirdMarketCancelEntrustPacket();
		packet.setInfoByParam("exchange_type", activity.tradeQuery.getInfoByParam("exchange_type"));
		packet.setInfoByParam("entrust_no", activity.tradeQuery.getInfoByParam("entrust_no"));
		activity.showProgressDialog();
		RequestSender.sendTradeRequest(packet, activity.queryHandler);
	}
}
