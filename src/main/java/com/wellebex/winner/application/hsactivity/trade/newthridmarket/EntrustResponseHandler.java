package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * Takes the answers of the third market form's requests: the progress dialog closes, a failed
 * answer goes to onNetworkError, any other to onPacketReceived by its function number.
 */
class EntrustResponseHandler extends Handler {

	final NewthridmarketEntrustBaseActivity activity;

	EntrustResponseHandler(NewthridmarketEntrustBaseActivity activity) {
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
			activity.onNetworkError(event);
		} else {
			activity.onPacketReceived(event.getFunctionId(), event.getMessageBody());
		}
	}
}
