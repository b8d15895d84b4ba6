/*
 * Shows one row's details in a centered popup on the add activity. The popup is built once and
 * kept in activity.itemGroup for later taps. Each tap resets its title and its data from
 * activity.response, using the row index stored in the tapped view's tag.
 */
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
		if (activity.itemGroup == null) {
			activity.itemGroup = new DetailPopupWindow(activity);
			activity.itemGroup.setFocusable(true);
			activity.itemGroup.setOutsideTouchable(false);
		}
		// With no custom title the popup uses the string resource; otherwise the custom title is
		// shown with "详情" appended.
		if (CommonUtils.isEmpty(activity.getCustomeTitle())) {
			activity.itemGroup.setTitle(R.string.trade_query_detail_title);
		} else {
			activity.itemGroup.setTitle(activity.getCustomeTitle()
					+ "详情");
		}
		activity.itemGroup.setData(activity.response, (Integer) v
				.getTag());
		activity.itemGroup.showAtLocation(activity.getWindow()
				.getDecorView(), Gravity.CENTER, 0, 0);

	}
}
