package com.wellebex.winner.application.hsactivity.trade.base.listener;

import com.wellebex.winner.application.hsactivity.trade.base.business.TradeTableBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionAdapter;

/**
 * The behaviour of a withdraw page (WinnerTradeWithdrawPage): a table whose rows carry an
 * operation (a cancel, a redeem) that is confirmed and then sent.
 */
public interface TradeOperationHandler extends TradeTableBusiness {

	/** The confirmation text, or null for the page's own. */
	String getWithdrawConfirmMsg();

	/** The function id of the operation's answer; the page reloads its list on it. */
	int getWithdrawFunctionId();

	/** The row adapter, or null for the plain withdraw adapter. */
	OptionAdapter onCreateOptionAdapter();

	/** Sends the operation on the row. */
	void onSubmit(int position);
}
