package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

/**
 * Shows the details of a contract of the return's choice, as DetailClickListener.
 */
class ReturnItemClickListener extends DetailClickListener {

	ReturnItemClickListener(RepurchaseReturnAddActivity activity) {
		super(activity);
	}
}
