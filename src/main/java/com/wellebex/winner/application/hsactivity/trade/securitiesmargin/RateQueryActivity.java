/*
 * Lists the reply to a MarginAnnualInterestQuery. requestData sends the query to queryHandler.
 * onDataReceived parses the bytes into a TradeQuery and fills the list through TradeRowFormatter,
 * starting from row 0.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.widget.ListAdapter;

import com.wellebex.armo.sdk.common.busi.margin.MarginAnnualInterestQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.TradeRowFormatter;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

public class RateQueryActivity extends TradeAbstractListActivity {

	@Override
	protected void onDataReceived(byte[] data, int functionId) {
		TradeQuery packet = new TradeQuery(data);
		// The functionId passed in by the caller is stored on the packet before any rows are read.
		packet.setFunctionId(functionId);
		if (packet == null || packet.getAnsDataObj() == null)
			return;
		// With no rows, the adapter is cleared and emptyMessage is toasted. A reply without answer
		// data leaves the list unchanged.
		if (packet.getRowCount() <= 0) {
			setTradeListAdapter((ListAdapter) null);
			showToast(emptyMessage);
		} else {
			packet.setIndex(0);
			setTradeListAdapter(TradeRowFormatter.format(getApplicationContext(), packet));
		}
	}

	@Override
	protected boolean requestData() {
		showProgressDialog();
		RequestSender.send(new MarginAnnualInterestQuery(), queryHandler, true);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// queryFunctionId and pageId are set before super.onWellebexCreate.
		queryFunctionId = 729;
		setContentView(R.layout.winner_detail_activity);
		pageId = "1-21-9-5-11";
		super.onWellebexCreate(savedInstanceState);

	}
}
