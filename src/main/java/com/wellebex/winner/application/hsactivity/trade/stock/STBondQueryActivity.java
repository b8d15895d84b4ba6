/*
 * Requests the bond list through RequestSender behind a progress dialog whenever data is needed.
 * The layout is set before the parent's create; queryFunctionId and pageId are set after it.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.RequestSender;

//债券查询
public class STBondQueryActivity extends TradeAbstractListActivity {

	@Override
	protected boolean requestData() {
		showProgressDialog();
		RequestSender.queryBonds(queryHandler);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stocklist_activity);
		super.onWellebexCreate(savedInstanceState);
		queryFunctionId = 408;
		pageId = "1-21-4-26-1";
	}
}
