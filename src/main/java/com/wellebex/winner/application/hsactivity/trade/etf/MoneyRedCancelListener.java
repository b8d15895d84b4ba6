/*
 * Dialog listener for MoneySSCCActivity. On the BUTTON1 click it sends a monetary-ETF cancel
 * request for the selected row of the activity's tradeQuery, reading entrust_no, exchange_type and
 * stock_code from it, and the reply goes to the activity's queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.etf.FundMonetaryRedPacket;
import com.wellebex.winner.network.RequestSender;

class MoneyRedCancelListener implements DialogInterface.OnClickListener {

	final MoneySSCCActivity activity;

	MoneyRedCancelListener(MoneySSCCActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int which) {
		if (which == DialogInterface.BUTTON1) {
			String entrustNo = activity.tradeQuery.getInfoByParam("entrust_no");

			// A null or blank entrust number stops the request and shows an error toast instead.
			if (entrustNo != null && entrustNo.trim().length() > 0) {
				activity.showProgressDialog();
				String exchangeType = activity.tradeQuery.getInfoByParam("exchange_type");
				FundMonetaryRedPacket packet = new FundMonetaryRedPacket();
				packet.setExchangeType(exchangeType);
				packet.setEntrustNo(entrustNo);
				packet.setStockCode(activity.tradeQuery.getInfoByParam("stock_code"));
				RequestSender.sendEntrust(packet, activity.queryHandler);
			} else {
				activity.showToast("数据错误！缺少委托号");
			}
		}
	}
}
