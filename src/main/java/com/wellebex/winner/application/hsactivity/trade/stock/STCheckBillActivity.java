/*
 * Queries statement records for the date range in the parent's date views. The query is tagged
 * with deliver_type "1" and the result is delivered to queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.RequestSender;

public class STCheckBillActivity extends TradeWithDateActivity {
	
	@Override
	protected boolean loadDataByDate() {
		showProgressDialog();

		String begin = startDateView.getText().toString();
		String end = endDateView.getText().toString();
		// When isMargin() is true the first argument is 112, otherwise 103. The second argument is
		// fixed at 308, the same value onWellebexCreate stores in queryFunctionId.
		boolean normal = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().isMargin();
		int funid = normal ? 112 : 103;
		TradeQuery tPeiHao = new TradeQuery(funid, 308);
		tPeiHao.setInfoByParam("start_date", begin);
		tPeiHao.setInfoByParam("end_date", end);
		tPeiHao.setInfoByParam("deliver_type", "1");
		RequestSender.queryCheckBill(tPeiHao, queryHandler);
		return true;
	}
	
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		emptyMessage = "没有对账单记录！";
		queryFunctionId = 308;
		super.onWellebexCreate(savedInstanceState);
		listType = "checkbill";
		pageId = ("1-21-4-16");
	}
}
