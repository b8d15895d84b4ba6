package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.TradeRowFormatter;

/**
 * Loads as soon as it is created, because onWellebexCreate calls requestData itself.
 */
public class CreditLimitActivity extends TradeAbstractListActivity {

	@Override
	public void onWellebexCreate(Bundle bundle) {
		queryFunctionId = 28325;
		setContentView(R.layout.margin_credit_linit__activity);
		pageId = "1-21-9-5-8";
		super.onWellebexCreate(bundle);
		requestData();
	}

	@Override
	protected void onDataReceived(byte[] reponseData, int functionId) {
		// The reply is kept in tradeQuery and read from index 0. No rows only shows emptyMessage,
		// without clearing the list.
		tradeQuery = new TradeQuery(reponseData);
		tradeQuery.setFunctionId(functionId);
		
		if (tradeQuery != null && tradeQuery.getRowCount() > 0) {
			tradeQuery.setIndex(0);
			setTradeListAdapter(TradeRowFormatter.buildAdapter(getApplicationContext(), tradeQuery));
		} else {
			showToast(emptyMessage);
		}
	}
	@Override
	protected boolean requestData() {
		showProgressDialog();
		RequestSender.queryCreditLimit(queryHandler);
		return true;
	}

}
