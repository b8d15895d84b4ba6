package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.MessageHandler;

/**
 * The answer of 登记指定: its entrust number, or the server's text; the OK button takes taps
 * again either way.
 */
class AssignTradeHandler extends MessageHandler {

	final AssignTradeActivity activity;

	AssignTradeHandler(AssignTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		activity.dismissProgressDialog();
		activity.okButton.setEnabled(true);
		CommonUtils.showDialog(activity, "登记指定已提交，委托号："
				+ new TradePacket(event.getMessageBody()).getInfoByParam("entrust_no"));
	}

	@Override
	protected void onErrorEvent(INetworkEvent event) {
		activity.dismissProgressDialog();
		activity.okButton.setEnabled(true);
		super.onErrorEvent(event);
	}
}
