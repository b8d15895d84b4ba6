package com.wellebex.winner.application.hsactivity.trade.futures;

import android.view.View;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.network.RequestSender;

/**
 * The bill screen's buttons: search queries the bill (confirm waits for it), confirm confirms
 * the bill of the chosen date.
 */
class BillClickListener implements View.OnClickListener {

	private final BillActivity activity;

	BillClickListener(BillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.search_btn) {
			activity.confirmButton.setEnabled(false);
			activity.queryBill();
		} else if (v.getId() == R.id.confirmzhangdan_btn) {
			activity.showProgressDialog();
			RequestSender.confirmFuturesBill(activity.handler, activity.dateText);
		}
	}
}
