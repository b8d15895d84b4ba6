/*
 * Checks the function list screen 1-21-4-33: which TradeItem ids it lists by default and with type
 * "query", that tapping an item starts the next activity with its id and title, and that the buy
 * item 1-21-4-3 is held behind a risk-assessment dialog. ids reads the list trade_function_list in
 * order, and tap clicks the position of an id in that list.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Screens;
import com.wellebex.winner.application.navigation.AppInfoManager;
import com.wellebex.winner.config.function.TradeItem;
import com.wellebex.winner.util.AccountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The stock hub's query and other menus, and the risk-assessment gate of the buys. */
@RunWith(RobolectricTestRunner.class)
public class StockOtherFunctionActivityTest {

	@Test
	public void fromTheTradeHomeItListsTheTradeAndOtherFunctionsAndOpensThem() {
		Activity screen = Screens.open("10001001", "111111", "1-21-4-33");
		List<String> ids = ids(screen);
		assertEquals("1-21-4-3", ids.get(0));
		// The default list leads with 1-21-4-3 and leaves out 1-21-4-1, 1-21-4-2 and 1-21-4-5,
		// while the 1-21-1 menu is in it.
		assertFalse(ids.contains("1-21-4-1") || ids.contains("1-21-4-2") || ids.contains("1-21-4-5"));
		assertTrue(ids.contains("1-21-1"));
		tap(screen, "1-21-1");
		Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
		assertEquals("1-21-1", next.getStringExtra("activity_id"));
		assertEquals("新股", next.getStringExtra("title"));
	}

	@Test
	public void theQueryTypeListsTheQueries() {
		Activity screen = Screens.open("10001001", "111111", "1-21-4-33", new Intent().putExtra("type", "query"));
		// With type "query" the list has exactly as many items as AppInfoManager's
		// general_stock_query functions under 1-21-4, starting with 1-21-4-6.
		assertEquals(AppInfoManager.getInstance().getFunctions("general", "1-21-4", "general_stock_query").size(),
				ids(screen).size());
		assertEquals("1-21-4-6", ids(screen).get(0));
	}

	@Test
	public void anExpiredRiskAssessmentAsksBeforeTheMarketBuy() {
		Activity screen = Screens.open("10001001", "111111", "1-21-4-33");
		// Registering a 1-21-4-27 item before the tap makes the buy ask about the risk assessment
		// first; no activity starts while that dialog is shown.
		AppInfoManager.getInstance().getFunctionMap().put("1-21-4-27", new TradeItem("1-21-4-27", "风险测评", null, null, null, ""));
		tap(screen, "1-21-4-3");
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您的风险承受能力评测已经过期，请重新评测！", Shadows.shadowOf(ask).getMessage().toString());
		assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// After the negative button the main looper is idled so its posted work runs; the
		// assessment is then valid and a second tap opens no new dialog.
		ShadowLooper.idleMainLooper();
		assertTrue(AccountUtils.isRiskAssessmentValid());
		tap(screen, "1-21-4-3");
		assertEquals(ask, ShadowAlertDialog.getLatestAlertDialog());
	}

	private static List<String> ids(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.trade_function_list);
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			ids.add(((TradeItem) list.getAdapter().getItem(i)).getId());
		}
		return ids;
	}

	private static void tap(Activity screen, String id) {
		ListView list = (ListView) screen.findViewById(R.id.trade_function_list);
		// ids is read again on each tap, so the position matches the list as it is now.
		list.performItemClick(null, ids(screen).indexOf(id), 0);
	}
}
