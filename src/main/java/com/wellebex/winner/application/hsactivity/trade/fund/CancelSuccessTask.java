package com.wellebex.winner.application.hsactivity.trade.fund;

import com.wellebex.winner.util.CommonUtils;

/**
 * A fund order was cancelled: shows the text and loads today's orders again.
 */
class CancelSuccessTask implements Runnable {

	final FundEntrustHandler handler;
	final String text;

	CancelSuccessTask(FundEntrustHandler handler, String text) {
		this.handler = handler;
		this.text = text;
	}

	@Override
	public void run() {
		CommonUtils.showDialog(handler.activity, text);
		handler.activity.loadEntrusts();
	}
}
