/*
 * Lists today's trades. onWellebexCreate fixes the function ids from the counter type before
 * calling super, and requestData builds one TradeQuery from them and sends it to queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * 单日成交
 */
public class STTodayDealActivity extends TradeAbstractListActivity {
	private int functionId = 103;
	/**
	 * Account type 3 uses function 112. Others use functionId: 103, or 118 once onWellebexCreate
	 * has seen the new counter.
	 */
	@Override
	protected boolean requestData() {
		showProgressDialog();
		TradeQuery tradeQuery = null;
		// The trade type comes from the session that is current when the request is made, so each
		// request follows the session active at that time.
		if(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getTradeType().getId() == 3){
			tradeQuery = new TradeQuery(112, queryFunctionId);
		} else {
			tradeQuery = new TradeQuery(functionId, queryFunctionId);
		}
		// Carbon trading adds sub-system number 118 on top of either function id.
		if(WinnerApplication.getInstance().getRuntimeConfig().isCarbonTrade()) {
			tradeQuery.setSubSystemNo(118);
		}
		String activityId = getActivityId();
		// Only these two activity ids ask with query_mode "2" and pass "1" as the last sendQuery
		// argument. Every other id passes null.
		if(activityId.equals("1-21-4-31") || activityId.equals("1-21-9-1-14")){
			tradeQuery.setInfoByParam("query_mode", "2");
			RequestSender.sendQuery(queryHandler, tradeQuery, "1");
		}else{
			RequestSender.sendQuery(queryHandler, tradeQuery, null);
		}
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// New counter is checked first, so it wins over the exchange counter. Both ids are set
		// before super.onWellebexCreate.
		queryFunctionId = 402;
		if (WinnerApplication.getInstance().getRuntimeConfig().isNewCounter()) {
			queryFunctionId = 1506;
			functionId = 118;
		}else if (WinnerApplication.getInstance().getRuntimeConfig().isExchangeCounter()) {
			queryFunctionId = 13007;
		}
		emptyMessage = "当日没有成交！";
		setContentView(R.layout.trade_stocklist_activity);
		super.onWellebexCreate(savedInstanceState);
		pageId = "1-21-4-10";
	}
}
