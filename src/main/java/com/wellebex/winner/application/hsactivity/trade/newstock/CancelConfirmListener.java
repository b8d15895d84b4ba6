/*
 * Sends the cancel request for an application once the user confirms the dialog on
 * WinnerYuyueCancelPage. Only the positive button does anything, and only for the primary trade
 * type. In that case it stores a new 103/28609 query in the page's shared query field. The query
 * is filled with the client name from the session's user info, the current date and time, and the
 * values shown in the page's edit fields. It is then sent to the page's queryHandler, with false
 * as the third argument where the other senders here pass true.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.ExchangeManager;
import com.wellebex.winner.network.RequestSender;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class CancelConfirmListener implements DialogInterface.OnClickListener {

	final WinnerYuyueCancelPage page;

	CancelConfirmListener(WinnerYuyueCancelPage page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any other button leaves the dialog's action undone, so dismissing it sends nothing.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			if (WinnerApplication.getInstance().getRuntimeConfig().isPrimaryTradeType()) {
				page.query = new TradeQuery(103, 28609);

				if (WinnerApplication.getInstance().getRuntimeConfig().isPrimaryTradeType()) {
					ExchangeManager manager = WinnerApplication.getInstance().getTradeSessionManager()
							.getCurrentSession();
					Map<String, String> accountMap = new HashMap<String, String>();
					accountMap = manager.getUserInfoMap();
					page.query.setInfoByParam("exchange_type", "O1");
					// Without user info, both name fields are still sent as empty strings rather
					// than left out of the request.
					if (accountMap != null) {
						page.query.setInfoByParam("client_name",
								accountMap.get("client_name"));
						page.query.setInfoByParam("cancel_operator",
								accountMap.get("client_name"));
					} else {
						page.query.setInfoByParam("client_name", "");
						page.query.setInfoByParam("cancel_operator", "");
					}

					// One Date feeds both formats, so curr_date (yyyyMMdd) and curr_time (HHmmss)
					// describe the same instant.
					Date date = new Date();
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyyMMdd");
					String current_date = dateFormat.format(date);
					SimpleDateFormat timeFormat = new SimpleDateFormat(
							"HHmmss");
					String current_time = timeFormat.format(date);
					page.query.setInfoByParam("curr_date", current_date);
					page.query.setInfoByParam("curr_time", current_time);
					page.query.setInfoByParam("back_amount",
							page.returnCountEdit.getText().toString());
					page.query.setInfoByParam("apply_count",
							page.applyCountEdit.getText().toString());
					page.query.setInfoByParam("approval_count",
							page.passCountEdit.getText().toString());
					page.query.setInfoByParam("cancel_date",
							page.cancelDateEdit.getText().toString());
					// The shown status text is turned back into a code. Only the exact label that
					// translateStatus gives for "7" sends "7". Any other text, including an empty
					// field, sends "0".
					page.query.setInfoByParam("apply_type",
							"申请取消".equals(page.applyStatusEdit.getText().toString()) ? "7" : "0");
					page.query.setInfoByParam("apply_no",
							page.entrustNoEdit.getText().toString());

				}
				// The page's query field now holds this request, replacing whatever it held
				// before.
				RequestSender.send(page.query, page.queryHandler, false);
			}
		}
	}
}
