/*
 * Queries margin financing debit records. The request is a MarginFinDebitQuery carrying the text
 * of the start and end date views, sent through the margin sender with replies going to
 * queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginFinDebitQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.RequestSender;

public class FinancStocksActivity extends TradeWithDateActivity {

	@Override
	protected boolean loadDataByDate() {
		showProgressDialog();
		// The dates are passed as the raw view text, with no parsing or range check here.
		String startDate = startDateView.getText().toString();
		String endDate = endDateView.getText().toString();
		MarginFinDebitQuery query = new MarginFinDebitQuery();
		query.setStartDate(startDate);
		query.setEndDate(endDate);
		RequestSender.sendMarginQuery(query, queryHandler);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_date_query_activity);
		pageId = "1-21-9-2-6";
		super.onWellebexCreate(savedInstanceState);
		// queryFunctionId is assigned only after the base setup returns. The date layout is then
		// hidden, but loadDataByDate still reads the date views, so the request carries whatever
		// text they hold.
		queryFunctionId = 721;
		dateLayout.setVisibility(View.GONE);
	}

}
