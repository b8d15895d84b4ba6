/*
 * Credit contract list (信用合同查询). onWellebexCreate sets function id 730, the empty-list message,
 * the layout and pageId before the base create. requestData shows progress and asks RequestSender
 * to query credit contracts into queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * 信用合同查询
 */
public class CreditCompactActivity extends TradeAbstractListActivity {
	
	@Override
	public void onWellebexCreate(Bundle bundle) {
		queryFunctionId = 730;
		// Set before the base create so that the text is already in place when an empty reply
		// arrives.
		emptyMessage = "没有信用合同！";
		setContentView(R.layout.trade_stocklist_activity);
		pageId = "1-21-9-5-2";
		super.onWellebexCreate(bundle);
	}

	@Override
	protected boolean requestData() {
		showProgressDialog();
		RequestSender.queryCreditContracts(queryHandler);
		return true;
	}
}
