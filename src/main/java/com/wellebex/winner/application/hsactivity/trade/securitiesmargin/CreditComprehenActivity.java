/*
 * Combined financing and securities query screen (融资余券综合查询). onWellebexCreate sets function id 705
 * and the detail layout. requestData calls queryCreditAssets with tag "05". onDataReceived builds
 * the list from the reply, or clears it when the reply has no rows. CreditDebtActivity makes the
 * same call with tag "01".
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
 * 融资余券综合查询
 */
public class CreditComprehenActivity extends TradeAbstractListActivity {

	
	@Override
	public void onWellebexCreate(Bundle bundle) {
		queryFunctionId = 705;
		setContentView(R.layout.winner_detail_activity);
		pageId = "1-21-9-5-17";
		super.onWellebexCreate(bundle);
	}
	
	@Override
	protected void onDataReceived(byte[] reponseData, int functionId) {
		// A reply with no answer object changes nothing. An empty reply clears the list and shows
		// emptyMessage. Otherwise the cursor is set to row 0 before formatting.
		TradeQuery data = new TradeQuery(reponseData);
		// The function id of the reply is stored on the query before it is formatted.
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
		showProgressDialog();
		// This matches CreditDebtActivity's call except for the tag, "05" here and "01" there. It
		// is the tag that separates the two replies.
		RequestSender.queryCreditAssets(0, queryHandler , "05");
		return true;
	}

}
