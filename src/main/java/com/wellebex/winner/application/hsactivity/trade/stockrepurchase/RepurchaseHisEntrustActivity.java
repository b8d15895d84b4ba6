package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.os.Bundle;
import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.RequestSender;

public class RepurchaseHisEntrustActivity extends TradeWithDateActivity {
	
	public RepurchaseHisEntrustActivity(){
		// Set in the constructor so that functionId is in place before any lifecycle method runs.
		this.functionId = 7795;
	}
	@Override
	public CharSequence getCustomeTitle() {
		return "";
	}

	@Override
	protected boolean queryEntrustByDate() {
        showProgressDialog();
		String startDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();		
		// The typed dates are sent unchanged. This page performs no order or format check on them.
		TradeQuery query = new TradeQuery(103, functionId);
		query.setInfoByParam("start_date", startDate);
		query.setInfoByParam("end_date", endDate);
		RequestSender.sendQuery((TablePacket) query, (Handler) tradeHandler);
		return true;

	}
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		// queryKey is cleared only after the parent's create has run.
		queryKey = "";
	}
	

}
