package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.view.View;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.model.ExchangeManager;

/**
 * The base of the trade screens: the title bar's trade buttons (home, left "交易" back to the
 * trade home, right "更多交易") and the current trade session's account type and menu.
 */
public abstract class TradeAbstractActivity extends AbstractActivity {

	protected View titleHomeButton;

	protected View titleLeftButton;

	protected View titleRightButton;

	@Override
	protected boolean onCreateTitleView() {
		boolean shown = super.onCreateTitleView();
		titleHomeButton = findViewById(R.id.home_button);
		titleLeftButton = findViewById(R.id.trade_stock_button);
		titleRightButton = findViewById(R.id.trade_more_button);
		if (titleLeftButton != null) {
			titleLeftButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		return shown;
	}

	/** The current session's account type ("general", "futures", "margin", "option"). */
	public String getTradeAccountType() {
		ExchangeManager session = getWinnerApplication().getTradeSessionManager().getCurrentSession();
		return session == null ? "general" : session.getAccountType();
	}

	/** The menu this screen is under: its id without the last part ("1-21-4-9" is in "1-21-4"). */
	public String getParentMenuId() {
		String id = getActivityId();
		return id == null || id.lastIndexOf('-') < 0 ? id : id.substring(0, id.lastIndexOf('-'));
	}
}
