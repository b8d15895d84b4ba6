/*
 * Sends a prepared entrust packet when a dialog's confirm button is clicked. It first closes the
 * dialog and shows the activity's progress dialog, and the reply goes to the activity's
 * responseHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.winner.network.RequestSender;

// 确定按钮的点击事件
class ConfirmBuySellListener implements DialogInterface.OnClickListener {
	final NewthridmarketConfirmBuySellActivity	activity;
	final ThirdMarketEntrustPacket	           	packet;

	private boolean	                          	submitted;

	ConfirmBuySellListener(NewthridmarketConfirmBuySellActivity activity,
					ThirdMarketEntrustPacket packet) {
		this.activity = activity;
		this.packet = packet;
		this.submitted = false;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The submitted flag turns later clicks on this listener into no-ops, so a repeated tap
		// cannot send the same packet twice.
		if (!submitted) {
			submitted = true;
			dialog.dismiss();
			activity.showProgressDialog();
			RequestSender.sendEntrust(packet, activity.responseHandler);
		}
	}

}
