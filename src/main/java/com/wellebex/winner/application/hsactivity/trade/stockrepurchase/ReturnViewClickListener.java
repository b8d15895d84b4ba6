package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the contract choice of a return (request code 300). A page in 股票质押's tabs starts it
 * from the tab activity, which passes the result back to the page.
 */
class ReturnViewClickListener implements View.OnClickListener {

	final RepurchaseReturnEntrustPage page;

	ReturnViewClickListener(RepurchaseReturnEntrustPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		Activity host = page.getParent() != null ? page.getParent() : page;
		host.startActivityForResult(new Intent(page, RepurchaseReturnAddActivity.class), 300);
	}
}
