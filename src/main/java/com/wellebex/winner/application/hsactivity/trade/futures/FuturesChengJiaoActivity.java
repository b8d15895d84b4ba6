/*
 * Shows the futures deal list: requestData shows the progress dialog, sends
 * RequestSender.queryFuturesDeal with the inherited queryHandler, and returns true without waiting
 * for the reply.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Bundle;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * <p/>
 * 期货：成交查询界面
 */
public class FuturesChengJiaoActivity extends TradeAbstractListActivity {

	@Override
	protected boolean requestData() {
		showProgressDialog();
		RequestSender.queryFuturesDeal(queryHandler);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// The layout and pageId are set before the base setup in super.onWellebexCreate runs.
		setContentView(R.layout.trade_stocklist_activity);
		pageId = "2-8-6";
		super.onWellebexCreate(savedInstanceState);
		// Assigned after super.onWellebexCreate, so that call still sees the previous
		// queryFunctionId.
		queryFunctionId = 1506;
	}
}
