/*
 * Lists the rows of request 28501 for the current day. It sends the same formatted date as
 * begin_date and end_date, with an empty query_type. formatDate turns epoch milliseconds into a
 * yyyyMMdd string in the GMT+8 zone, whatever the device time zone.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 
 * 当日合约
 * 
 */
public class TodayContractQueryActivity extends TradeAbstractListActivity {
	/**
	 * Calendar.MONTH is zero-based, hence the +1, and month and day are zero-padded to two digits.
	 * For example, time 0 is 08:00 on 1970-01-01 in GMT+8, which gives "19700101".
	 */
	public static String formatDate(long time) {
		Date nowTime = new Date(time);
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		c.setTime(nowTime);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		return c.get(Calendar.YEAR)
				+ (month > 9 ? Integer.toString(month) : "0" + month)
				+ (day > 9 ? Integer.toString(day) : "0" + day);
    }
	@Override
	protected boolean requestData() {
		showProgressDialog();
		TradeQuery packet = new TradeQuery(112, 28501);
		packet.setInfoByParam("query_type", "");
		packet.setInfoByParam("begin_date", formatDate(System
				.currentTimeMillis()));
		packet.setInfoByParam("end_date", formatDate(System.currentTimeMillis()));
		RequestSender.send(packet, queryHandler, true);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// queryFunctionId and pageId are set before super.onWellebexCreate runs.
		queryFunctionId = 28501;
		setContentView(R.layout.trade_stocklist_activity);
		pageId = "1-21-9-5-14";
		super.onWellebexCreate(savedInstanceState);
	}

}
