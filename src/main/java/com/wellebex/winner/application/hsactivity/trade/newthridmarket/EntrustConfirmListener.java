/*
 * Holds a packet built before the confirmation dialog opened and, on the positive button, sends it
 * unchanged with the form's responseHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.winner.network.RequestSender;

/**
 * Confirms the third market order: sends it (332); the answer comes back to the form.
 */
class EntrustConfirmListener implements DialogInterface.OnClickListener {

	final NewthridmarketEntrustBaseActivity activity;
	final ThirdMarketEntrustPacket packet;

	EntrustConfirmListener(NewthridmarketEntrustBaseActivity activity, ThirdMarketEntrustPacket packet) {
		this.activity = activity;
		this.packet = packet;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Shown before sending so that the response handler's dismissProgressDialog has a dialog
		// to close when the answer arrives.
		activity.showProgressDialog();
		RequestSender.sendEntrust(packet, activity.responseHandler);
	}
}
