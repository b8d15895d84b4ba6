package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.RequestSender;

/**
 * The confirm dialog's "确定": sends the delivery application (306) of the page's code, quantity
 * and date from the "O1" stock account; self-pickup (exchange type "O1") or mail to the chosen
 * address. The answer goes to the page's networkHandler.
 */
class JiaoGeSqPositiveButtonListener implements DialogInterface.OnClickListener {

	final WinnerJiaoGeSqPage page;

	JiaoGeSqPositiveButtonListener(WinnerJiaoGeSqPage page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which != DialogInterface.BUTTON_POSITIVE) {
			return;
		}
		page.query = new TradeQuery(103, 306);
		page.query.setInfoByParam("exchange_type", page.exchangeType);
		page.query.setInfoByParam("stock_account", WinnerApplication.getInstance().getTradeSessionManager()
				.getCurrentSession().getStockAccount("O1", 0));
		page.query.setInfoByParam("stock_code", page.productCodeEdit.getText().toString());
		page.query.setInfoByParam("entrust_amount", page.jiaoGeNumEdit.getText().toString());
		page.query.setInfoByParam("picking_date", page.jiaoGeDateEdit.getText().toString());
		page.query.setInfoByParam("picking_type", "O1".equals(page.exchangeType) ? "0" : "1");
		page.query.setInfoByParam("picking_address", page.pickingAddress);
		RequestSender.sendRequest(page.query, page.networkHandler, true);
	}
}
