/*
 * Queries historical repurchase entrusts by date range. loadDataByDate reads the two date views
 * and sends a TradeQuery(103, 7795) to queryHandler, with the dates as start_date and end_date.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.os.Bundle;
import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.RequestSender;

public class RepurchaseHisEntrustActivity extends TradeWithDateActivity {
	
	public RepurchaseHisEntrustActivity(){
		// Set in the constructor so that queryFunctionId is in place before any lifecycle method runs.
		this.queryFunctionId = 7795;
	}
	@Override
	public CharSequence getCustomeTitle() {
		return "";
	}

	@Override
	protected boolean loadDataByDate() {
        showProgressDialog();
		// The date texts are sent as typed; this method checks neither their order nor whether
		// they are empty.
		String startDate = startDateView.getText().toString();
		String endDate = endDateView.getText().toString();		
		TradeQuery query = new TradeQuery(103, queryFunctionId);
		query.setInfoByParam("start_date", startDate);
		query.setInfoByParam("end_date", endDate);
		RequestSender.sendQuery((TablePacket) query, queryHandler);
		// Always returns true once the query has been sent.
		return true;

	}
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
	}
	

}
