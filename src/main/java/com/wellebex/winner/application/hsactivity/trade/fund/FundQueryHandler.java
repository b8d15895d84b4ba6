package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * Takes the answers of a fund screen's queries: a fund quote (7400) is shown by showFundInfo,
 * any other message goes to the screen's handleQueryMessage.
 */
class FundQueryHandler extends Handler {

	final AbstractFundActivity activity;

	FundQueryHandler(AbstractFundActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof INetworkEvent && ((INetworkEvent) msg.obj).getFunctionId() == 7400
				&& ((INetworkEvent) msg.obj).getReturnCode() == 0) {
			activity.dismissProgressDialog();
			activity.showFundInfo(new FundQuoteQuery(((INetworkEvent) msg.obj).getMessageBody()));
		} else {
			activity.handleQueryMessage(msg);
		}
	}
}
