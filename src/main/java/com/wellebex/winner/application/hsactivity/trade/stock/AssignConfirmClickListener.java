/*
 * Positive button of the 登记指定 confirmation: it looks up the Shanghai A stock account and passes it
 * to RequestSender, whose answer reaches activity.handler.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.AccountUtils;

/**
 * Confirms 登记指定: sends it for the account's Shanghai stock account; without one it says so.
 */
class AssignConfirmClickListener implements DialogInterface.OnClickListener {

	final AssignTradeActivity activity;

	AssignConfirmClickListener(AssignTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// "1" picks the Shanghai A stock account, as the toast below reports when none is found.
		String stockAccount = AccountUtils.getStockAccount("1");
		if (stockAccount == null) {
			activity.showToast("没有沪A股东账号");
			// Re-enabled here because no request goes out, so AssignTradeHandler never gets an
			// answer to re-enable it.
			activity.okButton.setEnabled(true);
			return;
		}
		activity.showProgressDialog();
		RequestSender.registerDesignation(activity.handler, stockAccount);
	}
}
