/*
 * Dialog listener for SSCCActivity. On BUTTON1 it sends the cancel for the selected tradeQuery row
 * through the RequestSender call that matches the activity's actionType, passing the exchange
 * type, entrust number and whole query, and replies go to queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.content.DialogInterface;

import com.wellebex.winner.network.RequestSender;

class WithdrawConfirmListener implements DialogInterface.OnClickListener {

	final SSCCActivity activity;

	WithdrawConfirmListener(SSCCActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int which) {
		if (which == DialogInterface.BUTTON1) {
			String entrustNo = activity.tradeQuery.getInfoByParam("entrust_no");
			int action = Integer.valueOf(activity.actionType);

			// Actions 4 and 5 send even without an entrust number; other actions need a non-blank
			// one or show an error toast.
			if (action == 4 || action == 5 || (entrustNo != null && entrustNo.trim().length() > 0)) {
				activity.showProgressDialog();
				String exchangeType = activity.tradeQuery.getInfoByParam("exchange_type");
				if(action == 4){
					RequestSender.withdrawEntrustType4(activity.queryHandler, exchangeType, entrustNo, activity.tradeQuery);
				}else if(action == 5){
					RequestSender.withdrawEntrustType5(activity.queryHandler, exchangeType, entrustNo, activity.tradeQuery);
				}else{
					RequestSender.withdrawEntrust(activity.queryHandler, exchangeType, entrustNo, activity.tradeQuery);
				}
			} else {
				activity.showToast("数据错误！缺少委托号");
			}
		}
	}
}
