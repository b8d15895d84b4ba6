package com.wellebex.winner.application.hsactivity.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.winner.application.hsactivity.base.watcher.InputLengthWatcher;
import com.wellebex.winner.network.RequestSender;

/**
 * The fund code field: each change goes to onFundCodeInput; a complete code asks its quote
 * (7400, answered to the screen's queryHandler), a shorter one empties the shown fund.
 */
class FundCodeInputListener implements InputLengthWatcher.LimitListener {

	final AbstractFundActivity activity;

	FundCodeInputListener(AbstractFundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInputChanged(int id, String text, boolean full) {
		activity.onFundCodeInput(text);
		if (full) {
			FundQuoteQuery query = new FundQuoteQuery();
			query.setInfoByParam("fund_code", text);
			RequestSender.sendRequest(query, activity.queryHandler, false);
		} else {
			activity.clearFundInfo();
		}
	}
}
