/*
 * Queries historical trade fills between the two dates. A separate counter gets its own query
 * shape, and activity id "1-21-4-30" gets a special query mode. onWellebexCreate picks
 * queryFunctionId by counter type before the parent's create.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.RequestSender;

public class STHisBargainActivity extends TradeWithDateActivity {
	
	@Override
	protected boolean loadDataByDate() {
		showProgressDialog();

		String begin = startDateView.getText().toString();
		String end = endDateView.getText().toString();

		TradeQuery tPeiHao = new TradeQuery(103, queryFunctionId);
		tPeiHao.setInfoByParam("start_date", begin);
		tPeiHao.setInfoByParam("end_date", end);

		// On a separate counter the query is rebuilt as (118, 1507) with begin_date in place of
		// start_date, and the query built above is discarded.
		if (WinnerApplication.getInstance().getRuntimeConfig().isSeparateCounter()) {
			tPeiHao = new TradeQuery(118, 1507);
			tPeiHao.setInfoByParam("begin_date", begin);
			tPeiHao.setInfoByParam("end_date", end);
		}
		// Only activity id "1-21-4-30" adds query_mode "2" and passes "1" as the third argument;
		// every other id passes null.
		if(getActivityId().equals("1-21-4-30")){
			tPeiHao.setInfoByParam("query_mode", "2");
			RequestSender.queryHisBargain(tPeiHao, queryHandler, "1");
		}else
			RequestSender.queryHisBargain(tPeiHao, queryHandler, null);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		emptyMessage = "没有成交记录！";
		queryFunctionId = 411;
		if (WinnerApplication.getInstance().getRuntimeConfig().isSeparateCounter()) {
			queryFunctionId = 1507;
		} else if (WinnerApplication.getInstance().getRuntimeConfig().isExtendedCounter()) {
			queryFunctionId = 13013;
		}
		super.onWellebexCreate(savedInstanceState);
		// pageId takes the activity id rather than a fixed value, matching the id check in
		// loadDataByDate.
		pageId=getActivityId();
	}
}
