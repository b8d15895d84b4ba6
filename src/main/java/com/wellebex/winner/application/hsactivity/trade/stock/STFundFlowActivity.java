/*
 * Queries fund-flow records between the dates in the parent's date views. Before the parent's
 * create, queryFunctionId is set to 404 when the simple fund-flow setting is on and 412 otherwise.
 * On each load, the same setting also hides extraInfoView.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.RequestSender;

public class STFundFlowActivity extends TradeWithDateActivity {
	
	@Override
	protected boolean loadDataByDate() {
		showProgressDialog();

		String begin = startDateView.getText().toString();
		String end = endDateView.getText().toString();

		// The first query argument is always 103. The second is 404 or 412, chosen in
		// onWellebexCreate.
		TradeQuery tPeiHao = new TradeQuery(103, queryFunctionId);
		tPeiHao.setInfoByParam("start_date", begin);
		tPeiHao.setInfoByParam("end_date", end);
		if (WinnerApplication.getInstance().getRuntimeConfig().isSimpleFundFlow()) {
			// The view is only ever hidden here, never shown again, so it stays hidden for the
			// screen's lifetime once the setting is on.
			extraInfoView.setVisibility(View.GONE);
		}

		RequestSender.queryFundFlow(tPeiHao, queryHandler);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		emptyMessage = "没有流水记录！";
		queryFunctionId = 412;
		if (WinnerApplication.getInstance().getRuntimeConfig().isSimpleFundFlow()) {
			queryFunctionId = 404;
		}
		super.onWellebexCreate(savedInstanceState);
		pageId = ("1-21-4-8");
	}
}
