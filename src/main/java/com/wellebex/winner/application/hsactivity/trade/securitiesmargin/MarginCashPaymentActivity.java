/*
 * Looks up cash repayments through the debit changes query. Under a runtime config flag, the
 * entered dates are sent as begin_date and end_date, or the date inputs are hidden and no dates
 * are sent. Every request also carries en_business_flag "31014", and replies go to queryHandler
 * through the debit changes sender.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginDebitChangesQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * 现金还款查询
 * 
 */
public class MarginCashPaymentActivity extends TradeWithDateActivity {

	
	/**
	 * Uses findViewById, so a content view containing date_layout must already be set; it is only
	 * called after the base setup in onWellebexCreate.
	 */
	private void hideDateInput() {
		ViewGroup vg = (ViewGroup) findViewById(R.id.date_layout);
		vg.setVisibility(View.GONE);
	}

	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(R.string.rr_cash_payment);
	}

	@Override
	protected boolean loadDataByDate() {
		showProgressDialog();
		String startDate = startDateView.getText().toString();
		String endDate = endDateView.getText().toString();
		MarginDebitChangesQuery marginDebitChangesQuery = new MarginDebitChangesQuery(); // 取负债变历史动数据
		// With the flag off, the date text read above is discarded and the request has no date
		// bounds.
		if (WinnerApplication.getInstance().getRuntimeConfig().getBoolean("margin_credit_debt_ishistory")) {
			marginDebitChangesQuery.setInfoByParam("begin_date", startDate);
			marginDebitChangesQuery.setInfoByParam("end_date", endDate);

		}
		// The business flag is added whatever the date flag says, so even without dates the query
		// is narrowed to this flag value.
		marginDebitChangesQuery.setInfoByParam("en_business_flag", "31014");
		RequestSender.sendDebitChangesQuery(marginDebitChangesQuery, queryHandler);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		// queryFunctionId is assigned after the base setup; the date inputs are hidden only when
		// the config flag is false.
		queryFunctionId = 728;
		if (!WinnerApplication.getInstance().getRuntimeConfig().getBoolean("margin_credit_debt_ishistory")) {
			hideDateInput();
		}
	}
}
