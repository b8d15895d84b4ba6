/*
 * Lists delivery flow records with a 307 query. onWellebexCreate sets the function id and the
 * layout. When logged in, onResume calls requestData, which picks a query flag from the current
 * session's trade type and sends the request to queryHandler along with the session's stock
 * account.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.model.ExchangeManager;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * 提货流水查询
 */
public class DeliveryFlowQueryActivity extends TradeAbstractListActivity {
	@Override
	protected boolean requestData() {
		showProgressDialog();
		// 103 is the default. Trade type 3 (margin) gives 112, 2 (futures) gives 111, and any
		// other value gives 103.
		int queryFlag = 103;
		int exchangeType;
		// Without a current session the trade type falls back to 1. That gives flag 103 and no
		// stock_account parameter.
		if (WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession() != null) {
			exchangeType = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession()
					.getTradeType().getId();
		} else {
			exchangeType = 1;
		}
		if (exchangeType == 3) {
			queryFlag = 112;
		} else if (exchangeType == 2) {
			queryFlag = 111;
		}
		// 307 matches the queryFunctionId set in onWellebexCreate.
		TradeQuery packet = new TradeQuery(queryFlag, 307);
		if (WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession() != null) {
			packet.setInfoByParam("stock_account", WinnerApplication.getInstance().getTradeSessionManager()
					.getCurrentSession().getStockAccount()); // 股东
		}
		RequestSender.sendRequest(packet, queryHandler, true);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		queryFunctionId = 307;
		setContentView(R.layout.trade_stocklist_activity);
		super.onWellebexCreate(savedInstanceState);
		
		// queryFunctionId is assigned before super.onWellebexCreate, but pageId only after it.
		pageId="1-21-41";
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This runs on each resume, so the list reloads whenever the screen comes back while
		// logged in.
		if (ExchangeManager.isLoggedIn()) {

			requestData();
		}
	}
}
