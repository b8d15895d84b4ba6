/*
 * Lists repurchase contracts for 补仓 by sending a RepurchaseHetongQuery of type "32" with empty
 * dates as a sub-query to queryHandler. The page's action click listener is a
 * BuchangItemClickListener.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.RequestSender;

/**
 *补仓查询界面
 */
public class RepurchaseBucangActivity extends TradeListActivity<SixInfoButtonViewBsName> {
	private View.OnClickListener addClickListener;

	@Override
	public String getActionName() {
		return "补仓";
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "" ;
	}

	@Override
	protected boolean requestData() {
		// Always returns true once the query has been sent.
		showProgressDialog();		
		RepurchaseHetongQuery query = new RepurchaseHetongQuery();
        query.setQueryType("32");
		query.setBeginDate("");
		query.setEndDate("");		
		RequestSender.sendSubQuery(query,queryHandler, true, "01");
		return true;
	}

	@Override
	public View.OnClickListener getActionClickListener() {
		// Created on first use and reused on every later call.
		if (this.addClickListener == null)
	         this.addClickListener = new BuchangItemClickListener(this);
		return addClickListener;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// queryFunctionId and the layout are set before super.onWellebexCreate runs. pageId and
		// lazyLoad are set only after it.
		this.queryFunctionId = 7786;
	    setContentView(R.layout.trade_withdraw_activity);
	    super.onWellebexCreate(savedInstanceState);
	    this.pageId = "1-21-4-5";
	    this.lazyLoad = true;
		
	}
}
