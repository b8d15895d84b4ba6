/*
 * Starts a quote query for the activity, at most one at a time through requestPending, and picks
 * the position_str filter from entrustMode.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.view.View;

import com.wellebex.winner.network.RequestSender;

// 报价查询按钮的点击事件
class TransferQueryClickListener implements View.OnClickListener {
	final NewthridmarketConfirmBuySellActivity	activity;

	TransferQueryClickListener(NewthridmarketConfirmBuySellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.requestPending)
			return;
		activity.requestPending = true;
		activity.showProgressDialog();
		String position_str = "";
		// Mode IB asks with "6S", mode IS with "6B", and any other mode with an empty string. This
		// class never clears requestPending, so another click sends nothing until it is cleared.
		if (activity.entrustMode == EntrustMode.IB) {
			position_str = "6S";
		} else if (activity.entrustMode == EntrustMode.IS) {
			position_str = "6B";
		}
		RequestSender.sendNewQuoteQuery("", position_str, activity.responseHandler,
						false);
	}
}
