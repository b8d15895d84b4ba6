package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustQuery;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.network.RequestSender;

/**
 * Test helper of the third market screens: typing into their fields, answering their dialogs,
 * and the stand-in server's rows of the logged-in account.
 */
class ThirdMarket extends Screens {

	/** The number in a "...委托号：N" or "...委托编号：N" message. */
	static String entrustNo(String message) {
		return message.substring(message.lastIndexOf('：') + 1).trim();
	}

	/** Today's third market entrust of the number (333), moved to its row, or null. */
	static TradeQuery entrust(String entrustNo) {
		Answers answers = new Answers();
		RequestSender.sendQuery(new ThirdMarketEntrustQuery(), answers, false);
		TradeQuery entrusts = new TradeQuery(answers.next().getMessageBody());
		for (int i = 0; i < entrusts.getRowCount(); i++) {
			entrusts.setIndex(i);
			if (entrustNo.equals(entrusts.getInfoByParam("entrust_no"))) {
				return entrusts;
			}
		}
		return null;
	}

	/** The entrust's trans type, amount and status, e.g. "定价买入 1000 已报". */
	static String summary(String entrustNo) {
		TradeQuery row = entrust(entrustNo);
		return row.getInfoByParam("trans_type") + " " + row.getInfoByParam("entrust_amount") + " "
				+ row.getInfoByParam("status_name");
	}

	/** The renminbi money's enable balance. */
	static double money() {
		Answers answers = new Answers();
		RequestSender.queryFund(answers);
		TradeQuery money = new TradeQuery(answers.next().getMessageBody());
		money.setIndex(0);
		return Double.parseDouble(money.getInfoByParam("enable_balance"));
	}

	/** The holding's field of the code, e.g. "enable_amount"; 0 without a holding. */
	static long holding(String code, String field) {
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
