/*
 * Shows a SixTradeView list filled by request 28502, which requestData sends to queryHandler after
 * showing a progress dialog. onWellebexCreate sets queryFunctionId, the layout and the list view's
 * filter and focus settings, and only then runs the superclass setup.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

public class RateQueryUtfActivity extends TradeListActivity<SixTradeView> {

	@Override
	protected boolean requestData() {
		showProgressDialog();
		// Sends request 28502, matching queryFunctionId in onWellebexCreate.
		RequestSender.send(new TradeQuery(112, 28502), queryHandler, true);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		queryFunctionId = 28502;
		setContentView(R.layout.trade_stocklist_activity);
		// These calls work on the list view of the layout set just above, before the superclass
		// setup runs.
		getTradeListView().setOnCreateContextMenuListener(this);
		getTradeListView().setTextFilterEnabled(false);
		getTradeListView().requestFocus();
		getTradeListView().requestFocusFromTouch();
		super.onWellebexCreate(savedInstanceState);
		// Unlike the other list screens here, pageId is assigned only after super.onWellebexCreate
		// returns.
		pageId = "1-21-9-5-15";
	}

}
