/*
 * A read-only list of entrust records. requestData sends an entrust query with action "0", sort
 * direction "1" and market flag "1", replying to queryHandler. onWellebexCreate sets function id
 * 333 and the quote-query layout before base setup, then sets the page id and hides the operate
 * column.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * 查询委托
 */
public class NewthridmarketWeiTuoChaXunActivity extends
				TradeAbstractListActivity {

	@Override
	protected boolean requestData() {
		ThirdMarketEntrustQuery query = new ThirdMarketEntrustQuery();
		query.setActionIn("0");
		query.setSortDirection("1");
		query.setMarketFlag("1");
		RequestSender.sendQuery(query, queryHandler, true);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle bundle) {
		queryFunctionId = 333;
		setContentView(R.layout.trade_newthridmarket_quotequery_activity);
		super.onWellebexCreate(bundle);
		pageId = "1-21-8-7";
		findViewById(R.id.operate).setVisibility(View.GONE);
	}
}
