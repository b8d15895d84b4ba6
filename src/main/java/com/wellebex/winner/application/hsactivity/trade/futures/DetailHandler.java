/*
 * Message handler for the futures detail screen that closes the progress dialog on each message
 * and on failure.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Message;

import com.wellebex.winner.util.MessageHandler;

/**
 * The detail screen's answers: each closes the progress dialog.
 */
class DetailHandler extends MessageHandler {

	private final FuturesDetailActivity activity;

	DetailHandler(FuturesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(Message msg) {
		activity.dismissProgressDialog();
	}

	/**
	 * Failure needs the same step, or the dialog would stay up with no answer coming.
	 */
	@Override
	public void onRequestFailed() {
		activity.dismissProgressDialog();
	}
}
