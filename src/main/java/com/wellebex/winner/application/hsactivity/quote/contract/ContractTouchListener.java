/*
 * Hands every touch on the contract list to the activity's gesture detector, whose result decides
 * whether the list consumes the event.
 */
package com.wellebex.winner.application.hsactivity.quote.contract;

import android.view.MotionEvent;
import android.view.View;

class ContractTouchListener implements View.OnTouchListener {
	final ContractActivity activity;

	ContractTouchListener(ContractActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// 手势识别器，识别触摸事件
		return activity.gestureDetector.onTouchEvent(event);
	}

}
