/*
 * Loads futures entrust history for a date range: loadDataByDate copies the start and end date
 * views' text into a 1505 TradeQuery and sends it, returning true at once without waiting for the
 * reply.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Bundle;
import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * <p/>
 * 历史委托
 */
public class FuturesLiShiWeiTuoActivity extends TradeWithDateActivity {

	@Override
	protected boolean loadDataByDate() {
		showProgressDialog();
		String begin = startDateView.getText().toString();
		String end = endDateView.getText().toString();
		TradeQuery query = new TradeQuery(
				111,
				1505);
		query.setInfoByParam("begin_date", begin);
		query.setInfoByParam("end_date", end);
		// This screen uses sendQuery with the handler first, where FuturesLiShiChengjiaoActivity
		// uses sendTradeQuery with the query first.
		RequestSender.sendQuery(queryHandler, query);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		pageId = "2-8-9";
		super.onWellebexCreate(savedInstanceState);
		// Kept equal to the 1505 function id built in loadDataByDate.
		queryFunctionId = 1505;
	}

}
