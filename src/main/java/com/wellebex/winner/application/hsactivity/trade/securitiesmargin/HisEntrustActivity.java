package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.STHisEntrustActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * 融资融券历史委托
 * 
 * 
 */
public class HisEntrustActivity extends STHisEntrustActivity {

	@Override
	protected boolean queryData() {
		showProgressDialog();
		String startDate = startDateInput.getText().toString();
		String endDate = endDateInput.getText().toString();
		TradeQuery query = new TradeQuery(112, 421);
		query.setInfoByParam("start_date", startDate);
		query.setInfoByParam("end_date", endDate);
		RequestSender.sendRequest((TablePacket) query, (Handler) handler);
		return true;
	}

}
