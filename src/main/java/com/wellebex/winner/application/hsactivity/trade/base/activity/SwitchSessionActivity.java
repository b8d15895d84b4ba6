/*
 * Lists trading accounts the user can switch to. Entries come from the "account_his_list"
 * preference string first, then from any open trade sessions not already listed. Rows backed by an
 * open session are marked logged in. Tapping a row records its position and opens dialog 3 asking
 * whether to switch. The same dialogClickListener serves both dialog buttons, and a separate
 * button handles adding an account.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.model.ExchangeManager;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SwitchSessionActivity extends TradeAbstractListActivity {

	/**
	 * Index of the last tapped row. It is set before the confirmation dialog opens.
	 */
	protected int selectedPosition = 0;

	/**
	 * One listener instance, built with this activity, is returned for both the positive and the
	 * negative button.
	 */
	protected DialogInterface.OnClickListener dialogClickListener = new SwitchDialogClickListener(this);

	/**
	 * Maps the type id text: "1" to 普通交易 (normal), "2" to 期货交易 (futures), "3" to 融资融券 (margin).
	 * Non-numeric text or any other number gives 未知类型 (unknown). Example: "2" gives the futures
	 * label.
	 */
	private String getSessionTypeName(String sessionType) {
		try {
			int type = Integer.parseInt(sessionType);

			switch (type) {
			case 1:
				return "普通交易";
			case 2:
				return "期货交易";
			case 3:
				return "融资融券";
			}
		} catch (Exception e) {
		}
		return "未知类型";
	}

	@Override
	protected void onItemClick(ListView l, View v, int position, long id) {
		selectedPosition = position;
		// The row view is cast to TextView, so the item layout's root must be a TextView. The
		// prompt reads "switch to?" followed by a newline and the row text.
		WaringDialogMessage = "是否切换至\n" + ((TextView) v).getText();
		showDialog(3);

	}

	@Override
	public CharSequence getCustomeTitle() {
		return "切换交易账号";
	}

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {

		return dialogClickListener;
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {

		return dialogClickListener;

	}

	ArrayAdapter<SessionItem> accountAdapter;
	private Button addAccountButton;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_switchusers_activity);
		getTradeListView().setOnCreateContextMenuListener(this);
		getTradeListView().setTextFilterEnabled(false);
		getTradeListView().requestFocus();
		getTradeListView().requestFocusFromTouch();
		getTradeListView().setScrollingCacheEnabled(true);
		getTradeListView().setScrollContainer(true);

		List<ExchangeManager> openedAccounts = WinnerApplication.getInstance()
				.getTradeSessionManager().getSessions();
		// Key is "loginAccount,tradeTypeId" for each open session. It is used to flag history rows
		// as logged in.
		HashMap<String, Boolean> openedMap = new HashMap<String, Boolean>();
		if (openedAccounts.size() > 0) {
			for (int i = 0; i < openedAccounts.size(); i++) {
				ExchangeManager account = openedAccounts.get(i);
				openedMap.put(account.getLoginAccount() + "," + account.getTradeType().getId(), true);
			}
		}
		PreferenceStore history = PreferenceStore
				.getInstance(this);
		HashMap<String, Boolean> mark = new HashMap<String, Boolean>();
		List<SessionItem> accounts = new ArrayList<SessionItem>();
		if (history != null) {
			// The history holds entries separated by "|". Each entry needs at least three
			// comma-separated fields: account, type id and name.
			String ac = history.getString("account_his_list");

			if (!CommonUtils.isEmpty(ac)) {
				String[] ac_ = ac.split("\\|");
				for (int i = 0; i < ac_.length; i++) {
					String[] acd = ac_[i].split(",");
					// Repeated account-and-type pairs are skipped, so the first occurrence and its
					// name are kept.
					if (mark.containsKey(acd[0] + "," + acd[1])) {
						continue;
					}
					mark.put(acd[0] + "," + acd[1], true);
					SessionItem account = new SessionItem(acd[0],
							acd[1], getSessionTypeName(acd[1]), false);
					account.setAccountName(acd[2]);
					if (openedMap.containsKey(acd[0] + "," + acd[1])) {
						account.setLoggedIn(true);
					}
					accounts.add(account);
				}
			}
		}

		// An open session is appended only if neither its fund account nor its login account with
		// the same type is already in the history. Example: history "F1,1,x" and a session with
		// fund F1, login L1, type 1 gives no second row.
		if (openedAccounts.size() > 0) {
			for (int i = 0; i < openedAccounts.size(); i++) {
				ExchangeManager account = openedAccounts.get(i);
				String key = account.getFundAccount() + "," + account.getTradeType().getId();
				String key_ = account.getLoginAccount() + "," + account.getTradeType().getId();
				if ((!mark.containsKey(key)) && (!mark.containsKey(key_))) {
					String acType = String.valueOf(account.getTradeType().getId());
					SessionItem a = new SessionItem(account.getLoginAccount(),
							acType, getSessionTypeName(acType), true);
					a.setAccountName(account.getAccountName());
					accounts.add(a);
				}
			}
		}

		// Row order is history entries first, then the appended open sessions.
		accountAdapter = new ArrayAdapter<SessionItem>(
				this, R.layout.switch_item_layout, accounts
						.toArray(new SessionItem[] {}));
		super.setTradeListAdapter(accountAdapter);
		addAccountButton = (Button) findViewById(R.id.add_account_btn);
		addAccountButton.setOnClickListener(new AddAccountClickListener(this));
		// The base onWellebexCreate runs last, after the layout and the list adapter have been
		// set.
		super.onWellebexCreate(savedInstanceState);
	}
}
