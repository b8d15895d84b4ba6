package com.wellebex.winner.application.hsactivity.trade.futures;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.util.DataSetHolder;

/**
 * A row of the futures cancel list (the view's tag is its index): the 撤单 button asks whether to
 * cancel that order, a click on the rest of the row opens its details (1-21-10-7).
 */
class WithdrawItemClickListener implements View.OnClickListener {

	private final FuturesChaCheWeiTuo activity;

	WithdrawItemClickListener(FuturesChaCheWeiTuo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int row = (Integer) v.getTag();
		if (!(v instanceof Button)) {
			Intent intent = new Intent().putExtra("dataset_index", row).putExtra("tid", R.string.ftt_entrust_detail);
			DataSetHolder.openDetail(activity, activity.query, intent, "1-21-10-7");
			return;
		}
		activity.selectedIndex = row;
		activity.query.setIndex(row);
		new AlertDialog.Builder(activity).setTitle("撤单确认")
				.setMessage("是否撤单？委托号：" + activity.query.getInfoByParam("entrust_no") + "\n"
						+ activity.query.getInfoByParam("contract_name") + " "
						+ activity.query.getInfoByParam("bs_name") + " "
						+ activity.query.getInfoByParam("entrust_amount"))
				.setPositiveButton("确定", activity.getPositiveButtonOnClickListener())
				.setNegativeButton("取消", null).show();
	}
}
