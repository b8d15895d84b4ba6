package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.server.StandInServer;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Screens;
import com.wellebex.winner.TabPages;
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.util.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

/** The stock pledge repurchase screens (1-21-35) and the stand-in server's rules under them. */
@RunWith(RobolectricTestRunner.class)
public class RepurchaseTest {

	/**
	 * Runs before every test, ahead of any Screens.open call in it.
	 */
	@Before
	public void allowChildActivities() {
		TabPages.allowChildActivities();
	}

	/** Lets the last answers arrive while their screens are still there. */
	@After
	public void settle() {
		// A fixed five rounds of settling; answers still pending after them stay unhandled.
		for (int i = 0; i < 5; i++) {
			Answers.settle();
		}
	}

	@Test
	public void theAreasListOffersNoPickersOrEntryPagesOfAContract() {
		Activity home = Screens.open("10001001", "111111", "1-21-35");
		// The rows must match exactly, in this order, so adding or reordering any area fails the
		// test.
		assertEquals("[股票质押回购, 我的质押, 标准产品, 私人定制产品, 补仓查询, 归还, 展期查询, 历史委托]",
				Screens.rows((ListView) home.findViewById(R.id.trade_function_list)).toString());
	}

	@Test
	public void aStandardPledgeOfSeedStocksCreatesAContract() {
		Activity page = Screens.open("10001001", "111111", "1-21-35-3");
		// The count is taken before submitting, so the new contract's row index equals this count
		// if the server appends it.
		int contracts = server(7786, "10001001", "query_type", "1").getRowCount();
		assertEquals("质押融资一号", ((Spinner) page.findViewById(R.id.repurchase_product)).getSelectedItem());
		page.findViewById(R.id.repurchase_add).performClick();
		Activity add = started(page);
		type(add, "平安银行", "3000");
		add.findViewById(R.id.ok_btn).performClick();
		giveResult(page, add);
		// Set only once giveResult has handed the add screen's picks back to the page.
		assertEquals("3000.00", text(page, R.id.repurchase_amount));
		assertEquals("2994.85", text(page, R.id.repurchase_balance));
		page.findViewById(R.id.trade_submit).performClick();
		ok();
		assertTrue(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("平安银行:委托成功"));
		TablePacket contract = server(7786, "10001001", "query_type", "1");
		assertEquals(contracts + 1, contract.getRowCount());
		// Index contracts is the first row past the old ones, which is the new contract.
		contract.setIndex(contracts);
		assertEquals("3000.00", contract.getInfoByParam("back_balance"));
		// The standard product's back date is 90 days from today.
		assertEquals(day(90), contract.getInfoByParam("date_back"));
	}

	@Test
	public void aCustomisedPledgeTakesTheBackDateTyped() {
		Activity page = Screens.open("10001001", "111111", "1-21-35-4");
		assertEquals("私人定制一号", ((Spinner) page.findViewById(R.id.repurchase_product)).getSelectedItem());
		((TextView) page.findViewById(R.id.repurchase_date_back)).setText(day(100));
		page.findViewById(R.id.repurchase_add).performClick();
		Activity add = started(page);
		type(add, "平安银行", "2000");
		add.findViewById(R.id.ok_btn).performClick();
		giveResult(page, add);
		page.findViewById(R.id.trade_submit).performClick();
		ok();
		TablePacket contracts = server(7786, "10001001", "query_type", "1");
		// The last row is taken as the contract just created.
		contracts.setIndex(contracts.getRowCount() - 1);
		assertEquals("DZ001", contracts.getInfoByParam("srp_kind_code"));
		assertEquals(day(100), contracts.getInfoByParam("date_back"));
		assertEquals("2000.00", contracts.getInfoByParam("back_balance"));
	}

	@Test
	public void theTabsListTheProductsAndOpenOne() {
		StockRepurchaseTabActivity tabs = (StockRepurchaseTabActivity) Screens.open("10001001", "111111", "1-21-35-1");
		ViewGroup products = (ViewGroup) tabs.productView.findViewById(R.id.repurchase_products);
		// Three product cards; child 2 is the customised one whose terms read 365 days at 7.50%.
		assertEquals(3, products.getChildCount());
		View person = products.getChildAt(2);
		assertEquals("私人定制一号", text(person, R.id.repurchase_product_name));
		assertTrue(text(person, R.id.repurchase_product_terms).contains("365天 7.50%"));
		person.performClick();
		Activity page = started(tabs);
		assertTrue(page instanceof RepurchasePersonEntrustPage);
		// The product's 365-day term becomes the page's default back date.
		assertEquals(day(365), text(page, R.id.repurchase_date_back));
		tabs.menuBar.selectItem(4);
		assertEquals(4, tabs.currentTab);
	}

	@Test
	public void aReturnFromTheTabsLowersTheContractsPrincipal() {
		StockRepurchaseTabActivity tabs = (StockRepurchaseTabActivity) Screens.open("10001001", "111111", "1-21-35-1");
		// The principal is read before the return so the drop can be measured.
		double principal = Double.parseDouble(server(7786, "10001001", "contract_id", "HT0001").getInfoByParam("back_balance"));
		tabs.menuBar.selectItem(1);
		// Tab 1's page is registered under the key "B" in the tabs' activityManager.
		Activity page = tabs.activityManager.getActivity("B");
		page.findViewById(R.id.repurchase_add).performClick();
		// The add screen is found among the tabs activity's started intents, not the child page's,
		// and the result goes back to tabs as well.
		Activity add = started(tabs);
		type(add, "HT0001", "5000");
		add.findViewById(R.id.ok_btn).performClick();
		giveResult(tabs, add);
		assertEquals("5000.0", text(page, R.id.repurchase_amount));
		// Same rate and days as the early-return check below: 5000 × 7.00% × 30 / 365 = 28.767,
		// shown as 28.77.
		assertEquals("28.77", text(page, R.id.repurchase_interest));
		page.findViewById(R.id.trade_submit).performClick();
		ok();
		assertTrue(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("中国平安:委托成功"));
		// The return of 5000 lowers back_balance by exactly 5000, within 0.001.
		assertEquals(principal - 5000, Double.parseDouble(server(7786, "10001001", "contract_id", "HT0001").getInfoByParam("back_balance")), 0.001);
	}

	@Test
	public void myPledgesShowTheTotalsTheCalendarTheContractsAndTheSettledOnes() {
		TradeLogin.submit("10001001", "111111");
		// Two pledges of 600000 are made; the second is returned in full right away through 28538
		// with its whole 1000, so only the first stays open.
		String open = server(7789, "10001001", "stock_code", "600000", "entrust_balance", "1234", "srp_kind_code", "ZY001",
				"date_back", day(90)).getInfoByParam("contract_id");
		String settled = server(7789, "10001001", "stock_code", "600000", "entrust_balance", "1000", "srp_kind_code", "ZY001",
				"date_back", day(90)).getInfoByParam("contract_id");
		server(28538, "10001001", "contract_id", settled, "entrust_balance", "1000");
		Activity page = Screens.open("10001001", "111111", "1-21-35-2");
		// The total on the page must equal the total_debit the server reports through 28540.
		assertEquals(server(28540, "10001001").getInfoByParam("total_debit"), text(page, R.id.zongbenjin_tv));
		assertNotNull(row(page, "到期购回 浦发银行", open));
		// The detail button switches the list to the open contracts, where the settled one must be
		// absent.
		page.findViewById(R.id.mingxi_btn).performClick();
		Answers.settle();
		assertNotNull(row(page, "浦发银行", open, "1234.00"));
		assertNull(row(page, settled));
		// The settled button shows the settled contracts only, so the open one must now be absent.
		page.findViewById(R.id.yiliaojie_btn).performClick();
		Answers.settle();
		assertNotNull(row(page, settled));
		assertNull(row(page, open));
	}

	@Test
	public void anExtensionMovesTheContractsBackDate() {
		TradeLogin.submit("10001001", "111111");
		String contract = server(7789, "10001001", "stock_code", "000001", "entrust_balance", "1000", "srp_kind_code", "ZY001",
				"date_back", day(90)).getInfoByParam("contract_id");
		Activity list = Screens.open("10001001", "111111", "1-21-35-11");
		button(list, contract).performClick();
		Activity page = started(list);
		assertEquals(day(90), text(page, R.id.repurchase_start_date));
		((TextView) page.findViewById(R.id.repurchase_end_date)).setText("");
		page.findViewById(R.id.trade_submit).performClick();
		assertEquals("调整购回日期必须大于原购回日期", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		((TextView) page.findViewById(R.id.repurchase_end_date)).setText(day(150));
		// Setting the end date makes the page fetch the rate and interest, so they can only be
		// read after settling.
		Answers.settle();
		assertEquals("7.00", text(page, R.id.repurchase_rate));
		// Sixty added days on 1000 at 7.00%: 1000 × 7% × 60 / 365 = 11.507, shown as 11.51.
		assertEquals("11.51", text(page, R.id.repurchase_balance));
		page.findViewById(R.id.trade_submit).performClick();
		Answers.settle();
		assertEquals("展期委托提交成功！", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(day(150), server(7786, "10001001", "contract_id", contract).getInfoByParam("date_back"));
	}

	@Test
	public void aTopUpWithMoreSharesLiftsTheContractAboveTheWarningLine() {
		Activity list = Screens.open("10001001", "111111", "1-21-35-6");
		// HT0002 is a seed contract already listed for a top-up.
		button(list, "HT0002").performClick();
		Activity page = started(list);
		assertEquals("1.59", text(page, R.id.repurchase_keep_ratio));
		page.findViewById(R.id.repurchase_add).performClick();
		Activity add = started(page);
		type(add, "浦发银行", "300");
		add.findViewById(R.id.ok_btn).performClick();
		giveResult(page, add);
		assertEquals("3183.0", text(page, R.id.repurchase_amount));
		assertEquals("5.0", text(page, R.id.repurchase_commission));
		page.findViewById(R.id.trade_submit).performClick();
		// The first dialog summarises the top-up; ok confirms it and a second dialog reports
		// success.
		assertTrue(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("浦发银行   补仓股数:300"));
		ok();
		assertTrue(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("浦发银行:委托成功"));
		assertEquals("1.82", text(page, R.id.repurchase_keep_ratio));
		// After the top-up, query_type 32 for HT0002 returns no rows.
		assertEquals(0, server(7786, "10001001", "query_type", "32", "contract_id", "HT0002").getRowCount());
	}

	@Test
	public void earlierEntrustsOfTheRange() {
		Activity screen = Screens.open("10001001", "111111", "1-21-35-13");
		((TextView) screen.findViewById(R.id.start_date)).setText(day(-100));
		screen.findViewById(R.id.date_search_button).performClick();
		Answers.settle();
		assertNotNull(Screens.row(screen, day(-60) + " 初始交易 中国平安 500 14000.00 HT0002"));
		// HT0003 has no row in this range.
		assertNull(Screens.row(screen, "HT0003"));
	}

	@Test
	public void refusals() {
		TradeLogin.submit("10001002", "222222");
		// Each refusal changes one field from the accepted DZ001 pledge below: 10100 instead of an
		// accepted amount gives -37, a 400-day back date gives -38, stock 600519 gives -33.
		assertEquals("-37", server(7790, "10001002", "stock_code", "601318", "entrust_balance", "10100", "srp_kind_code", "DZ001",
				"date_back", day(100)).getErrorNo());
		assertEquals("-38", server(7790, "10001002", "stock_code", "601318", "entrust_balance", "100", "srp_kind_code", "DZ001",
				"date_back", day(400)).getErrorNo());
		assertEquals("-33", server(7790, "10001002", "stock_code", "600519", "entrust_balance", "100", "srp_kind_code", "DZ001",
				"date_back", day(100)).getErrorNo());
		String contract = server(7789, "10001002", "stock_code", "601318", "entrust_balance", "1000", "srp_kind_code", "DZ001",
				"date_back", day(100)).getInfoByParam("contract_id");
		// One cent above the contract's 1000 principal is refused with -42.
		assertEquals("-42", server(28538, "10001002", "contract_id", contract, "entrust_balance", "1000.01").getErrorNo());
		// An extension to the same back date the contract already has gives -51; one to 366 days
		// gives -52.
		assertEquals("-51", server(7791, "10001002", "join_contract_id", contract, "date_back", day(100)).getErrorNo());
		assertEquals("-52", server(7791, "10001002", "join_contract_id", contract, "date_back", day(366)).getErrorNo());
	}

	@Test
	public void anEarlyReturnPaysInterestAndTheProductsCompensation() {
		TradeLogin.submit("10001001", "111111");
		// 10000 × 7.00% × 30 / 365 = 57.53 interest; 10000 × 3.65% × 30 / 365 = 30.00
		// compensation; 10000 + 57.53 + 30.00 = 10087.53 in all.
		TablePacket check = server(28541, "10001001", "contract_id", "HT0001", "occur_balance", "10000");
		// 30 days at 7.00%, and 30 (the most) of 150 days early at 3.65%
		assertEquals("57.53", check.getInfoByParam("interest"));
		assertEquals("30.00", check.getInfoByParam("penalty_balance"));
		assertEquals("10087.53", check.getInfoByParam("balance"));
	}

	@Test
	public void aFullReturnSettlesTheContractAndFreesItsShares() {
		TradeLogin.submit("10001002", "222222");
		// The free shares of the account, read through 403 before pledging.
		long free = Long.parseLong(server(403, "10001002").getInfoByParam("enable_amount"));
		String contract = server(7789, "10001002", "stock_code", "601318", "entrust_balance", "2000", "srp_kind_code", "DZ001",
				"date_back", day(60)).getInfoByParam("contract_id");
		// The pledge of 2000 holds 100 of those shares while it is open.
		assertEquals(String.valueOf(free - 100), server(403, "10001002").getInfoByParam("enable_amount"));
		assertEquals("0", server(28538, "10001002", "contract_id", contract, "entrust_balance", "2000").getErrorNo());
		// A return of the full 2000 gives all the held shares back.
		assertEquals(String.valueOf(free), server(403, "10001002").getInfoByParam("enable_amount"));
		// Once settled, the contract is listed under query_type 2 and no longer under query_type
		// 1.
		assertEquals(1, server(7786, "10001002", "query_type", "2", "contract_id", contract).getRowCount());
		assertEquals(0, server(7786, "10001002", "query_type", "1", "contract_id", contract).getRowCount());
	}

	/** Opens the activity the screen started and waits for its answers. */
	static Activity started(Activity screen) {
		// Takes the intent the screen last started, opens it through TradeLogin.open and settles
		// its requests; it fails if the screen started nothing.
		Activity started = TradeLogin.open(Shadows.shadowOf(screen).getNextStartedActivity());
		Answers.settle();
		return started;
	}

	/** Passes the result the started activity finished with back to the screen. */
	static void giveResult(Activity screen, Activity started) {
		ShadowActivity shadow = Shadows.shadowOf(started);
		// Feeds the started activity's result code and intent back to the screen, so the screen's
		// result handling runs as if the child had closed.
		Shadows.shadowOf(screen).receiveResult(started.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
		Answers.settle();
	}

	/** Types the amount in the selection list's row that shows the text. */
	static void type(Activity add, String row, String amount) {
		ListView list = (ListView) add.findViewById(R.id.chooseList);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View view = list.getAdapter().getView(i, null, list);
			// Rows without a select_first view are skipped, and the first row whose text contains
			// the given value gets the amount.
			if (view.findViewById(R.id.select_first) != null && text(view, R.id.select_first).contains(row)) {
				((EditText) view.findViewById(R.id.select_amount)).setText(amount);
				return;
			}
		}
		// Fails the test rather than typing into the wrong row.
		throw new AssertionError(row + " not listed");
	}

	/** The button of the query list's row that shows the text. */
	static View button(Activity screen, String text) {
		ListView list = (ListView) screen.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (text(row).contains(text)) {
				// The matching row must be a SixTradeButtonView, or the cast throws; its
				// cancelButton is what the test clicks.
				return ((SixTradeButtonView) row).cancelButton;
			}
		}
		throw new AssertionError(text + " not listed");
	}

	/** The row of the page's list (trade_list) that shows every text given, or null. */
	static String row(Activity page, String... texts) {
		ListView list = (ListView) page.findViewById(R.id.trade_list);
		// A list with no adapter yet counts as empty, so the method returns null instead of
		// throwing.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			String row = text(list.getAdapter().getView(i, null, list));
			boolean all = true;
			for (String text : texts) {
				// Every text must appear in the row; with no texts given, the first row matches.
				all &= row.contains(text);
			}
			if (all) {
				return row;
			}
		}
		return null;
	}

	/**
	 * Flattens a view tree into its texts in child order, each TextView followed by a space, so
	 * "到期购回 浦发银行" matches two neighbouring labels; other leaf views add nothing.
	 */
	private static String text(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + " ";
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text.append(text(((ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}

	/** Confirms the latest dialog and waits for the answers. */
	static void ok() {
		// Only the most recent dialog is clicked, so each ok call must follow the dialog it is
		// meant for.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The stand-in server's answer to the account's request of the function with the fields. */
	static TablePacket server(int function, String account, String... fields) {
		// fund_account is set first, so a pair in fields naming it again overwrites it.
		TradeQuery request = new TradeQuery(103, function);
		request.setInfoByParam("fund_account", account);
		// fields alternate name and value; an odd count throws on the missing value.
		for (int i = 0; i < fields.length; i += 2) {
			request.setInfoByParam(fields[i], fields[i + 1]);
		}
		return StandInServer.getInstance().handle(request);
	}

	/** yyyyMMdd of today plus days. */
	static String day(int days) {
		Calendar day = Calendar.getInstance();
		// Calendar.add rolls over months and years, and negative days go back, as in day(-100).
		day.add(Calendar.DAY_OF_MONTH, days);
		return CommonUtils.formatDate(day);
	}
}
