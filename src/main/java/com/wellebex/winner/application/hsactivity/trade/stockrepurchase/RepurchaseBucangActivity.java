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
	public String getTradeTitle() {
		return "补仓";
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "" ;
	}

	@Override
	protected boolean requestTradeList() {
		showProgressDialog();		
		RepurchaseHetongQuery query = new RepurchaseHetongQuery();
        // Query type "32" with an empty date range.
        query.setQueryType("32");
		query.setBeginDate("");
		query.setEndDate("");		
		RequestSender.sendQuery(query,tradeHandler, true, "01");
		return true;
	}

	@Override
	public View.OnClickListener getButtonClickListener() {
		// Created on first use and shared by every row button.
		if (this.addClickListener == null)
	         this.addClickListener = new BuchangItemClickListener(this);
		return addClickListener;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// functionId, queryKey and the layout are set before super.onWellebexCreate runs. menuId
		// and autoQuery are set only after it.
		this.functionId = 7786;
	    this.queryKey = "";
	    setContentView(R.layout.trade_withdraw_activity);
	    super.onWellebexCreate(savedInstanceState);
	    this.menuId = "1-21-4-5";
	    this.autoQuery = true;
		
	}
}
