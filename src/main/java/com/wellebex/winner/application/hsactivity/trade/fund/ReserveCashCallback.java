package com.wellebex.winner.application.hsactivity.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

/**
 * Takes the reserve cash screen's answers: the reserved amount and when it was set (7477) fill the
 * display fields; a change (7475) empties the input and loads the amount again.
 */
class ReserveCashCallback extends MessageHandler {

	final FundEtcContractReserveCashActivity activity;

	ReserveCashCallback(FundEtcContractReserveCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		activity.dismissProgressDialog();
		TradePacket answer = new TradePacket(event.getMessageBody());
		if (event.getFunctionId() == 7475) {
			activity.showToast("预留资金设置成功");
			activity.clearInput();
			activity.loadReserveCash();
		} else {
			activity.currentMoneyEdit.setText(answer.getInfoByParam("ofcash_balance"));
			activity.timeEdit.setText(answer.getInfoByParam("update_date") + " " + answer.getInfoByParam("update_time"));
		}
	}

	@Override
	protected void onErrorEvent(INetworkEvent event) {
		activity.dismissProgressDialog();
		super.onErrorEvent(event);
	}
}
