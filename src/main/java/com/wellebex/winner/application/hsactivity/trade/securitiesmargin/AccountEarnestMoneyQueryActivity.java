package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.widget.ListAdapter;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.TradeRowFormatter;

/**
 * 查询账户保证金余额
 * 
 */
public class AccountEarnestMoneyQueryActivity extends TradeAbstractListActivity {

	@Override
	protected void onDataReceived(byte[] reponseData, int functionId) {
		// A reply with no answer object changes nothing. An empty reply clears the list and shows
		// emptyMessage. Otherwise the cursor is set to row 0 before formatting.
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
		showProgressDialog();
		// The 705 here equals queryFunctionId set in onWellebexCreate, so keep them in step.
		TradeQuery query = new TradeQuery(112, 705);
		query.setInfoByParam("money_type", Integer.toString(0));
		RequestSender.sendQuery(query, queryHandler, true, "02");
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle bundle) {
		queryFunctionId = 705;
		setContentView(R.layout.winner_detail_activity);
		pageId = "1-21-9-5-7";
		super.onWellebexCreate(bundle);
	}

}
