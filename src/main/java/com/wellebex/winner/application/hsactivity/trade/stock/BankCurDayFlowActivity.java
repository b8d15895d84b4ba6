/*
 * Lists the current day's flow records. onWellebexCreate takes the flow type from the current
 * trade session's trade type id, or 1 when there is no session. requestData sends the query for
 * that type, usually with start and end dates both set to today in GMT+8. handleQueryMessage then
 * shows the reply, or a toast when it has no rows.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewBsName;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class BankCurDayFlowActivity extends TradeListActivity<SixInfoViewBsName> {
	private int flowType = 1;

	/**
	 * Formats as year, two-digit month and two-digit day in GMT+8, whatever the device zone.
	 * Calendar fields 1, 2 and 5 are year, zero-based month and day of month, so a month value of
	 * 0 with day 5 yields "0105" after the year.
	 */
	public static String formatDateYmd(long timeMillis) {
		Date date = new Date(timeMillis);
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		calendar.setTime(date);
		int month = calendar.get(2) + 1;
		int day = calendar.get(5);
		return new StringBuilder().append(calendar.get(1))
				.append(month > 9 ? Integer.toString(month) : "0" + month)
				.append(day > 9 ? Integer.toString(day) : "0" + day).toString();
	}

	@Override
	protected void handleQueryMessage(Message message) {
		// Messages without an INetworkEvent are ignored and leave the progress dialog open.
		if ((message.obj == null) || (!(message.obj instanceof INetworkEvent))) {
			;
		} else {
			dismissProgressDialog();

			INetworkEvent event = (INetworkEvent) message.obj;
			if (event.getReturnCode() != 0) {
				dismissProgressDialog();
				CommonUtils.showErrorInfo(event.getErrorInfo());
			} else {
				int functionId = event.getFunctionId();
				byte[] messageBody = event.getMessageBody();
				dismissProgressDialog();
				if (messageBody != null) {
					TradeQuery tradeQuery = new TradeQuery(messageBody);
					// Only replies to functions 501 and 1012 are shown; any other reply, or a null
					// body, is dropped silently.
					switch (functionId) {
					default:
						break;
					case 1012:
					case 501:
						if ((tradeQuery == null) || (tradeQuery.getAnsDataObj() == null)) {
							;
						} else {
							showTradeQuery(tradeQuery);
							// An empty result is still shown first, so the list is replaced by
							// zero rows before the toast.
							if (tradeQuery.getRowCount() <= 0)
								showToast("没有流水记录!");
						}
					}
				}
			}
		}
	}

	@Override
	protected boolean requestData() {
		showProgressDialog();
		// Type 2 goes through sendSecondTypeTradeQuery; types 1 and 3 use sendTradeQuery.
		if (flowType == 2) {
			TradeQuery tradeQuery = new TradeQuery(111, 1012);
			tradeQuery.setInfoByParam("start_date", formatDateYmd(System.currentTimeMillis()));
			tradeQuery.setInfoByParam("end_date", formatDateYmd(System.currentTimeMillis()));
			RequestSender.sendSecondTypeTradeQuery(tradeQuery, queryHandler);
		} else if (flowType == 1) {
			// With this flag set, the 501 query goes out with no date parameters.
			if (WinnerApplication.getInstance().getRuntimeConfig().isCurDayFlowQueryWithoutDate()) {
				RequestSender.sendTradeQuery(new TradeQuery(103, 501), queryHandler);
			} else {
				TradeQuery tradeQuery = new TradeQuery(103, 501);
				tradeQuery.setInfoByParam("start_date", formatDateYmd(System.currentTimeMillis()));
				tradeQuery.setInfoByParam("end_date", formatDateYmd(System.currentTimeMillis()));
				RequestSender.sendTradeQuery(tradeQuery, queryHandler);
			}

		} else if (flowType == 3) {
			TradeQuery tradeQuery = new TradeQuery(112, 501);
			tradeQuery.setInfoByParam("start_date", formatDateYmd(System.currentTimeMillis()));
			tradeQuery.setInfoByParam("end_date", formatDateYmd(System.currentTimeMillis()));
			RequestSender.sendTradeQuery(tradeQuery, queryHandler);
		}
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		flowType = 1;
		if (WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession() != null) {
			flowType = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getTradeType().getId();
		}

		setContentView(R.layout.trade_stocklist_activity);
		super.onWellebexCreate(savedInstanceState);
		pageId = "1-21-6-3";
	}

}
