package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A sideways swipe on the password screen opens the previous function of its menu (swipe right)
 * or the next one (swipe left).
 */
class PasswordGestureListener extends GestureDetector.SimpleOnGestureListener {

	/** The shortest swipe, in pixels, that switches. */
	private static final int MIN_DISTANCE = 120;

	final PasswordActivity activity;

	PasswordGestureListener(PasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null) {
			return false;
		}
		float dx = e2.getX() - e1.getX();
		if (Math.abs(dx) < MIN_DISTANCE || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) {
			return false;
		}
		return dx > 0 ? activity.openPreviousActivity() : activity.openNextActivity();
	}
}
