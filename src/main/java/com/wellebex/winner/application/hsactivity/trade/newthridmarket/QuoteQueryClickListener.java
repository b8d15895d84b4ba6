package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustQuery;
import com.wellebex.winner.network.RequestSender;

/**
 * The transfer's query button: asks today's third market entrusts (333) to choose one from;
 * taps while a query is out do nothing.
 */
class QuoteQueryClickListener implements View.OnClickListener {

	final ShareTransferEachBuyActivity activity;

	QuoteQueryClickListener(ShareTransferEachBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.querying) {
			return;
		}
		activity.querying = true;
		ThirdMarketEntrustQuery query = new ThirdMarketEntrustQuery();
		query.setActionIn("0");
		query.setSortDirection("1");
		query.setMarketFlag("1");
		RequestSender.sendQuery(query, activity.responseHandler, true);
	}
}
