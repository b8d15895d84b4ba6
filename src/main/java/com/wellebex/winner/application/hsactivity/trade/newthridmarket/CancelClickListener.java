/*
 * Opens the confirmation for cancelling one listed third market entrust, storing the chosen row on
 * the activity so that the dialog's positive listener cancels that same row.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.app.AlertDialog;
import android.view.View;

/**
 * A row's 撤单 button: asks whether to cancel that entrust (the button's tag is its row).
 */
class CancelClickListener implements View.OnClickListener {

	final NewthridmarketWeiTuoCheDanActivity activity;

	CancelClickListener(NewthridmarketWeiTuoCheDanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer row index; selectedRow is read again when the cancel is sent,
		// and setIndex points the shared query at that row for the message fields.
		activity.selectedRow = (Integer) v.getTag();
		activity.tradeQuery.setIndex(activity.selectedRow);
		new AlertDialog.Builder(activity).setTitle("提示")
				.setMessage("是否撤单？委托号：" + activity.tradeQuery.getInfoByParam("entrust_no") + "\n"
						+ activity.tradeQuery.getInfoByParam("stock_name") + " "
						+ activity.tradeQuery.getInfoByParam("trans_type") + " "
						+ activity.tradeQuery.getInfoByParam("entrust_amount"))
				.setPositiveButton("确定", activity.getPositiveButtonOnClickListener())
				.setNegativeButton("取消", activity.getNegativeButtonOnClickListener())
				.show();
	}
}
