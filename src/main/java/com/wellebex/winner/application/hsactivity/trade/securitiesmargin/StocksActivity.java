/*
 * Lists the rows of query 403 in SixInfoViewIncome views; requestData sends the request with a
 * null packet through queryHandler. onWellebexCreate sets the function id, the empty message and
 * the layout, hides trade_zichan_view and sets up the list view. After the superclass setup it
 * sets pageId and binds three header TextViews.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

/**
 * 担保证券持仓
 * 
 */
public class StocksActivity extends TradeListActivity<SixInfoViewIncome> {

	@Override
	protected boolean requestData() {
		showProgressDialog();
		RequestSender.send(queryHandler, null, true);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		queryFunctionId = 403;
		emptyMessage = "当前您没有持仓！";
		setContentView(R.layout.trade_stock_chicang_activity);
		// The trade_zichan_view section of this layout is hidden on this screen.
		findViewById(R.id.trade_zichan_view).setVisibility(View.GONE);
		
		getTradeListView().setOnCreateContextMenuListener(this);
		getTradeListView().setTextFilterEnabled(false);
		getTradeListView().requestFocus();
		getTradeListView().requestFocusFromTouch();

		super.onWellebexCreate(savedInstanceState);
		pageId = "1-21-9-1-7";
		// The three summary views are bound after super.onWellebexCreate. headerViews must already
		// hold at least three slots.
		headerViews[0] = (TextView)findViewById(R.id.leftview);
		headerViews[1] = (TextView)findViewById(R.id.centerview);
		headerViews[2] = (TextView)findViewById(R.id.rightview);

	}

}
