/*
 * When the query page's dates pass validation, builds a new reservation-record query on the page's
 * shared tradeQuery and sends it. The reply goes to page.queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.RequestSender;

class QuerySubmitClickListener implements View.OnClickListener {
	QuerySubmitClickListener(final WinnerYuyueQueryPage d){
		page =d;
	}
	final WinnerYuyueQueryPage page;
	public void onClick(final View v) {
			if (page.validateDates()) {
				// The query is created before the support check, so an unsupported configuration
				// still sends it, just without exchange type or dates.
				page.tradeQuery = new TradeQuery(103, 28607);
				if (WinnerApplication.getInstance().getRuntimeConfig().isYuyueSupported()) {
					page.tradeQuery.setInfoByParam("exchange_type", "O1");// 交易所代码
					// The dates are sent exactly as the fields show them: the yyyyMMdd text
					// written by QueryDateSetListener or typed in by hand.
					page.tradeQuery.setInfoByParam("begin_date", page.startDateEt.getText().toString());// 起始日期
					page.tradeQuery.setInfoByParam("end_date", page.endDateEt.getText().toString());// 结束日期
				}
				RequestSender.send(page.tradeQuery, page.queryHandler, true);
			}

		
	}

}
