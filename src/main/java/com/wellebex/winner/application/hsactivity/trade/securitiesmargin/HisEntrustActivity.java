/*
 * Margin historical entrust screen. It overrides only the load of the stock history entrust
 * screen, sending the entered start and end dates in a TradeQuery built with 112 and 421, with
 * replies going to queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.STHisEntrustActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * 融资融券历史委托
 * 
 * 
 */
public class HisEntrustActivity extends STHisEntrustActivity {

	@Override
	protected boolean loadDataByDate() {
		showProgressDialog();
		String startDate = startDateView.getText().toString();
		String endDate = endDateView.getText().toString();
		TradeQuery query = new TradeQuery(112, 421);
		query.setInfoByParam("start_date", startDate);
		query.setInfoByParam("end_date", endDate);
		// The cast to TablePacket fixes at compile time which sendRequest overload is chosen.
		RequestSender.sendRequest((TablePacket) query, queryHandler);
		return true;
	}

}
