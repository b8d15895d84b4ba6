package com.wellebex.winner.application.hsactivity.trade.cultural;

import android.app.Activity;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.server.StandInServer;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.application.hsactivity.trade.items.STXialaView;

/**
 * Test helper of the cultural exchange's screens: typing, the dialogs, and what the stand-in
 * server holds for the seed cultural account 10001001 (stock account OA10010010 of "O1").
 */
public class Cultural extends Screens {

	/** The number after the last "：" of a message. */
	public static String number(String message) {
		return message.substring(message.lastIndexOf('：') + 1);
	}

	/** The server's answer to 10001001's request of the function with the fields (name, value ...). */
	public static TablePacket server(int function, String... fields) {
		TradeQuery query = new TradeQuery(103, function);
		query.setInfoByParam("fund_account", "10001001");
		for (int i = 0; i + 1 < fields.length; i += 2) {
			query.setInfoByParam(fields[i], fields[i + 1]);
		}
		return StandInServer.getInstance().handle(query);
	}

	/** The answer moved to its last row whose field has the value, or null. */
	public static TablePacket row(TablePacket answer, String field, String value) {
		for (int i = answer.getRowCount() - 1; i >= 0; i--) {
			answer.setIndex(i);
			if (value.equals(answer.getInfoByParam(field))) {
				return answer;
			}
		}
		return null;
	}

	/** Today's entrust of the number (401), at its row. */
	public static TablePacket entrust(String entrustNo) {
		return row(server(401), "entrust_no", entrustNo);
	}

	/** The "O1" holding's field of the code (13008), 0 without one. */
	public static long holding(String code, String field) {
		TablePacket holding = row(server(13008, "exchange_type", "O1"), "stock_code", code);
		return holding == null ? 0 : Long.parseLong(holding.getInfoByParam(field));
	}

	/** The money's field of the currency (405). */
	public static double money(String moneyType, String field) {
		return Double.parseDouble(row(server(405), "money_type", moneyType).getInfoByParam(field));
	}

	/** Taps the first row of the screen's list (chicang_view: holdings or quotes) of the code. */
	public static void tap(Activity screen, String code) {
		ViewGroup list = (ViewGroup) screen.findViewById(R.id.chicang_view);
		for (int i = 0; i < list.getChildCount(); i++) {
			STXialaView row = (STXialaView) list.getChildAt(i);
			if (code.equals(row.stockCodeView.getText().toString())) {
				row.performClick();
				Answers.settle();
				return;
			}
		}
		throw new AssertionError(code + " not listed");
	}

	/** The quote of the agreement number among the quotes of the type (6177), or null. */
	public static TablePacket quote(String transType, String agreementNo) {
		return row(server(6177, "trans_type", transType), "bjzdydh", agreementNo);
	}
}
