/*
 * Paged list of the client's credit target stocks (客户信用标的股票清单). onWellebexCreate sets the layout,
 * pageId and function id 727 before the base create. requestData sends a MarginSloTypeQuery
 * carrying the paging parameters to queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginSloTypeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * 客户信用标的股票清单
 */
public class ClientCreditStocksObjectActivity extends TradePagingListActivity {

	@Override
	protected boolean requestData() {
		showProgressDialog();

		MarginSloTypeQuery query = new MarginSloTypeQuery();
		// Paging values are set before the send so that each request asks for the current page.
		setPagingParams(query);

		RequestSender.sendQuery(query, queryHandler, true);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle bundle) {
		setContentView(R.layout.trade_stocklist_activity);
		pageId = "1-21-9-3-8";
		queryFunctionId = 727;
		super.onWellebexCreate(bundle);
	}

}
