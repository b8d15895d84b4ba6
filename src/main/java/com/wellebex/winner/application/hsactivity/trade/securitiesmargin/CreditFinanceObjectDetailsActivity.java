/*
 * Query screen for financing contract amount details (融资合同金额明细查询). onWellebexCreate sets the
 * date-query layout, runs the base create, sets function id 720, and hides the date inputs unless
 * the margin_moneydebit_detail setting enables them. loadDataByDate sends a
 * MarginFinDebitDetailsQuery, adding the start and end dates only when that setting is on.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginFinDebitDetailsQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * 融资合同金额明细查询
 */
public class CreditFinanceObjectDetailsActivity extends TradeWithDateActivity {

	@Override
	protected boolean loadDataByDate() {
		showProgressDialog();

		String startDate = startDateView.getText().toString();
		String endDate = endDateView.getText().toString();

		MarginFinDebitDetailsQuery query = new MarginFinDebitDetailsQuery();
		// When the setting is off, the dates are read but not sent, and the date inputs are
		// already hidden.
		if (isDetailEnabled()) {
			query.setStartDate(startDate);
			query.setEndDate(endDate);
		}

		RequestSender.sendQuery(query, queryHandler);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle bundle) {
		setContentView(R.layout.trade_date_query_activity);
		pageId = "1-21-9-2-5";
		super.onWellebexCreate(bundle);

		// The function id is set only after the base create has returned.
		queryFunctionId = 720;

		if (!isDetailEnabled()) {
			hideDateInput();
		}
	}

	// 仅当配置值为 1 时按日期查询明细
	private boolean isDetailEnabled() {
		// The setting is read again on every call, so a change takes effect at the next load.
		int value = WinnerApplication.getInstance().getRuntimeConfig().getInt("margin_moneydebit_detail");
		switch (value) {
		case 0:
			return false;
		case 1:
			return true;
		}
		// Any value other than 0 or 1, for example 2, also turns the date filter off.
		return false;
	}

	private void hideDateInput() {
		ViewGroup dateGroup = (ViewGroup) findViewById(R.id.date_layout);
		// GONE removes the date row from the layout instead of just making it invisible.
		dateGroup.setVisibility(View.GONE);
	}

}
