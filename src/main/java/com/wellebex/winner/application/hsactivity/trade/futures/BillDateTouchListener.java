package com.wellebex.winner.application.hsactivity.trade.futures;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the date field opens the date picker (dialog 4) when the finger lifts.
 */
class BillDateTouchListener implements View.OnTouchListener {

	private final BillActivity activity;

	BillDateTouchListener(BillActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.showDialog(4);
		}
		return true;
	}
}
