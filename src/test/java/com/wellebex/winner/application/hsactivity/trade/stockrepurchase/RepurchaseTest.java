package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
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
import com.wellebex.winner.TradeLogin;
import com.wellebex.winner.util.CommonUtils;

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

	@Test
	public void aStandardPledgeOfSeedStocksCreatesAContract() {
		Activity page = Screens.open("10001001", "111111", "1-21-35-3");
		int contracts = server(7786, "10001001", "query_type", "1").getRowCount();
		assertEquals("质押融资一号", ((Spinner) page.findViewById(R.id.repurchase_product)).getSelectedItem());
		page.findViewById(R.id.repurchase_add).performClick();
		Activity add = started(page);
		type(add, "平安银行", "3000");
		add.findViewById(R.id.ok_btn).performClick();
		giveResult(page, add);
		assertEquals("3000.00", text(page, R.id.repurchase_amount));
		assertEquals("2994.85", text(page, R.id.repurchase_balance));
		page.findViewById(R.id.trade_submit).performClick();
		ok();
		assertTrue(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("平安银行:委托成功"));
		TablePacket contract = server(7786, "10001001", "query_type", "1");
		assertEquals(contracts + 1, contract.getRowCount());
		contract.setIndex(contracts);
		assertEquals("3000.00", contract.getInfoByParam("back_balance"));
		assertEquals(day(90), contract.getInfoByParam("date_back"));
	}

	@Test
	public void earlierEntrustsOfTheRange() {
		Activity screen = Screens.open("10001001", "111111", "1-21-35-13");
		((TextView) screen.findViewById(R.id.start_date)).setText(day(-100));
		screen.findViewById(R.id.date_search_button).performClick();
		Answers.settle();
		assertNotNull(Screens.row(screen, day(-60) + " 初始交易 中国平安 500 14000.00 HT0002"));
		assertNull(Screens.row(screen, "HT0003"));
	}

	@Test
	public void refusals() {
		TradeLogin.submit("10001002", "222222");
		assertEquals("-37", server(7790, "10001002", "stock_code", "601318", "entrust_balance", "10100", "srp_kind_code", "DZ001",
				"date_back", day(100)).getErrorNo());
		assertEquals("-38", server(7790, "10001002", "stock_code", "601318", "entrust_balance", "100", "srp_kind_code", "DZ001",
				"date_back", day(400)).getErrorNo());
		assertEquals("-33", server(7790, "10001002", "stock_code", "600519", "entrust_balance", "100", "srp_kind_code", "DZ001",
				"date_back", day(100)).getErrorNo());
		String contract = server(7789, "10001002", "stock_code", "601318", "entrust_balance", "1000", "srp_kind_code", "DZ001",
				"date_back", day(100)).getInfoByParam("contract_id");
		assertEquals("-42", server(28538, "10001002", "contract_id", contract, "entrust_balance", "1000.01").getErrorNo());
		assertEquals("-51", server(7791, "10001002", "join_contract_id", contract, "date_back", day(100)).getErrorNo());
		assertEquals("-52", server(7791, "10001002", "join_contract_id", contract, "date_back", day(366)).getErrorNo());
	}

	@Test
	public void anEarlyReturnPaysInterestAndTheProductsCompensation() {
		TradeLogin.submit("10001001", "111111");
		TablePacket check = server(28541, "10001001", "contract_id", "HT0001", "occur_balance", "10000");
		// 30 days at 7.00%, and 30 (the most) of 150 days early at 3.65%
		assertEquals("57.53", check.getInfoByParam("interest"));
		assertEquals("30.00", check.getInfoByParam("penalty_balance"));
		assertEquals("10087.53", check.getInfoByParam("balance"));
	}

	@Test
	public void aFullReturnSettlesTheContractAndFreesItsShares() {
		TradeLogin.submit("10001002", "222222");
		long free = Long.parseLong(server(403, "10001002").getInfoByParam("enable_amount"));
		String contract = server(7789, "10001002", "stock_code", "601318", "entrust_balance", "2000", "srp_kind_code", "DZ001",
				"date_back", day(60)).getInfoByParam("contract_id");
		assertEquals(String.valueOf(free - 100), server(403, "10001002").getInfoByParam("enable_amount"));
		assertEquals("0", server(28538, "10001002", "contract_id", contract, "entrust_balance", "2000").getErrorNo());
		assertEquals(String.valueOf(free), server(403, "10001002").getInfoByParam("enable_amount"));
		assertEquals(1, server(7786, "10001002", "query_type", "2", "contract_id", contract).getRowCount());
		assertEquals(0, server(7786, "10001002", "query_type", "1", "contract_id", contract).getRowCount());
	}

	/** Opens the activity the screen started and waits for its answers. */
	static Activity started(Activity screen) {
		Activity started = TradeLogin.open(Shadows.shadowOf(screen).getNextStartedActivity());
		Answers.settle();
		return started;
	}

	/** Passes the result the started activity finished with back to the screen. */
	static void giveResult(Activity screen, Activity started) {
		ShadowActivity shadow = Shadows.shadowOf(started);
		Shadows.shadowOf(screen).receiveResult(started.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
		Answers.settle();
	}

	/** Types the amount in the selection list's row that shows the text. */
	static void type(Activity add, String row, String amount) {
		ListView list = (ListView) add.findViewById(R.id.chooseList);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View view = list.getAdapter().getView(i, null, list);
			if (text(view, R.id.select_first).contains(row)) {
				((EditText) view.findViewById(R.id.select_amount)).setText(amount);
				return;
			}
		}
		throw new AssertionError(row + " not listed");
	}

	/** Confirms the latest dialog and waits for the answers. */
	static void ok() {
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
		TradeQuery request = new TradeQuery(103, function);
		request.setInfoByParam("fund_account", account);
		for (int i = 0; i < fields.length; i += 2) {
			request.setInfoByParam(fields[i], fields[i + 1]);
		}
		return StandInServer.getInstance().handle(request);
	}

	/** yyyyMMdd of today plus days. */
	static String day(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		return CommonUtils.formatDate(day);
	}
}
