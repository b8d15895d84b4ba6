/*
 * Runs when a row's action button is clicked: it points tradeQuery at that row, then shows a
 * confirmation dialog whose buttons come from the list page.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import android.app.AlertDialog;
import android.view.View;

/**
 * 融资撤单列表项点击事件
 * 
 * 
 */
class LoanWithdrawItemClickListener implements View.OnClickListener {

	private final LoanWithdrawActivity activity;

	LoanWithdrawItemClickListener(LoanWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// The view's tag must hold the row index as an Integer; it is kept in selectedIndex for
		// removing the row after a successful withdraw.
		activity.selectedIndex = (Integer) arg0.getTag();
		// 撤单需要提示并确认
		activity.tradeQuery.setIndex(activity.selectedIndex);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示");

		// 显示委托号
		String showStr = "是否撤单?";
		String entrustNo = activity.tradeQuery.getInfoByParam("entrust_no");
		if (entrustNo != null && entrustNo.trim().length() > 0)
			showStr = "是否撤单? 委托号：" + entrustNo;

		builder.setMessage(showStr);
		builder.setPositiveButton("确定", activity.getPositiveButtonOnClickListener());
		builder.setNegativeButton("取消", activity.getNegativeButtonOnClickListener());
		builder.show();
	}
}
