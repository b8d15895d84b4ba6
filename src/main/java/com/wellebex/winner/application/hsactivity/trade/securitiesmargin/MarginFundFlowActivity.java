/*
 * Lists fund flow records between the entered dates. The TradeQuery is built from queryFunctionId,
 * so the request uses the same id that onWellebexCreate sets.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * 证券资金流水
 * 
 */
public class MarginFundFlowActivity extends TradeWithDateActivity {

	
	@Override
	protected boolean loadDataByDate() {
		showProgressDialog();
		String startDate = startDateView.getText().toString();
		String endDate = endDateView.getText().toString();
		// queryFunctionId is read at load time, so onWellebexCreate must have assigned it first;
		// here it is 412.
		TradeQuery query = new TradeQuery(112, queryFunctionId);
		query.setInfoByParam("start_date", startDate);
		query.setInfoByParam("end_date", endDate);
		RequestSender.sendRequest(query, queryHandler);

		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// Both fields are assigned before super.onWellebexCreate, so they hold these values during
		// the base setup.
		emptyMessage = "没有流水记录！";
		queryFunctionId =  412 ;
		super.onWellebexCreate(savedInstanceState);
	}
	
}
