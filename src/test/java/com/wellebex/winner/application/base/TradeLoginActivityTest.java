/*
 * Drives the login path from the launcher home through the TradeLogin helper, which fills the
 * login form, clicks submit and waits for the answers. The home's bottom item must start the login
 * screen. A correct password then opens TradeMainActivity with a session for that account and a
 * function list whose items start functions by id. A wrong password leaves the error text on the
 * login screen, starts no activity and opens no session.
 */
package com.wellebex.winner.application.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.config.function.FunctionItem;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TradeLoginActivityTest {

	@Test
	public void launcherLeadsThroughLoginToTheTradeHomesFunctionList() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewGroup bottom = (ViewGroup) home.findViewById(R.id.bottom_menu);
		// Child index 2 is the third bottom item; the test checks only that its click starts the
		// login screen.
		bottom.getChildAt(2).performClick();
		Intent toLogin = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(TradeLoginActivity.class.getName(), toLogin.getComponent().getClassName());

		Activity main = TradeLogin.home("10001001", "111111");
		assertTrue(main instanceof TradeMainActivity);
		assertEquals("10001001", WinnerApplication.getInstance().getTradeSessionManager()
				.getCurrentSession().getFundAccount());
		ListView functions = (ListView) main.findViewById(R.id.trade_function_list);
		assertTrue(functions.getAdapter().getCount() > 0);
		int cancel = 0;
		// The loop stops only on a match, so the item with id 1-21-4-5 must be in the list for the
		// test to pass.
		while (!"1-21-4-5".equals(((FunctionItem) functions.getAdapter().getItem(cancel)).getId())) {
			cancel++;
		}
		functions.performItemClick(functions.getAdapter().getView(cancel, null, functions), cancel, cancel);
		// The click is checked only through the intent it starts: the chosen item's id travels as
		// the activity_id extra.
		assertEquals("1-21-4-5", Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("activity_id"));
	}

	@Test
	public void wrongPasswordShowsTheServersErrorAndOpensNoSession() {
		TradeLoginActivity login = TradeLogin.submit("10001001", "000000");
		assertEquals("密码错误", ((TextView) login.findViewById(R.id.login_error)).getText().toString());
		// getNextStartedActivity gives null here because the failed login started nothing.
		assertNull(Shadows.shadowOf(login).getNextStartedActivity());
		assertNull(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession());
	}
}
