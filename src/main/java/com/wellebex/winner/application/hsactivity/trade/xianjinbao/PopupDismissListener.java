package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Message;
import android.widget.PopupWindow;

/**
 * A popup that ran past the screen's bottom closed: its handler gets the offset back (negative),
 * as it got the overshoot when the popup opened.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

	private final CashQueryActivity activity;

	private final int offsetY;

	PopupDismissListener(CashQueryActivity activity, int offsetY) {
		this.activity = activity;
		this.offsetY = offsetY;
	}

	@Override
	public void onDismiss() {
		Message.obtain(activity.queryHandler, 101, offsetY, 0).sendToTarget();
	}
}
