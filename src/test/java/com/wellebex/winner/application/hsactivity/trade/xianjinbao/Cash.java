package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.Answers;
import com.wellebex.winner.network.RequestSender;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Test helper of the cash product screens: their fields and dialogs, and the stand-in server's
 * rows of the logged-in account.
 */
class Cash {

	static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
		Answers.settle();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The message of the dialog shown last. */
	static String dialog() {
		return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Presses OK on the dialog shown last and waits for the answers. */
	static void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
	}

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
