package com.wellebex.winner.application.hsactivity.quote.sort;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsGetSysTimePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * Takes the quote server's time (1020) for {@link QuotationActivity}: the title shows the market
 * with the time of its quotes.
 */
class QuotationTimeHandler extends Handler {
	final QuotationActivity activity;

	QuotationTimeHandler(QuotationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof INetworkEvent && ((INetworkEvent) msg.obj).getReturnCode() == 0) {
			MacsGetSysTimePacket packet = new MacsGetSysTimePacket(((INetworkEvent) msg.obj).getMessageBody());
			activity.setCustomeTitle(activity.getCustomeTitle() + " " + packet.getSysTime());
		}
	}
}
