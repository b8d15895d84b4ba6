package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.view.View;

import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.model.NineCaseInfo;

/**
 * A tap on a grid cell of the more-trade guide opens its function.
 */
class GuideItemClickListener implements View.OnClickListener {

	final TradeFuctionGuideActivity activity;

	GuideItemClickListener(TradeFuctionGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.start(activity, ((NineCaseInfo) v.getTag()).id);
	}
}
