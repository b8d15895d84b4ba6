package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;

/**
 * The title buttons of the reservation cancel page and of its title popup, as
 * JiaoGeSqNavClickListener's: the session's trade home, the more-trade guide, the popup.
 */
class CancelNavClickListener implements View.OnClickListener {

	final WinnerYuyueCancelPage page;

	CancelNavClickListener(WinnerYuyueCancelPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		JiaoGeSqNavClickListener.navigate(page, page.titlePopup, v);
	}
}
