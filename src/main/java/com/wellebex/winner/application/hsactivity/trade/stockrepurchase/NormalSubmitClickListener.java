/*
 * Forwards a tap on the submit control to activity.submitTotal, which does all the work.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.view.View;

class NormalSubmitClickListener implements View.OnClickListener {
	final RepurchaseNormalAddActivity activity;
	NormalSubmitClickListener(RepurchaseNormalAddActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.submitTotal();
	}
}
