package com.wellebex.winner.application.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.application.navigation.AppInfoManager;
import com.wellebex.winner.model.ExchangeManager;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.PreferenceStore;

/**
 * The trade login: account type, account and password. It sends the login (function 100) with
 * the account type chosen as trade_type; the session takes its type from the answer. On
 * success the session opens and becomes current, the account joins the history that
 * SwitchSessionActivity lists, and the session's trade home opens. An error shows the server's
 * text. The "account" and "trade_type" extras fill the form. With "dbw_login" (the margin
 * guarantee login) the account becomes the margin session's guarantee account instead.
 */
public class TradeLoginActivity extends AbstractActivity {

	/** The login's function id in the registry. */
	public static final String LOGIN_ID = "1-21-31";

	/** The spinner's account types, by trade type id. */
	private static final String[] TYPE_NAMES = { "普通账号", "期货账号", "融资融券账号" };

	private Spinner typeSpinner;

	private EditText accountEdit;

	private EditText passwordEdit;

	private TextView errorText;

	private Handler loginHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			onLoginAnswer(new TradeQuery(((INetworkEvent) msg.obj).getMessageBody()));
		}
	};

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.winner_trade_login_activity);
		typeSpinner = (Spinner) findViewById(R.id.login_type_spinner);
		ArrayAdapter<String> types = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, TYPE_NAMES);
		types.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(types);
		accountEdit = (EditText) findViewById(R.id.login_account);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		errorText = (TextView) findViewById(R.id.login_error);
		if (getIntent().hasExtra("account")) {
			accountEdit.setText(getIntent().getStringExtra("account"));
			typeSpinner.setSelection(Integer.parseInt(getIntent().getStringExtra("trade_type")) - 1);
		}
		findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				login();
			}
		});
	}

	private void login() {
		errorText.setText("");
		TradeQuery request = new TradeQuery(RequestSender.SYS_TRADE, 100);
		request.setInfoByParam("account_content", accountEdit.getText().toString());
		request.setInfoByParam("password", passwordEdit.getText().toString());
		request.setInfoByParam("input_content", "1");
		request.setInfoByParam("trade_type", String.valueOf(typeSpinner.getSelectedItemPosition() + 1));
		showProgressDialog();
		RequestSender.sendRequest(request, loginHandler);
	}

	void onLoginAnswer(TradeQuery answer) {
		dismissProgressDialog();
		if (!"0".equals(answer.getErrorNo())) {
			showError(answer.getErrorInfo());
			return;
		}
		ExchangeManager session = new ExchangeManager(accountEdit.getText().toString(),
				passwordEdit.getText().toString(), answer);
		if (getIntent().hasExtra("dbw_login") && ExchangeManager.isLoggedIn()) {
			// The guarantee login (1-21-9-4-6) of a margin session: the account becomes its
			// guarantee account and the transfer (dbw_login true: submit, false: return) opens.
			boolean submit = getIntent().getBooleanExtra("dbw_login", true);
			getWinnerApplication().getTradeSessionManager().getCurrentSession().setGuaranteeAccount(session.getFundAccount());
			ActivityLauncher.start(this, submit ? "1-21-9-4-1" : "1-21-9-4-2", new Intent().putExtra("dbw", submit));
			finish();
			return;
		}
		getWinnerApplication().getTradeSessionManager().addSession(session);
		addToHistory(session);
		ActivityLauncher.start(this, AppInfoManager.getInstance().getTradeHomeId(session.getAccountType()));
		finish();
	}

	private void showError(String text) {
		errorText.setText(text);
		showToast(text);
	}

	/** Puts "account,type,name" first in the history ("|"-separated). */
	private void addToHistory(ExchangeManager session) {
		PreferenceStore store = PreferenceStore.getInstance(this);
		String history = store.getString("account_his_list");
		String key = session.getLoginAccount() + "," + session.getTradeType().getId() + ",";
		String entry = key + session.getAccountName();
		if (history != null) {
			for (String old : history.split("\\|")) {
				if (old.length() > 0 && !old.startsWith(key)) {
					entry = entry + "|" + old;
				}
			}
		}
		store.putString("account_his_list", entry);
	}
}
