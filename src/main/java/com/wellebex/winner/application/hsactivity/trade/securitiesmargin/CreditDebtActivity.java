/*
 * Screen that shows the reply to the "01" credit-assets query. onWellebexCreate sets function id
 * 705, the detail layout and pageId, then runs the base create. requestData calls
 * queryCreditAssets with money type 0. onDataReceived formats the rows into the list adapter.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.widget.ListAdapter;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.TradeRowFormatter;

/**
 * Shows the credit-assets reply for tag "01". An empty reply clears the list and shows emptyMessage.
 */
public class CreditDebtActivity extends TradeAbstractListActivity {
	
	@Override
	public void onWellebexCreate(Bundle bundle) {
		queryFunctionId = 705;
		setContentView(R.layout.winner_detail_activity);
		pageId = "1-21-9-5-6";
		super.onWellebexCreate(bundle);
	}
	
	@Override
	protected void onDataReceived(byte[] reponseData, int functionId) {
		// A reply without an answer object changes nothing. Otherwise the rows are read starting
		// from index 0.
		TradeQuery data = new TradeQuery(reponseData);
		data.setFunctionId(functionId);
		if (data == null || data.getAnsDataObj() == null)
			return;

		if (data.getRowCount() <= 0) {
			setTradeListAdapter((ListAdapter) null);
			showToast(emptyMessage);
		} else {
			data.setIndex(0);
			setTradeListAdapter(TradeRowFormatter.buildAdapter(getApplicationContext(), data));
		}
	}
	
	@Override
	protected boolean requestData() {
		// The first argument, 0, and the tag "01" are the only values that set this screen apart
		// from CreditComprehenActivity.
		RequestSender.queryCreditAssets(0, queryHandler , "01");
		return true;
	}

}
