package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.network.RequestSender;

/**
 * Test helper of the order screens: typing into their fields, answering their dialogs, and the
 * stand-in server's rows of the logged-in account.
 */
public class Orders extends Screens {

	/** The number in a "...委托号：N" message. */
	static String entrustNo(String message) {
		return message.substring(message.lastIndexOf('：') + 1);
	}

	/** Today's entrust of the number, moved to its row, or null. */
	static TradeQuery entrust(String entrustNo) {
		Answers answers = new Answers();
		RequestSender.queryTodayEntrust(answers);
		TradeQuery entrusts = new TradeQuery(answers.next().getMessageBody());
		for (int i = 0; i < entrusts.getRowCount(); i++) {
			entrusts.setIndex(i);
			if (entrustNo.equals(entrusts.getInfoByParam("entrust_no"))) {
				return entrusts;
			}
		}
		return null;
	}

	/** The renminbi money's field, e.g. "enable_balance". */
	public static double money(String field) {
		Answers answers = new Answers();
		RequestSender.queryFund(answers);
		TradeQuery money = new TradeQuery(answers.next().getMessageBody());
		money.setIndex(0);
		return Double.parseDouble(money.getInfoByParam(field));
	}

	/** The holding's field of the code, e.g. "current_amount"; 0 without a holding. */
	public static long holding(String code, String field) {
		Answers answers = new Answers();
		RequestSender.queryHoldings(answers, null, null);
		TradeQuery holdings = new TradeQuery(answers.next().getMessageBody());
		for (int i = 0; i < holdings.getRowCount(); i++) {
			holdings.setIndex(i);
			if (code.equals(holdings.getInfoByParam("stock_code"))) {
				return Long.parseLong(holdings.getInfoByParam(field));
			}
		}
		return 0;
	}
}
