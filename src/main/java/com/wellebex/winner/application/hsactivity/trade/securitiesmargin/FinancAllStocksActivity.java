/*
 * Fetches a margin query list and shows it as rows. requestData sends a TradeQuery through the
 * margin sender. onDataReceived parses the reply bytes and binds an adapter, or clears the list
 * and toasts emptyMessage when no rows come back.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.widget.ListAdapter;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.TradeRowFormatter;

public class FinancAllStocksActivity extends TradeAbstractListActivity{

	@Override
	protected void onDataReceived(byte[] data, int requestFunctionId) {
		TradeQuery query = new TradeQuery(data);
		query.setFunctionId(requestFunctionId);
		// A reply without an answer data object is ignored, and the list keeps whatever it showed
		// before.
		if(query != null && query.getAnsDataObj() != null){
			if (query.getRowCount() <= 0) {
				setTradeListAdapter((ListAdapter) null);
				showToast(emptyMessage);
			} else {
				// The cursor is moved to the first row before the formatter builds the adapter
				// from the query.
				query.setIndex(0);
				setTradeListAdapter(TradeRowFormatter.createAdapter(getApplicationContext(), query));
			}
		}
	}

	@Override
	protected boolean requestData() {
		showProgressDialog();
		// The second constructor argument, 705, is the same value onWellebexCreate assigns to
		// queryFunctionId.
		TradeQuery query = new TradeQuery(112,705);
		query.setInfoByParam("money_type", "0");
		RequestSender.sendMarginQuery(query, queryHandler,"03");
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		queryFunctionId = 705 ;
		// The layout is set before super.onWellebexCreate, so it is in place when the base setup
		// runs.
		setContentView(R.layout.winner_detail_activity);
		pageId = "1-21-9-2-7";
		super.onWellebexCreate(savedInstanceState);
	}
	
}
