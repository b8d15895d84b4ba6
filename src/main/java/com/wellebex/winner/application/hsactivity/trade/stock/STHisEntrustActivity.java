/*
 * Sends a dated trade-table query between the start and end dates in the parent's date views. The
 * query uses 103 and the queryFunctionId chosen at creation, and the result goes to queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.RequestSender;

public class STHisEntrustActivity extends TradeWithDateActivity {
	@Override
	protected boolean loadDataByDate() {
		showProgressDialog();

		String begin = startDateView.getText().toString();
		String end = endDateView.getText().toString();

		TradeQuery tPeiHao = new TradeQuery(103, queryFunctionId);
		// The start date is set under both start_date and begin_date, so the query carries it
		// under both keys.
		tPeiHao.setInfoByParam("start_date", begin);
		tPeiHao.setInfoByParam("begin_date", begin);
		tPeiHao.setInfoByParam("end_date", end);

		RequestSender.queryTradeTable(tPeiHao, queryHandler);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// The default is 421 and the extended counter uses 13012. This must be set before
		// super.onWellebexCreate.
		queryFunctionId = 421;
		if (WinnerApplication.getInstance().getRuntimeConfig().isExtendedCounter()) {
			queryFunctionId = 13012;
		}
		super.onWellebexCreate(savedInstanceState);
		pageId = ("1-21-4-11");
	}
}
