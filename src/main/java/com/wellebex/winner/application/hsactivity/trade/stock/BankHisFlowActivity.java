/*
 * Queries flow records for the range typed into the start and end date views. onWellebexCreate
 * sets flowType from the current session's trade type id, or 1 without a session, and sets pageId
 * and queryFunctionId before calling super. loadDataByDate then picks the query from flowType and,
 * for type 1, from the runtime config flags.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.RequestSender;

public class BankHisFlowActivity extends TradeWithDateActivity {
	private int flowType = 1;

	@Override
	protected boolean loadDataByDate() {
		showProgressDialog();
		// The dates are sent as typed, with no format check here.
		String startDate = startDateView.getText().toString();
		String endDate = endDateView.getText().toString();
		if (flowType == 2) {
			TradeQuery tradeQuery = new TradeQuery(111, 1012);
			tradeQuery.setInfoByParam("start_date", startDate);
			// The start date goes under both start_date and begin_date; only the type 3 query
			// omits begin_date.
			tradeQuery.setInfoByParam("begin_date", startDate);
			tradeQuery.setInfoByParam("end_date", endDate);
			RequestSender.sendSecondTypeTradeQuery(tradeQuery, queryHandler);
		} else if (flowType == 1) {
			// If both config flags are set, the 1012 query wins over 501. onWellebexCreate uses the
			// same precedence.
			if (WinnerApplication.getInstance().getRuntimeConfig().useBankFlowQuery1012()) {
				TradeQuery tradeQuery = new TradeQuery(118, 1012);
				tradeQuery.setInfoByParam("start_date", startDate);
				tradeQuery.setInfoByParam("begin_date", startDate);
				tradeQuery.setInfoByParam("end_date", endDate);
				RequestSender.sendTradeQuery(tradeQuery, queryHandler);
			} else if (WinnerApplication.getInstance().getRuntimeConfig().useBankFlowQuery501()) {
				TradeQuery tradeQuery = new TradeQuery(103, 501);
				tradeQuery.setInfoByParam("start_date", startDate);
				tradeQuery.setInfoByParam("begin_date", startDate);
				tradeQuery.setInfoByParam("end_date", endDate);
				RequestSender.sendTradeQuery(tradeQuery, queryHandler);
			} else {
				TradeQuery tradeQuery = new TradeQuery(103, 418);
				tradeQuery.setInfoByParam("start_date", startDate);
				tradeQuery.setInfoByParam("begin_date", startDate);
				tradeQuery.setInfoByParam("end_date", endDate);
				RequestSender.sendTradeQuery(tradeQuery, queryHandler);
			}

		} else if (flowType == 3) {
			// Type 3 ignores the config flags and always sends function 418.
			TradeQuery tradeQuery = new TradeQuery(112, 418);
			tradeQuery.setInfoByParam("start_date", startDate);
			tradeQuery.setInfoByParam("end_date", endDate);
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
		if (flowType == 2) {
			pageId = "2-8-12";
			this.queryFunctionId = 1012;
		} else {
			pageId = "1-21-6-5";
			this.queryFunctionId = 418;
		}
		// These overrides run after the flow type choice, so they replace queryFunctionId for
		// every flow type, although loadDataByDate consults the flags only for type 1.
		if (WinnerApplication.getInstance().getRuntimeConfig().useBankFlowQuery501()) {
			this.queryFunctionId = 501;
		}
		if (WinnerApplication.getInstance().getRuntimeConfig().useBankFlowQuery1012()) {
			this.queryFunctionId = 1012;
		}
		// Called last, so pageId and queryFunctionId are already set when the base class code
		// runs.
		super.onWellebexCreate(savedInstanceState);
	}
}
