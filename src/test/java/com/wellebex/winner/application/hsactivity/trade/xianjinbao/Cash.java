package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.network.RequestSender;

/**
 * Test helper of the cash product screens: their fields and dialogs, and the stand-in server's
 * rows of the logged-in account.
 */
class Cash extends Screens {

	/** Sends the request and returns its answer. */
	static TradeQuery ask(TablePacket request) {
		Answers answers = new Answers();
		RequestSender.send(request, answers, false);
		return new TradeQuery(answers.next().getMessageBody());
	}

	/** The account's registration of the product (7470), or null. */
	static TradeQuery registration(String fundCode) {
		TradeQuery rows = ask(new TradeQuery(RequestSender.SYS_TRADE, 7470));
		for (int i = 0; i < rows.getRowCount(); i++) {
			rows.setIndex(i);
			if (fundCode.equals(rows.getInfoByParam("fund_code"))) {
				return rows;
			}
		}
		return null;
	}
}
