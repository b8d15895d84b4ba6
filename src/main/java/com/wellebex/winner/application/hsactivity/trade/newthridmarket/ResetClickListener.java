/*
 * A click resets the activity's form and then clears its inputs, in that order.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.view.View;

// 重置按钮的点击事件
class ResetClickListener implements View.OnClickListener {
	final NewthridmarketConfirmBuySellActivity	activity;

	ResetClickListener(NewthridmarketConfirmBuySellActivity actvity) {
		this.activity = actvity;
	}

	@Override
	public void onClick(View v) {
		activity.resetForm();
		activity.clearInputs();
	}
};
