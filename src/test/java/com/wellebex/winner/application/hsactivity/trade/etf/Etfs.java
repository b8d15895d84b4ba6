package com.wellebex.winner.application.hsactivity.trade.etf;

import android.view.View;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.Screens;
import com.wellebex.winner.network.RequestSender;

/**
 * Test helper of the ETF and fund screens: typing into their fields, their dialogs, their lists'
 * buttons, and the stand-in server's rows of the logged-in account.
 */
public class Etfs extends Screens {

	/** The number in a "...：N" message. */
	public static String number(String message) {
		return message.substring(message.lastIndexOf('：') + 1);
	}

	/** Clicks the button of the list's row that shows the text. */
	public static void clickRow(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (Screens.rows(list).get(i).contains(text)) {
				row.findViewById(R.id.cancelBtn).performClick();
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** Sends the request and returns the server's answer. */
	public static TradeQuery send(TablePacket request) {
		Answers answers = new Answers();
		RequestSender.send(request, answers, false);
		return new TradeQuery(answers.next().getMessageBody());
	}

	/** Today's entrust of the number (401), moved to its row, or null. */
	public static TradeQuery entrust(String entrustNo) {
		return row(send(new TradeQuery(103, 401)), "entrust_no", entrustNo);
	}

	/** The renminbi money's field (405), e.g. "enable_balance". */
	public static double money(String field) {
		TradeQuery money = row(send(new TradeQuery(103, 405)), "money_type", "0");
		return Double.parseDouble(money.getInfoByParam(field));
	}

	/** The holding's field of the code (403); 0 without a holding. */
	public static long holding(String code, String field) {
		TradeQuery holding = row(send(new TradeQuery(103, 403)), "stock_code", code);
		return holding == null ? 0 : Long.parseLong(holding.getInfoByParam(field));
	}

	/** The answer moved to its first row whose field has the value, or null. */
	public static TradeQuery row(TradeQuery answer, String field, String value) {
		for (int i = 0; i < answer.getRowCount(); i++) {
			answer.setIndex(i);
			if (value.equals(answer.getInfoByParam(field))) {
				return answer;
			}
		}
		return null;
	}
}
