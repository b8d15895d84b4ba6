/*
 * Lists contracts for the rollover tab. The base list activity is set up with query function 7786
 * and a fixed layout, and its data request is a contract query of type 34 with empty begin and end
 * dates. Its action button uses a single ZhanqiClickListener, created on first use and then
 * reused.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.RequestSender;

public class RepurchaseZhanqiActivity extends
		TradeListActivity<SixInfoButtonViewBsName> {
	int tabIndex;

	@Override
	public CharSequence getCustomeTitle() {
		return "";
	}

	@Override
	public String getActionName() {
		return "展期";
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// queryFunctionId and layout are set before the base create runs.
		queryFunctionId = 7786;
		setContentView(R.layout.trade_withdraw_activity);
		super.onWellebexCreate(savedInstanceState);
		pageId = "1-21-4-5";
	}

	@Override
	protected boolean requestData() {
		showProgressDialog();
		RepurchaseHetongQuery p = new RepurchaseHetongQuery();
		p.setQueryType("34");
		// 默认取全部的合同
		p.setBeginDate("");
		p.setEndDate("");
		// Returns true after sending; the reply is delivered to queryHandler.
		RequestSender.sendQuery(p, queryHandler, true);
		return true;
	}

	/**
	 * Cached so that every call to getActionClickListener returns the same instance.
	 */
	private View.OnClickListener clickListener;

	@Override
	public View.OnClickListener getActionClickListener() {
		if (clickListener == null)
			clickListener = new ZhanqiClickListener(this);
		return clickListener;
	}
}
