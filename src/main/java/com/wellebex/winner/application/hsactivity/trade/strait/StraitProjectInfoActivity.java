/*
 * Lists contract information. requestData shows a progress dialog and sends a trade query for
 * function 1510 through the shared query handler, and the base list page displays the reply.
 * onResume requests the list again only when ExchangeManager reports that a refresh is due.
 */
package com.wellebex.winner.application.hsactivity.trade.strait;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.model.ExchangeManager;
import com.wellebex.winner.network.RequestSender;

public class StraitProjectInfoActivity extends TradeAbstractListActivity{

	//请求信息
	@Override
	protected boolean requestData(){
		showProgressDialog();
		TradeQuery query = new TradeQuery(118, 1510);
		RequestSender.sendTradeQuery(queryHandler, query, null);
		return true;
	}
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// queryFunctionId and layout are set before the base create runs; pageId is set after it.
		queryFunctionId = 1510;
		setContentView(R.layout.trade_stocklist_activity);
		super.onWellebexCreate(savedInstanceState);
		pageId = "1-21-34";
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Without the refresh flag, returning to the page keeps the list already loaded.
		if(ExchangeManager.shouldRefresh()){
            requestData();
		}
	}

}
