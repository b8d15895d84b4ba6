package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import static com.wellebex.winner.Screens.dialog;
import static com.wellebex.winner.Screens.text;
import static com.wellebex.winner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The margin order screens, each opened from the margin home: orders move money, holdings and debts. */
@RunWith(RobolectricTestRunner.class)
public class MarginOrderTest {

	@Test
	public void collateralBuy() {
		Activity screen = open("1-21-9-1-1");
		// Holding before the order; a filled 100-share buy must add exactly 100.
		long held = MarginRulesTest.held("000002");
		order(screen, "000002", "100");
		assertTrue(dialog().startsWith("委托提交成功！ 委托号："));
		assertEquals(held + 100, MarginRulesTest.held("000002"));
	}

	@Test
	public void newStockRationIsABuyOnItsOwnForm() {
		Activity screen = open("1-21-9-1-9");
		assertEquals("新股配售", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
		long held = MarginRulesTest.held("000001");
		order(screen, "000001", "100");
		assertEquals(held + 100, MarginRulesTest.held("000001"));
	}

	@Test
	public void collateralSale() {
		Activity screen = open("1-21-9-1-2");
		long held = MarginRulesTest.held("000002");
		order(screen, "000002", "100");
		assertTrue(dialog().startsWith("委托提交成功！ 委托号："));
		assertEquals(held - 100, MarginRulesTest.held("000002"));
	}

	@Test
	public void financingBuyRaisesTheFinancingDebt() {
		Activity screen = open("1-21-9-1-3");
		// The asset field is read as text and parsed so the debt can be compared with a delta.
		double debt = Double.parseDouble(MarginQueryTest.assets("fin_debit"));
		type(screen, R.id.entrust_code_et, "600000");
		// The enable amount must be above zero once the code is typed, or the buy could not be
		// placed.
		assertTrue(Long.parseLong(text(screen, R.id.entrust_enable_tv)) > 0);
		// The code is passed as null because it was already typed.
		order(screen, null, "100");
		// A 100-share financing buy adds 1061 to fin_debit.
		assertEquals(debt + 1061, Double.parseDouble(MarginQueryTest.assets("fin_debit")), 0.001);
	}

	@Test
	public void shortSaleOwesTheLentShares() {
		Activity screen = open("1-21-9-1-4");
		long owed = MarginRulesTest.owed("601318");
		type(screen, R.id.entrust_code_et, "601318");
		assertTrue(Long.parseLong(text(screen, R.id.entrust_enable_tv)) > 0);
		type(screen, R.id.entrust_price_et, "44.00");
		order(screen, null, "100");
		assertEquals(owed + 100, MarginRulesTest.owed("601318"));
	}

	@Test
	public void saleToRepayLowersTheFinancingDebt() {
		// A financing buy is placed first, so there is debt to repay.
		MarginRulesTest.order("6", "1", "600000", "100", "11.00");
		Activity screen = open("1-21-9-1-5");
		double debt = Double.parseDouble(MarginQueryTest.assets("fin_debit"));
		// The repay figure shown must equal the server's need_return_balance.
		assertEquals(MarginQueryTest.assets("need_return_balance"), text(screen, R.id.entrust_repay_tv));
		order(screen, "600000", "100");
		assertEquals(debt - 1061, Double.parseDouble(MarginQueryTest.assets("fin_debit")), 0.001);
	}

	@Test
	public void buyToReturnLowersTheLendingDebt() {
		// A short sale is placed first, so there are lent shares to buy back.
		MarginRulesTest.order("7", "2", "601318", "100", "44.00");
		Activity screen = open("1-21-9-1-6");
		long owed = MarginRulesTest.owed("601318");
		type(screen, R.id.entrust_code_et, "601318");
		assertEquals(String.valueOf(owed), text(screen, R.id.entrust_repay_tv));
		order(screen, null, "100");
		assertEquals(owed - 100, MarginRulesTest.owed("601318"));
	}

	@Test
	public void heldSharesReturnTheLentOnes() {
		MarginRulesTest.order("7", "2", "601318", "100", "44.00");
		// With a holding to return from, the enable amount is the smaller of owed and held, e.g.
		// 100 owed and 300 held allow 100.
		MarginRulesTest.buy("601318", "100");
		Activity screen = open("1-21-9-1-8");
		long owed = MarginRulesTest.owed("601318");
		long held = MarginRulesTest.held("601318");
		type(screen, R.id.entrust_code_et, "601318");
		// The check is made on the typed code's figures, read after the setup orders.
		assertEquals(String.valueOf(Math.min(owed, held)), text(screen, R.id.entrust_enable_tv));
		order(screen, null, "100");
		assertEquals(owed - 100, MarginRulesTest.owed("601318"));
		assertEquals(held - 100, MarginRulesTest.held("601318"));
	}

	@Test
	public void aSaleBeyondTheSharesFreeOfTheLendingDebtOpensTheReturn() {
		MarginRulesTest.order("7", "2", "601318", "100", "44.00");
		MarginRulesTest.buy("601318", "100");
		Activity screen = open("1-21-9-1-2");
		long held = MarginRulesTest.held("601318");
		order(screen, "601318", String.valueOf(held));
		// Selling every held share while some are owed places no sale; the return screen is
		// started instead and the holding stays the same.
		assertEquals(MarginXQHQActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals(held, MarginRulesTest.held("601318"));
	}

	private static Activity open(String id) {
		return Screens.open("30001001", "333333", id);
	}

	/** Types the code (when given) and the amount, presses the trade button and confirms. */
	static void order(Activity screen, String code, String amount) {
		// A null code keeps whatever the screen already holds in the code field.
		if (code != null) {
			type(screen, R.id.entrust_code_et, code);
		}
		type(screen, R.id.entrust_amount_et, amount);
		screen.findViewById(R.id.trade_ok_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
	}
}
