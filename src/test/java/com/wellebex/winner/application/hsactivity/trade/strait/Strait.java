package com.wellebex.winner.application.hsactivity.trade.strait;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.network.RequestSender;

/**
 * Test helper of the strait screens: their fields and dialogs, and the stand-in server's rows of
 * the logged-in strait account.
 */
class Strait extends Screens {

	/** Sends the request and returns its answer. */
	static TradeQuery ask(TablePacket request) {
		Answers answers = new Answers();
		RequestSender.send(request, answers, false);
		return new TradeQuery(answers.next().getMessageBody());
	}

	/** The first row of the query's answer whose field has the value, or null. */
	static TradeQuery row(TablePacket request, String field, String value) {
		TradeQuery rows = ask(request);
		for (int i = 0; i < rows.getRowCount(); i++) {
			rows.setIndex(i);
			if (value.equals(rows.getInfoByParam(field))) {
				return rows;
			}
		}
		return null;
	}

	/** A field of the strait account's money (1508). */
	static double money(String field) {
		TradeQuery money = ask(new TradeQuery(RequestSender.SYS_TRADE, 1508));
		return Double.parseDouble(money.getInfoByParam(field));
	}
}
