/*
 * Opens the cancel confirmation for the tapped row and moves the shared tradeQuery onto that row,
 * so WithdrawConfirmListener later reads the same order.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.view.View;

/**
 * A row's 撤单 button: asks whether to cancel that order (the button's tag is its row).
 */
class WithdrawClickListener implements View.OnClickListener {

	final STWithdrawActivity activity;

	WithdrawClickListener(STWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer row index; setIndex moves tradeQuery's cursor, and every
		// getInfoByParam below and in the confirm listener reads that row.
		activity.tradeQuery.setIndex((Integer) v.getTag());
		// Name, buy/sell name and amount are joined with single spaces to form the dialog's line
		// under the entrust number.
		String order = activity.tradeQuery.getInfoByParam("stock_name") + " "
				+ activity.tradeQuery.getInfoByParam("bs_name") + " "
				+ activity.tradeQuery.getInfoByParam("entrust_amount");
		new AlertDialog.Builder(activity).setTitle("提示")
				.setMessage("是否撤单？委托号：" + activity.tradeQuery.getInfoByParam("entrust_no") + "\n" + order)
				.setPositiveButton("确定", activity.getPositiveButtonOnClickListener())
				.setNegativeButton("取消", activity.getNegativeButtonOnClickListener())
				.show();
	}
}
