/*
 * On the positive button, loads the list of applications for the cancel page. It stores a
 * 103/28607 query in the page's query field and sends it to the page's cancelHandler. For the
 * primary trade type, the query carries exchange type O1 and a range from a fixed start date to
 * today in yyyyMMdd. For other trade types it is sent with no parameters.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.RequestSender;

import java.text.SimpleDateFormat;
import java.util.Date;

class CancelQueryConfirmListener implements DialogInterface.OnClickListener {

	final WinnerYuyueCancelPage page;

	CancelQueryConfirmListener(WinnerYuyueCancelPage page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			page.query = new TradeQuery(103, 28607);
			if (WinnerApplication.getInstance().getRuntimeConfig().isPrimaryTradeType()) {
				Date date = new Date();
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
				String current_date = dateFormat.format(date);
				page.query.setInfoByParam("exchange_type", "O1");
				page.query.setInfoByParam("begin_date", "20160101");
				page.query.setInfoByParam("end_date", current_date);

			}
			RequestSender.send(page.query, page.cancelHandler, true);
		}
	}
}
