/*
 * Queries winning-lot records for the dates typed in the start and end date views. The request's
 * function id follows the account type of the current session.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.RequestSender;

/**
 * 中签查询
 */
public class STZhongQianQueryActivity extends TradeWithDateActivity {

	@Override
	protected boolean loadDataByDate() {
		showProgressDialog();
		String startDate = startDateView.getText().toString();
		String endDate = endDateView.getText().toString();
		// Function id 103 by default, 111 for account type 2 and 112 for type 3. With no current
		// session the type stays 1, giving 103.
		int functionId = 103;
		int accountType = 1;
		if(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession() != null){
			accountType = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getTradeType().getId();
		}
		if(accountType == 3){
			functionId = 112;
		}else if(accountType == 2){
			functionId = 111;
		}
		TradeQuery tradeQuery = new TradeQuery(functionId, queryFunctionId);
		// Dates go out exactly as the views show them.
		tradeQuery.setInfoByParam("start_date", startDate);
		tradeQuery.setInfoByParam("end_date", endDate);
		RequestSender.sendRequest(tradeQuery, queryHandler, true);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		emptyMessage = "没有中签记录！";
		setContentView(R.layout.trade_stock_zhongqian_activity);
		super.onWellebexCreate(savedInstanceState);
		// Set after super.onWellebexCreate returns. The exchange counter switches it to 13011.
		queryFunctionId = 414;
		if (WinnerApplication.getInstance().getRuntimeConfig().isExchangeCounter()) {
			queryFunctionId = 13011;
		}
		pageId = "1-21-4-14";
	}
}
