/*
 * Confirm button of the transfer dialog. It closes the dialog, shows the activity's progress
 * dialog and sends the prepared packet, with the reply going to the activity's responseHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.winner.network.RequestSender;

/**
 * 新三板 确定按钮 
 */
class ShareTransferConfirmListener implements DialogInterface.OnClickListener {
	final ShareTransferEachBuyActivity	activity;
	final ThirdMarketEntrustPacket	packet;
	private boolean	submitted;

	ShareTransferConfirmListener(ShareTransferEachBuyActivity activity, ThirdMarketEntrustPacket packet) {
		this.activity = activity;
		this.packet = packet;
		this.submitted = false;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Once submitted is set, further clicks return at once, so one listener never sends its
		// packet twice.
		if (submitted) return;
		submitted = true;
		dialog.dismiss();
		activity.showProgressDialog();
		RequestSender.sendEntrust(packet, activity.responseHandler);
	}
}
