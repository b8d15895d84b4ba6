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
	protected boolean queryList(){
		showProgressDialog();
		TradeQuery query = new TradeQuery(118, 1510);
		RequestSender.sendTradeQuery(listHandler, query, null);
		return true;
	}
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// functionId and layout are set before the base create runs; functionPath is set after it.
		functionId = 1510;
		setContentView(R.layout.trade_stocklist_activity);
		super.onWellebexCreate(savedInstanceState);
		functionPath = "1-21-34";
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on resume only when ExchangeManager.shouldRefresh() is true.
		if(ExchangeManager.shouldRefresh()){
            queryList();
		}
	}

}
