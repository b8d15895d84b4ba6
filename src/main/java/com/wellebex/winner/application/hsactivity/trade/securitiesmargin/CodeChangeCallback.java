package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.winner.application.hsactivity.base.watcher.InputLengthWatcher;
import com.wellebex.winner.network.RequestSender;

/**
 * 担保品提交/返还's code field: a full code is looked up (217); a shorter one empties the form's
 * stock, name and amount.
 */
class CodeChangeCallback implements InputLengthWatcher.LimitListener {

	private final DanBWDActivity activity;

	CodeChangeCallback(DanBWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInputChanged(int id, String text, boolean full) {
		activity.stockInfo = null;
		if (full) {
			MacsStockExQuery query = new MacsStockExQuery();
			query.setInfoByParam("stock_code", text);
			activity.showProgressDialog();
			RequestSender.send(query, activity.handler, true);
		} else {
			activity.resetForm();
		}
	}
}
