/*
 * Loads a futures history list for a date range: loadDataByDate reads the text of the inherited
 * start and end date views, puts it in a TradeQuery built with 111 and function id 1507, and sends
 * it through RequestSender.sendTradeQuery.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.RequestSender;

public class FuturesLiShiChengjiaoActivity extends TradeWithDateActivity {

	@Override
	protected boolean loadDataByDate() {
		showProgressDialog();
		// The dates are sent exactly as the views show them.
		String begin = startDateView.getText().toString();
		String end = endDateView.getText().toString();
		TradeQuery query = new TradeQuery(
				111,
				1507);
		query.setInfoByParam("begin_date", begin);
		query.setInfoByParam("end_date", end);
		RequestSender.sendTradeQuery(query, queryHandler);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		pageId = "2-8-10";
		super.onWellebexCreate(savedInstanceState);
		// Kept equal to the 1507 function id used to build the request in loadDataByDate.
		queryFunctionId = 1507;
	}
}
