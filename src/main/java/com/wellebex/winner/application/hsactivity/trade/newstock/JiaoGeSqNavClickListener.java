package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.model.ExchangeManager;

/**
 * The title buttons of the delivery application page and of its title popup, as
 * EntrustPageClickListener: the session's trade home, the more-trade guide, the popup.
 */
class JiaoGeSqNavClickListener implements View.OnClickListener {

	final WinnerJiaoGeSqPage page;

	JiaoGeSqNavClickListener(WinnerJiaoGeSqPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		navigate(page, page.titlePopup, v);
	}

	/** A title button of a page with a title popup (this one's, WinnerYuyueCancelPage's). */
	static void navigate(Activity page, PopupWindow titlePopup, View v) {
		switch (v.getId()) {
		case R.id.trade_stock_button:
			ExchangeManager em = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession();
			titlePopup.dismiss();
			ActivityLauncher.launch(page, em.isMargin() ? "1-21-9" : em.isOption() ? "1-21-24" : "1-21-4");
			break;
		case R.id.trade_more_button:
			titlePopup.dismiss();
			ActivityLauncher.launch(page, "1-21-32");
			break;
		case R.id.trade_pop_button:
			if (!titlePopup.isShowing()) {
				titlePopup.showAsDropDown(AbstractActivity.titleWidget);
			}
			break;
		}
	}
}
