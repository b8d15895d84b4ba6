/*
 * Margin historical fills screen. It overrides only the load of the stock history screen, sending
 * the entered start_date and end_date in a TradeQuery built with 112 and 411.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.STHisBargainActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * 融资融券历史成交
 * 
 */
public class HisBargainActivity extends STHisBargainActivity {

	@Override
	protected boolean loadDataByDate() {
		showProgressDialog();
		String startDate = startDateView.getText().toString();
		String endDate = endDateView.getText().toString();
		TradeQuery query = new TradeQuery(112, 411);
		query.setInfoByParam("start_date", startDate);
		query.setInfoByParam("end_date", endDate);
		// Only the page whose activity id is "1-21-9-1-13" adds query_mode "2" and passes "1" to
		// the sender; every other page passes null.
		if (getActivityId().equals("1-21-9-1-13")) {
			query.setInfoByParam("query_mode", "2");
			RequestSender.sendRequest(query, queryHandler, "1");
		} else {
			RequestSender.sendRequest(query, queryHandler, null);
		}
		return true;
	}

}
