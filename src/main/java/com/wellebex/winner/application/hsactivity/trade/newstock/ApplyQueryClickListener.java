/*
 * Handles the search button on the STJiaoGeApplyQuery page. It shows a progress dialog and builds
 * a 103/307 trade query. The query carries exchange type O1, the current session's stock account
 * for that exchange type, and the code typed in the page's stock code field. It then sends the
 * query so the reply reaches the page's queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.RequestSender;

class ApplyQueryClickListener implements View.OnClickListener {

	final STJiaoGeApplyQuery page;

	ApplyQueryClickListener(STJiaoGeApplyQuery page) {
		this.page = page;
	}

	@Override
	public void onClick(View btn) {
		if (page.stockCodeEditText.getText().toString() != null) {
			page.showProgressDialog();

			TradeQuery tradeQuery = new TradeQuery(103, 307);
			// The account is looked up for the same O1 exchange type that the query declares, with
			// 0 as the second argument.
			String stockAccount = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession()
					.getStockAccount("O1", 0);
			tradeQuery.setInfoByParam("exchange_type", "O1");
			tradeQuery.setInfoByParam("stock_account", stockAccount);
			tradeQuery.setInfoByParam("stock_code",
					page.stockCodeEditText.getText().toString());
			// The reply goes to the page's queryHandler, which shows it in the list.
			RequestSender.send(tradeQuery, page.queryHandler, true);

		}

	}

}
