/*
 * Lists today's entrusts through RequestSender.queryTodayEntrust, and reloads them on resume when
 * ExchangeManager.shouldRefresh reports true.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Handler;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.model.ExchangeManager;
import com.wellebex.winner.network.RequestSender;

/**
 * 当日委托
 */
public class STTodayEntrustActivity extends TradeAbstractListActivity {
	@Override
	protected boolean requestData() {
		showProgressDialog();
		RequestSender.queryTodayEntrust(queryHandler);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		queryFunctionId = 401;
		// The exchange counter is checked before the new counter here, so a config reporting both
		// gets 13006, not 1504.
		if (WinnerApplication.getInstance().getRuntimeConfig().isExchangeCounter()) {
			queryFunctionId = 13006;
		} else if (WinnerApplication.getInstance().getRuntimeConfig().isNewCounter()) {
			queryFunctionId = 1504;
		}
		
		setContentView(R.layout.trade_stocklist_activity);
		super.onWellebexCreate(savedInstanceState);
		pageId = "1-21-4-9";
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When shouldRefresh returns false the reload is skipped and the current list stays as it
		// is.
		if(ExchangeManager.shouldRefresh()){
			requestData();
		}
	}
}
