/*
 * Handles a row's cancel button. It records the row on the activity and shows a confirm dialog
 * whose buttons come from the activity.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.app.AlertDialog;
import android.view.View;

class WithdrawCancelListener implements View.OnClickListener {
	
	final ConventionWithdrawActivity activity;
	
	WithdrawCancelListener(ConventionWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 获取在 tradeQuery(查询包)中的索引
		activity.selectedIndex = (Integer) v.getTag();
		// Stored on the activity so answer 9017 deletes this row. It is set on tradeQuery before
		// entrust_no is read.
		activity.tradeQuery.setIndex(activity.selectedIndex);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示");
		String entrustNo = activity.tradeQuery.getInfoByParam("entrust_no");
		// A null or blank entrust number leaves the number out of the message.
		if(entrustNo != null && entrustNo.trim().length() > 0) {
			builder.setMessage("是否撤单? " + "委托号：" + entrustNo);
		} else {
			builder.setMessage("是否撤单?");
		}
		builder.setPositiveButton("确定",
				activity.getPositiveButtonOnClickListener());
		builder.setNegativeButton("取消",
				activity.getNegativeButtonOnClickListener());
		builder.show();
	}
}
