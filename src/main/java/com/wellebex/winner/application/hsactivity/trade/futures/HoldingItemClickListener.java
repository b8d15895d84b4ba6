package com.wellebex.winner.application.hsactivity.trade.futures;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.util.DataSetHolder;

/**
 * A row of the futures holdings (the view's tag is its index): the 平仓 button asks whether to
 * close that holding, which stays the query's current row; a click on the rest of the row opens
 * its details (1-21-10-7).
 */
class HoldingItemClickListener implements View.OnClickListener {

	private final FuturesChiCangActivity activity;

	HoldingItemClickListener(FuturesChiCangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int row = (Integer) v.getTag();
		if (!(v instanceof Button)) {
			Intent intent = new Intent().putExtra("dataset_index", row).putExtra("tid", R.string.ftt_holding_detail);
			DataSetHolder.openDetail(activity, activity.query, intent, "1-21-10-7");
			return;
		}
		activity.query.setIndex(row);
		new AlertDialog.Builder(activity).setTitle("平仓确认")
				.setMessage("是否平仓？" + activity.query.getInfoByParam("contract_name") + " "
						+ activity.query.getInfoByParam("bs_name") + " "
						+ activity.query.getInfoByParam("enable_amount") + "手")
				.setPositiveButton("确定", activity.getPositiveButtonOnClickListener())
				.setNegativeButton("取消", null).show();
	}
}
