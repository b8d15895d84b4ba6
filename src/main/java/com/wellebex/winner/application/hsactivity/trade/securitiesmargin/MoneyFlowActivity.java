/*
 * Queries request 412 over a date range chosen on screen. It sends the start and end date views'
 * text as start_date and end_date, and the reply goes to queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

/**
 * 资金流水
 *
 */
public class MoneyFlowActivity extends TradeWithDateActivity {
	
	@Override
	protected boolean loadDataByDate() {
		// The date texts are sent unchanged, so the request uses whatever format the date views
		// display.
		String beginDate = startDateView.getText().toString();
		String endDate = endDateView.getText().toString();
		TradeQuery packet = new TradeQuery(112, 412);
		packet.setInfoByParam("start_date", beginDate);
		packet.setInfoByParam("end_date", endDate);
		RequestSender.send(packet, queryHandler, true);
		return false;
	}
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_date_query_activity);
		// pageId is set before super.onWellebexCreate, and queryFunctionId after it.
		pageId = "1-21-9-5-16";
		super.onWellebexCreate(savedInstanceState);
		queryFunctionId = 412;
	}
	

}
