/*
 * Lists the ETF targets available for subscription as a paged table: requestData builds an
 * EtfCodeInfoQuery and sends it to queryHandler, and onWellebexCreate loads the list layout and
 * switches queryFunctionId to 6304.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * 
 *ETF系统－可申购ETF标的
 */
public class CodeStateActivity extends TradePagingListActivity{
	
	@Override
	protected boolean requestData() {
		showProgressDialog();
		EtfCodeInfoQuery qr = new EtfCodeInfoQuery();
		// The paging base fills in the page parameters here, so they must be set before the query
		// is sent.
		setPagingParams(qr);
		RequestSender.sendRequest(qr, queryHandler, true);
		return super.requestData();
	}
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stocklist_activity);
		super.onWellebexCreate(savedInstanceState);
		// 6304 is set after super.onWellebexCreate, so the base create runs with the earlier
		// queryFunctionId.
		queryFunctionId = 6304;
	}
}
