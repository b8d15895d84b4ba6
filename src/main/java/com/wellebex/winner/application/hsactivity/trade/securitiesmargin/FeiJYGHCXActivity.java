/*
 * Lists margin non-trade entrust records. It reuses the date-range screen of its base class, but
 * hides the date inputs at creation. Each load then sends the same query without dates, and the
 * reply goes to queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.margin.MarginNontradeEntrustQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * 两融非交易过户查询
 * 
 */
public class FeiJYGHCXActivity extends TradeWithDateActivity {

	@Override
	protected boolean loadDataByDate() {
		showProgressDialog();
		MarginNontradeEntrustQuery nontradeEntrustQuery = new MarginNontradeEntrustQuery();
		RequestSender.sendRequest(nontradeEntrustQuery,queryHandler); 
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// pageId and queryFunctionId are assigned before the base setup runs, so they already hold
		// these values while it executes.
		pageId = "1-21-9-4-5";
		queryFunctionId = 713;
		super.onWellebexCreate(savedInstanceState);
		ViewGroup vg = (ViewGroup)findViewById(R.id.date_layout);
		vg.setVisibility(View.GONE);
	}

}
