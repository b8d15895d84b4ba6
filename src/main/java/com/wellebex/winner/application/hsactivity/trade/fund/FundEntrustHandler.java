/*
 * Turns replies to a fund cancellation into feedback on FundItemActivity. Every message closes the
 * progress dialog. A network event that ComboPacketSender.isSuccess accepts is parsed when its
 * function id is 7404, while a failed event posts NetworkErrorTask to the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundCancelEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class FundEntrustHandler extends Handler {
	final FundItemActivity activity;

	FundEntrustHandler(FundItemActivity fundActivity) {
		this.activity = fundActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.dismissProgressDialog();
		Object obj = msg.obj;
		// Messages whose obj is not a network event only close the dialog.
		if ((obj instanceof INetworkEvent)) {
			this.activity.dismissProgressDialog();
			INetworkEvent event = (INetworkEvent) msg.obj;
			byte[] messageBody = event.getMessageBody();
			if (com.wellebex.winner.network.ComboPacketSender.isSuccess(event)) {
				switch (event.getFunctionId()) {
				case 7404:
					FundCancelEntrustPacket packet = new FundCancelEntrustPacket(
							messageBody);
					// Success needs answer data and a non-zero row count; any non-empty error text
					// from the server is appended to the success message.
					if ((packet.getAnsDataObj() != null)
							&& (packet.getRowCount() != 0)) {
						String errorInfo = "基金撤单成功！";
						if ((packet.getErrorInfo() != null)
								&& (!packet.getErrorInfo().equals("")))
							errorInfo = errorInfo + packet.getErrorInfo();
						activity.runOnUiThread(new CancelSuccessTask(this, errorInfo));
					} else {
						activity.runOnUiThread(new CancelFailureTask(this,
								packet));
					}
					
					break;
				default:
					break;
				}
			} else {
				activity.runOnUiThread(new NetworkErrorTask(this, event));
			}
		}
	}

}
