/*
 * Queries allotment-number records between the two dates shown in the date views. initDateRange
 * fills those views as yyyyMMdd, with the end date today (or yesterday under some runtime
 * settings) and the start date seven days before that. loadDataByDate builds a TradeQuery from the
 * session trade type and queryFunctionId; onWellebexCreate chooses queryFunctionId before handing
 * off to the parent.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.RequestSender;

import java.util.Calendar;
import java.util.Date;

/**
 * 配号信息查询
 */
public class PeiHaoActivity extends TradeWithDateActivity {
	
	@Override
	protected boolean loadDataByDate() {
		showProgressDialog();

		String begin = startDateView.getText().toString();
		String end = endDateView.getText().toString();
		// With no current session the trade type defaults to 1, which takes the 103 branch.
		int accounttype = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession() != null
				? WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getTradeType()
				.getId() : 1;
		// Type 3 maps to 112, type 2 to 111 and every other type to 103. The second query argument
		// comes from onWellebexCreate.
		int functionId = 103;
		if (accounttype == 3) {
			functionId = 112;
		} else if (accounttype == 2) {
			functionId = 111;
		}
		final TradeQuery tPeiHao = new TradeQuery(functionId,
				queryFunctionId);
		tPeiHao.setInfoByParam("start_date", begin);
		tPeiHao.setInfoByParam("end_date", end);
		RequestSender.queryPeiHao(tPeiHao, queryHandler);
		return true;
	}

	@Override
	protected void initDateRange() {
		long millis = System.currentTimeMillis();
		String currentDate = null;
		String unitstr = WinnerApplication.getInstance().getRuntimeConfig().getValue("trade_history_query_time_type");
		// The end date can shift only when trade_history_query_time_type is exactly "0". A missing
		// value or any other string keeps today.
		if (unitstr != null && unitstr.equals("0")) {
			// 未同时开启两项配置时，结束日期取前一天
			if(!(WinnerApplication.getInstance().getRuntimeConfig().isTodayHistoryAllowed() && WinnerApplication.getInstance().getRuntimeConfig().isCurrentDateEnabled()) ){
				// 86400000 ms is one day, so the end date moves back one calendar day.
				millis = millis-86400000;
			}

		}

		Date today = new Date(millis);

		Calendar cal = Calendar.getInstance();
		cal.setTime(today);
		StringBuffer dateStrbuf = new StringBuffer();
		dateStrbuf.append(String.valueOf(cal.get(Calendar.YEAR)));
		// Calendar months are zero-based, hence the +1. Month and day are zero-padded to two
		// digits, so month index 2 and day 5 append "03" then "05".
		dateStrbuf.append((cal.get(Calendar.MONTH) + 1) > 9 ? String.valueOf(cal
				.get(Calendar.MONTH) + 1) : "0" + (cal.get(Calendar.MONTH) + 1));
		dateStrbuf.append(cal.get(Calendar.DAY_OF_MONTH) > 9 ? String.valueOf(cal
				.get(Calendar.DAY_OF_MONTH)) : "0" + String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
		currentDate = dateStrbuf.toString();

		// The start is seven days before the end date, whether or not the end was shifted. The int
		// product 604800000 fits in an int before it is subtracted from the long.
		Date preDay = new Date(millis - 60*60*1000*24*7);

		cal.setTime(preDay);
		dateStrbuf = new StringBuffer();
		dateStrbuf.append(String.valueOf(cal.get(Calendar.YEAR)));
		dateStrbuf.append((cal.get(Calendar.MONTH) + 1) > 9 ? String.valueOf(cal
				.get(Calendar.MONTH) + 1) : "0" + (cal.get(Calendar.MONTH) + 1));
		dateStrbuf.append(cal.get(Calendar.DAY_OF_MONTH) > 9 ? String.valueOf(cal
				.get(Calendar.DAY_OF_MONTH)) : "0" + String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
		String preDateStr = dateStrbuf.toString();

		startDateView.setText(preDateStr);
		endDateView.setText(currentDate);
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		emptyMessage = "没有配号记录！";
		// The extended counter switches to 13010. This must be set before super.onWellebexCreate.
		queryFunctionId = 406;
		if (WinnerApplication.getInstance().getRuntimeConfig().isExtendedCounter()) {
			queryFunctionId = 13010;
		}
		super.onWellebexCreate(savedInstanceState);
		
		// pageId is assigned only after the parent's create has run.
		pageId = ("1-21-4-13");
	}
}
