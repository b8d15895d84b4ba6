/*
 * Handles warrant exercise for the current trade session. onWellebexCreate binds the views,
 * attaches the soft keyboard and loads the shareholder accounts, querying them through handler
 * when the session has none yet. The code watcher and the amount-view click are handed to separate
 * listener classes. confirmQuanZheng validates the input and shows a confirmation dialog whose OK
 * listener receives the code and amount. requestQuanZheng sends the exercise request with the
 * account selected in the spinner.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.watcher.InputLengthWatcher;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/*
 * 权证行权
 */

public class QuanZhengActivity extends TradeAbstractActivity {

	// 股票代码
	String stockCode;

	// 权证相关信息
	StockInfo stockInfo;

	// 股东代码
	String selectedStockCode;

	// 搜索代码
	EditText codeEdit = null;

	// 数量
	EditText amountEdit = null;

	// 数量
	TableRow amountRow = null;

	// 确定按钮
	Button okButton = null;

	// 股东账户
	private Spinner stockAccountSpinner;

	/**
	 * Starts null. It is compared against row 0 of the session accounts and is sent as the first
	 * exercise argument.
	 */
	String stockAccount = null;

	/**
	 * Shows the exercisable amount; clearInputs resets it to "0".
	 */
	TextView amountEnableView = null;

	Handler handler = new QuanZhengHandler(this);

	/**
	 * Keeps the received info (the handler has set stockAccount to its account type) and
	 * re-matches the spinner against it.
	 */
	void onStockInfoReceived(StockInfo stockInfo) {
		this.stockInfo = stockInfo;
		selectStockAccount();
	}

	/**
	 * Session accounts form a two-row table indexed together: row 0 holds account types and row 1
	 * holds the matching shareholder codes. When the table is null, a query with a progress dialog
	 * is sent only if needQuery is true, and the spinner is left untouched. Otherwise each label
	 * is the type's display name, a dash and the code, for example "<name>-A123".
	 */
	private void loadStockAccounts(boolean needQuery) {
		final CharSequence[][] stkAccounts = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession()
				.getStockAccounts();
		if (stkAccounts == null) {
			if (needQuery) {
				showProgressDialog();
				RequestSender.queryStockAccounts(handler, 1);
				return;
			}
		} else {
			// Row 0 sets the size. Row 1 is read at the same indices, so it must be at least as
			// long.
			int size = stkAccounts[0].length;
			CharSequence[] trdAccounts = new CharSequence[size];

			for (int i = 0; i < size; i++) {
				trdAccounts[i] = CommonUtils.getAccountTypeName(stkAccounts[0][i]).toString()
						+ "-" + stkAccounts[1][i];
			}

			ArrayAdapter<CharSequence> listAdapter = new ArrayAdapter<CharSequence>(
					QuanZhengActivity.this, R.layout.spinner_item_mktbuy,
					trdAccounts);
			listAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			stockAccountSpinner.setAdapter(listAdapter);
		}
	}

	// 软键盘
	private void initSoftKeyboard() {
		ScrollView svKeyLayout = (ScrollView) findViewById(R.id.sv);
		// Here the keyboard is created unconditionally, and both input fields are registered with
		// it.
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText.setScrollView(svKeyLayout);

		mSoftKeyBoardForEditText.addEditText(codeEdit);
		mSoftKeyBoardForEditText.addEditText(amountEdit);
	}

	private void initViews() {

		stockAccountSpinner = (Spinner) findViewById(R.id.quanzheng_stockAccount_SP);
		codeEdit = (EditText) findViewById(R.id.quanzheng_code_et);
		amountEdit = (EditText) findViewById(R.id.amount_et);
		amountRow = (TableRow) findViewById(R.id.amountableRow);
		okButton = (Button) findViewById(R.id.ok_button);
		amountEnableView = (TextView) findViewById(R.id.amount_enable_value);
		amountEnableView.setOnClickListener(new QuanZhengAmountClickListener(this));

		// Only the code field gets a length watcher; the amount field has none.
		InputLengthWatcher watcher = new InputLengthWatcher(1, 6);

		watcher.setLimitListener(new QuanZhengCodeListener(this));

		codeEdit.addTextChangedListener(watcher);

		okButton.setOnClickListener(new QuanZhengSubmitListener(this));
	}

	private void initData() {
		// Passing true lets a missing account table trigger a network query.
		loadStockAccounts(true);
	}

	/**
	 * The account comes from row 1 at the spinner position and is submitted with the amount and
	 * "P". Nothing is sent when no accounts are loaded.
	 */
	final void requestQuanZheng(String amount) {
		final CharSequence[][] stkAccounts = WinnerApplication.getInstance().getTradeSessionManager()
				.getCurrentSession().getStockAccounts();
		if (stkAccounts != null) {
			// The spinner position indexes row 1 directly, so the spinner order must match the
			// table order built in loadStockAccounts.
			selectedStockCode = stkAccounts[1][stockAccountSpinner
					.getSelectedItemPosition()].toString();
			if (stkAccounts[0].length != 0) {
				if (selectedStockCode == null) {
					showToast("股东代码不存在!");
				} else {
					RequestSender.submitWarrantExercise(stockAccount, stockCode,
							selectedStockCode, amount, "P", handler);
				}
			}
		}
	}

	public void clearInputs() {
		codeEdit.setText("");
		amountEdit.setText("");
		amountRow.setVisibility(View.GONE);
		amountEnableView.setText("0");
	}

	// 根据股票账户更新代码列表和股东帐号
	protected void selectStockAccount() {
		// Selects the first row whose row-0 entry (account type) equals stockAccount, the warrant's.
		// The selection is unchanged if nothing matches or accounts aren't loaded.
		final CharSequence[][] stkAccounts = WinnerApplication.getInstance().getTradeSessionManager()
				.getCurrentSession().getStockAccounts();
		if (stkAccounts != null) {
			int length = stkAccounts[0].length;
			for (int i = 0; i < length; i++) {
				if (stkAccounts[0][i].equals(stockAccount)) {
					stockAccountSpinner.setSelection(i);
					break;
				}
			}
		}
	}

	// 权证行权
	protected void confirmQuanZheng() {

		// Checks run in order: both fields non-empty, then the account table present, then a
		// non-null code at the spinner position. The empty-field, missing-table and null-code
		// checks show a toast and return before any dialog is built.
		String strAmount = amountEdit.getText().toString();
		String code = codeEdit.getText().toString();

		if (TextUtils.isEmpty(strAmount) || TextUtils.isEmpty(code)) {
			showToast("请确认行权代码和数量");
			return;
		}

		final CharSequence[][] stkAccounts = getWinnerApplication().getTradeSessionManager()
				.getCurrentSession().getStockAccounts();
		if (stkAccounts == null || stkAccounts[0] == null) {
			showToast("无股东账号！");
			return;
		}
		if (stkAccounts[0].length == 0) {
			showToast("股东账号获取错误！");
		} else {
			selectedStockCode = stkAccounts[1][stockAccountSpinner
					.getSelectedItemPosition()].toString();
		}
		if (selectedStockCode == null) {
			showToast("股东代码不存在!");
			return;
		}
		// The warrant name line appears only when stock info has arrived and has a name; the code
		// and amount are always listed.
		String stockName = null;
		if (stockInfo != null)
			stockName = stockInfo.getStockName();
		String msg = "股东代码：" + selectedStockCode;
		if (stockName != null) {
			msg += ("\n权证名称：" + stockName);
		}
		msg += ("\n行权代码：" + code);
		msg += ("\n行权数量：" + strAmount);

		// Disabled before the dialog appears so it cannot be pressed again while the dialog is up.
		okButton.setEnabled(false);

		// 确认对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this)
				.setTitle("确认行权").setMessage(msg)
				.setIcon(android.R.drawable.ic_dialog_alert);

		builder.setPositiveButton(android.R.string.ok,
				new QuanZhengConfirmListener(this, code, strAmount));
		builder.setNegativeButton(android.R.string.cancel,
				new QuanZhengCancelListener(this));
		AlertDialog dialog = builder.show();
		// Cancel covers dismissing the dialog without a button, such as with the back key. Button
		// clicks are left to the two listeners.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				okButton.setEnabled(true);
			}
		});

	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_quanzhengxingquan_activity);
		// initViews must run first, because initSoftKeyboard registers codeEdit and amountEdit,
		// and loading accounts uses stockAccountSpinner.
		initViews();
		initSoftKeyboard();
		initData();

	}

	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(R.string.st_quanzhengxingquan);
	}

}
