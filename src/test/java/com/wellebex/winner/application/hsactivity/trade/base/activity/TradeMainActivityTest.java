/*
 * Checks the trade home and the screens reached from it: logout from the bottom menu, swipes that
 * open the next or previous function, what the function list and the more grid offer, the guide's
 * logout, and switching between logged-in sessions. TradeLogin.home logs in an account, and the
 * logout and switch tests idle the main looper after pressing a dialog button before they read the
 * session manager. swipe sends a DOWN, MOVE and UP sequence, so its direction is set only by the
 * two x values.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Screens;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.application.base.HomeActivity;
import com.wellebex.winner.application.base.TradeLoginActivity;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.config.function.FunctionItem;
import com.wellebex.winner.model.NineCaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TradeMainActivityTest {

	@Test
	public void logoutFromTheBottomMenuAsksThenEndsTheSession() {
		Activity main = TradeLogin.home("10001001", "111111");
		ViewGroup bottom = (ViewGroup) main.findViewById(R.id.bottom_menu);
		// The bottom menu's last child is the logout entry.
		bottom.getChildAt(bottom.getChildCount() - 1).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否注销当前账号", Shadows.shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the dialog posted before the session is checked.
		ShadowLooper.idleMainLooper();
		assertNull(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession());
		assertTrue(main.isFinishing());
		assertEquals(HomeActivity.class.getName(),
				Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void swipeOpensTheNextAndPreviousFunctions() {
		Activity main = TradeLogin.home("10001001", "111111");
		// A right-to-left swipe opens the next function (1-21-1), and a left-to-right swipe opens
		// 1-21-32.
		swipe(main, 400, 50);
		assertEquals("1-21-1", Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("activity_id"));
		swipe(main, 50, 400);
		assertEquals("1-21-32", Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("activity_id"));
	}

	@Test
	public void aSwipeFromAFunctionOutsideTheSessionsMenuOpensTheGuide() {
		Activity transfer = Screens.open("10001001", "111111", "1-21-6");
		// Logging in another account after the transfer screen opened makes that account the
		// current session, and a swipe from this screen then opens the guide 1-21-32.
		TradeLogin.home("30001001", "333333");
		swipe(transfer, 400, 50);
		assertEquals("1-21-32", Shadows.shadowOf(transfer).getNextStartedActivity().getStringExtra("activity_id"));
	}

	@Test
	public void hongKongConnectIsInNoListOrMenu() {
		Activity main = TradeLogin.home("10001001", "111111");
		((ViewGroup) main.findViewById(R.id.trade_tabs)).getChildAt(2).performClick();
		ListView others = (ListView) main.findViewById(R.id.trade_function_list);
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < others.getAdapter().getCount(); i++) {
			ids.add(((FunctionItem) others.getAdapter().getItem(i)).getId());
		}
		main.findViewById(R.id.trade_more_button).performClick();
		GridView grid = (GridView) TradeLogin.open(Shadows.shadowOf(main).getNextStartedActivity()).findViewById(R.id.hsninecseview);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			ids.add(((NineCaseInfo) grid.getAdapter().getItem(i)).id);
		}
		// 1-21-38 must appear in the list or the grid, and 1-21-39 in neither.
		assertTrue(ids.contains("1-21-38"));
		assertFalse(ids.contains("1-21-39"));
	}

	@Test
	public void moreTradeGridLogsOut() {
		TradeLogin.home("10001001", "111111");
		Intent intent = new Intent();
		intent.putExtra("activity_id", "1-21-32");
		// The guide is opened directly by class name, with its function id in the extra.
		Activity guide = TradeLogin.open(intent.setClassName("com.wellebex.stockwinner.shwjs",
				TradeFuctionGuideActivity.class.getName()));
		guide.findViewById(R.id.loginout_btn).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertNull(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession());
	}

	@Test
	public void switchingSessionsAndAddingAnAccount() {
		TradeLogin.home("10001001", "111111");
		TradeLogin.home("10001002", "222222");
		Intent intent = new Intent();
		intent.putExtra("activity_id", "1-21-33");
		Activity switcher = TradeLogin.open(intent.setClassName("com.wellebex.stockwinner.shwjs",
				SwitchSessionActivity.class.getName()));
		android.widget.ListView list = (android.widget.ListView) switcher.findViewById(android.R.id.list);
		// The last row that mentions 10001001 wins.
		int row = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i).toString().contains("10001001")) {
				row = i;
			}
		}
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		// The switch takes effect only after the dialog's positive button and the looper idle.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("10001001", WinnerApplication.getInstance().getTradeSessionManager()
				.getCurrentSession().getFundAccount());

		switcher.findViewById(R.id.add_account_btn).performClick();
		Intent next;
		// Drains started intents until the login screen's intent turns up or none remain.
		do {
			next = Shadows.shadowOf(switcher).getNextStartedActivity();
		} while (next != null && !TradeLoginActivity.class.getName().equals(next.getComponent().getClassName()));
		assertTrue(next != null);
	}

	private static void swipe(Activity activity, float fromX, float toX) {
		// Events run over 40 ms at y 300, with the MOVE halfway, so 400 to 50 is a leftward swipe.
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 300, 0));
	}
}
