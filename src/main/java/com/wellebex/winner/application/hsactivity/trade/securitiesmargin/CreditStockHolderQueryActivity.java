/*
 * Credit shareholder account list (信用股东账户查询). onWellebexCreate sets the layout and pageId, runs
 * the base create, then sets function id 407. requestData shows progress and sends one
 * MarginStockAccountQuery to queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginStockAccountQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * 信用股东账户查询
 */
public class CreditStockHolderQueryActivity extends TradeAbstractListActivity {

	@Override
	protected boolean requestData() {
		showProgressDialog();
		RequestSender.sendQuery(new MarginStockAccountQuery(), queryHandler, true);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle bundle) {
		setContentView(R.layout.trade_stocklist_activity);
		pageId = "1-21-9-5-12";
		super.onWellebexCreate(bundle);
		// Unlike the other list screens, this one assigns queryFunctionId after the base create.
		queryFunctionId = 407;
	}

}
