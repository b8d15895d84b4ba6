package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.winner.application.hsactivity.base.watcher.InputLengthWatcher;
import com.wellebex.winner.network.RequestSender;

/**
 * The code field of the third market form: a complete code asks the stock's name (200) and, with
 * autoFillEnabled, its quote (393), which fills the price and amount; a shorter code clears the
 * inputs.
 */
class StockCodeInputListener implements InputLengthWatcher.LimitListener {

	final NewthridmarketEntrustBaseActivity activity;

	StockCodeInputListener(NewthridmarketEntrustBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInputChanged(int id, String text, boolean full) {
		if (!full) {
			activity.clearInputs();
			return;
		}
		MacsCodeQuery query = new MacsCodeQuery();
		query.setInfoByParam("stock_code", text);
		RequestSender.sendTradePacket(query, activity.responseHandler);
		if (activity.autoFillEnabled) {
			RequestSender.sendNewQuoteQuery(text, "", activity.responseHandler, false);
		}
	}
}
