package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.view.Gravity;
import android.view.View;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.items.DetailPopupWindow;
import com.wellebex.winner.util.CommonUtils;

class DetailClickListener implements View.OnClickListener {
	final RepurchaseNormalAddActivity activity;
	DetailClickListener(RepurchaseNormalAddActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The popup is created once and reused, so its focus settings are applied only on first
		// use.
		if (activity.detailPopup == null) {
			activity.detailPopup = new DetailPopupWindow(activity);
			activity.detailPopup.setFocusable(true);
			activity.detailPopup.setOutsideTouchable(false);
		}
		// Falls back to the string resource when there is no custom title.
		if (CommonUtils.isEmpty(activity.getCustomeTitle())) {
			activity.detailPopup.setTitle(R.string.trade_query_detail_title);
		} else {
			activity.detailPopup.setTitle(activity.getCustomeTitle()
					+ "详情");
		}
		// The view tag carries the row index of the record to show.
		activity.detailPopup.setData(activity.tradeQuery, (Integer) v
				.getTag());
		activity.detailPopup.showAtLocation(activity.getWindow()
				.getDecorView(), Gravity.CENTER, 0, 0);

	}
}
