package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.items.OnHoldingSelectedListener;

/**
 * The base of the order screens of a protocol (negotiated price) market: the form and flow of
 * EntrustActivity; its screens send their market's own order and quote requests. The list shows
 * the market's quotes (the screen's sendEntrustRequest with its queryFunctionId): a tapped quote
 * puts its code in the form and goes to applyQueryResult.
 */
public class EntrustProtocolActivity extends EntrustActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		holdingsListView.setOnItemSelectedListener(new OnHoldingSelectedListener() {
			@Override
			public void onPriceSelected(TradeQuery quote) {
				entrustView.setStockCode(quote.getInfoByParam("stock_code"));
				applyQueryResult(quote);
			}
		});
	}

	/** A quote of the list was tapped (the query is at its row); the base keeps only its code. */
	protected void applyQueryResult(TradeQuery quote) {
	}
}
