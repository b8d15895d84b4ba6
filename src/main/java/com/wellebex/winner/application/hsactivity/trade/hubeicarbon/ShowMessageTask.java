package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import com.wellebex.winner.util.CommonUtils;

/**
 * Shows the fixed-price buy's pending message in a dialog (posted to the main thread).
 */
class ShowMessageTask implements Runnable {

	private final CarbonDJBuyerBuyEntrustActivity activity;
	private final String message;

	ShowMessageTask(CarbonDJBuyerBuyEntrustActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		CommonUtils.showDialog(activity, message);
	}
}
