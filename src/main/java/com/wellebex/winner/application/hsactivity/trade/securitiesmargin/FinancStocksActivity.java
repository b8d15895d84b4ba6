package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginFinDebitQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.RequestSender;

public class FinancStocksActivity extends TradeWithDateActivity {

	@Override
	protected boolean queryData() {
		showProgressDialog();
		String startDate = startDateInput.getText().toString();
		String endDate = endDateInput.getText().toString();
		MarginFinDebitQuery query = new MarginFinDebitQuery();
		query.setStartDate(startDate);
		query.setEndDate(endDate);
		RequestSender.sendMarginQuery(query, handler);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stocklist_activity);
		activityId = "1-21-9-2-6";
		super.onWellebexCreate(savedInstanceState);
		functionId = 721;
		dateInputView.setVisibility(View.GONE);
	}

}
