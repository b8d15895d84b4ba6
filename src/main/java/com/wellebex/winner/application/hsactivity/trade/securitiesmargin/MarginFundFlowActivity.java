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
	protected boolean queryData() {
		showProgressDialog();
		String startDate = startDateInput.getText().toString();
		String endDate = endDateInput.getText().toString();
		TradeQuery query = new TradeQuery(112, functionId);
		query.setInfoByParam("start_date", startDate);
		query.setInfoByParam("end_date", endDate);
		RequestSender.sendRequest(query, handler);

		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		emptyMessage = "没有流水记录！";
		functionId =  412 ;
		super.onWellebexCreate(savedInstanceState);
	}
	
}
