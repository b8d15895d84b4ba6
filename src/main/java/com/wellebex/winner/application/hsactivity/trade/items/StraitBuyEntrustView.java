/*
 * An order-entry form with code, price and amount fields, a buy/sell spinner, a reason spinner and
 * four quick-amount buttons. initViews looks up the widgets after super.initViews, sets keyboards
 * and spinner adapters, and loads the saved button amounts. The quick-amount row and its edit row
 * take turns: showAmountSettings copies the button labels into the edits, and saveAmountSettings
 * stores them under trade_available_amount and shows the buttons again. getView, getSpinner and
 * getButton map an EntrustField to its widget and return null for fields they do not list.
 * checkInput runs three validators in order.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.util.AmountChecker;
import com.wellebex.winner.util.CommonUtils;

public class StraitBuyEntrustView extends TradeEntrustMainView {

	private TextView enableBalanceView;
	private EditText codeEdit;
	private EditText priceEdit;
	EditText amountEdit;
	private TextView unitView;
	private TextView maxCanLabel;
	private TextView maxCanAmountView;

	private Button oneButton;
	private Button twoButton;
	private Button threeButton;
	private Button fourButton;

	private Spinner bsSpinner;
	private Spinner reasonSpinner;

	private TableRow amountRow;
	private TableRow amountSetRow;
	private EditText oneEdit;
	private EditText twoEdit;
	private EditText thirdEdit;
	private EditText fourEdit;

	/**
	 * A single AmountClickListener instance serves the four amount buttons and the two buttons
	 * that switch rows.
	 */
	private OnClickListener clickListener = null;

	public StraitBuyEntrustView(Context context) {
		super(context);
	}

	public StraitBuyEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void saveAmountSettings() {
		// The four edits are joined in order with commas. For example, "10", "", "30" and "40" are
		// stored as "10,,30,40".
		String amountSettingStr = oneEdit.getText().toString() + ","
				+ twoEdit.getText().toString();
		amountSettingStr += "," + thirdEdit.getText().toString();
		amountSettingStr += "," + fourEdit.getText().toString();
		WinnerApplication.getInstance().getRuntimeConfig().setValue(
				"trade_available_amount", amountSettingStr);
		// Reloading updates the button labels at once. A blank entry leaves that button's previous
		// label in place.
		loadAmountSettings();
		amountRow.setVisibility(View.VISIBLE);
		amountSetRow.setVisibility(View.GONE);
	}

	final void showAmountSettings() {
		// The edit row starts from the amounts currently shown on the buttons.
		oneEdit.setText(oneButton.getText());
		twoEdit.setText(twoButton.getText());
		thirdEdit.setText(threeButton.getText());
		fourEdit.setText(fourButton.getText());
		amountSetRow.setVisibility(View.VISIBLE);
		amountRow.setVisibility(View.GONE);
	}

	private void loadAmountSettings() {
		// 未设置时使用默认数量 50,100,300,500
		String tradeAvailableStr = WinnerApplication.getInstance().getRuntimeConfig().getValue(
				"trade_available_amount");
		// A missing or empty setting falls back to the four default amounts.
		if (TextUtils.isEmpty(tradeAvailableStr)) {
			tradeAvailableStr = "50,100,300,500";
		}
		// split drops trailing empty strings, so "10,20,," gives two entries. A string of only
		// commas such as ",,," gives none and leads to the toast, leaving all labels unchanged.
		String[] amountList = tradeAvailableStr.split(",");

		if (amountList.length < 1) {
			CommonUtils.showToast("至少要填一个!");
		} else {
			// Only the first four entries are used. Blank entries are skipped, so those buttons
			// keep their labels.
			for (int i = 0; i < amountList.length; i++) {
				if (i == 0 && !CommonUtils.isBlank(amountList[0])) {
					oneButton.setText(amountList[0]);
				} else if (i == 1 && !CommonUtils.isBlank(amountList[1])) {
					twoButton.setText(amountList[1]);
				} else if (i == 2 && !CommonUtils.isBlank(amountList[2])) {
					threeButton.setText(amountList[2]);
				} else if (i == 3 && !CommonUtils.isBlank(amountList[3])) {
					fourButton.setText(amountList[3]);
				}
			}
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.starit_buy_trade;
	}

	@Override
	public TextView getView(EntrustField field) {
		TextView v = null;
		switch (field) {
		case enable_balance:
			v = enableBalanceView;
			break;
		case code:
			v = codeEdit;
			break;
		case price:
			v = priceEdit;
			break;
		case amount:
			v = amountEdit;
			break;
		case maxcanlable:
			v = maxCanLabel;
			break;
		case maxcanamount:
			v = maxCanAmountView;
			break;
		case unit:
			v = unitView;
			break;
		}
		return v;
	}

	@Override
	protected void initViews() {
		super.initViews();
		final Context context = getContext();

		enableBalanceView = (TextView) findViewById(R.id.keyong_et);
		codeEdit = (EditText) findViewById(R.id.code_et);
		priceEdit = (EditText) findViewById(R.id.price_et);
		amountEdit = (EditText) findViewById(R.id.amount_et);
		unitView = (TextView) findViewById(R.id.danwei_label);
		maxCanLabel = (TextView) findViewById(R.id.max_can_label);
		maxCanAmountView = (TextView) findViewById(R.id.max_can_et);

		oneButton = (Button) findViewById(R.id.trade_one_btn);
		twoButton = (Button) findViewById(R.id.trade_two_btn);
		threeButton = (Button) findViewById(R.id.trade_third_btn);
		fourButton = (Button) findViewById(R.id.trade_four_btn);

		// 代码编辑框
		setKeyboardType(codeEdit, 3);
		codeEdit.setInputType(InputType.TYPE_CLASS_TEXT);

		// 价格编辑框
		setKeyboardType(priceEdit, 10);

		// 数量编辑框
		setKeyboardType(amountEdit, 1);
		amountEdit.setInputType(InputType.TYPE_CLASS_TEXT);

		// 买入卖出下拉框
		bsSpinner = (Spinner) findViewById(R.id.maimai_sp);
		// Position 0 is 买入 and position 1 is 卖出. clearInputs selects position 0 again.
		ArrayAdapter<String> bsArrayAdapter = new ArrayAdapter<String>(context,
				R.layout.spinner_item_mktbuy, new String[] { "买入", "卖出" });
		bsArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		bsSpinner.setAdapter(bsArrayAdapter);

		// 订立转让下拉框
		reasonSpinner = (Spinner) findViewById(R.id.dingzhuan_sp);
		// Position 0 is 订立 and position 1 is 转让. clearInputs selects position 0 again.
		ArrayAdapter<String> reasonArrayAdapter = new ArrayAdapter<String>(
				context, R.layout.spinner_item_mktbuy, new String[] { "订立",
						"转让" });
		reasonArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		reasonSpinner.setAdapter(reasonArrayAdapter);

		// amount buttons
		amountRow = (TableRow) findViewById(R.id.trade_amount_row);
		amountSetRow = (TableRow) findViewById(R.id.trade_amount_set_row);

		oneEdit = (EditText) findViewById(R.id.trade_one_edit);
		twoEdit = (EditText) findViewById(R.id.trade_two_edit);
		thirdEdit = (EditText) findViewById(R.id.trade_third_edit);
		fourEdit = (EditText) findViewById(R.id.trade_four_edit);

		setKeyboardType(oneEdit, 1);
		setKeyboardType(twoEdit, 1);
		setKeyboardType(thirdEdit, 1);
		setKeyboardType(fourEdit, 1);

		clickListener = new AmountClickListener(this);

		oneButton.setOnClickListener(clickListener);
		twoButton.setOnClickListener(clickListener);
		threeButton.setOnClickListener(clickListener);
		fourButton.setOnClickListener(clickListener);

		findViewById(R.id.trade_amount_btn).setOnClickListener(clickListener);
		findViewById(R.id.trade_amount_set_btn).setOnClickListener(
				clickListener);
		// Runs after the button lookups above, because it writes the buttons' labels.
		loadAmountSettings();
	}

	@Override
	public Spinner getSpinner(EntrustField field) {
		Spinner s = null;
		switch (field) {
		case reason:
			s = reasonSpinner;
			break;
		case bs:
			s = bsSpinner;
			break;
		}
		return s;
	}

	@Override
	public boolean checkInput() {

		// 有效性检查
		return validateCode() && validatePrice() && validateAmount();
	}

	@Override
	public void clearInputs() {

		super.clearInputs();

		codeEdit.setText("");
		priceEdit.setText("");
		amountEdit.setText("");

		unitView.setText("");
		maxCanAmountView.setText("");
		maxCanLabel.setText("最大可定");
		bsSpinner.setSelection(0);
		reasonSpinner.setSelection(0);
	}

	/**
	 * Only checks that the text is non-empty. A code of spaces passes.
	 */
	public boolean validateCode() {
		boolean result = true;

		if (TextUtils.isEmpty(codeEdit.getText().toString())) {
			CommonUtils.showToastById(R.string.codeisnull);
			result = false;
		}
		return result;
	}

	@Override
	public Button getButton(EntrustField field) {
		Button b = null;
		switch (field) {
		case onebutton:
			b = oneButton;
			break;
		case twobutton:
			b = twoButton;
			break;
		case threebutton:
			b = threeButton;
			break;
		case fourbutton:
			b = fourButton;
			break;
		}
		return b;
	}

	// 检验价格
	public boolean validatePrice() {
		boolean result = true;

		int message = AmountChecker.checkPrice(priceEdit.getText()
				.toString());
		if (message != 0) {
			result = false;
			CommonUtils.showToastById(message);
		}

		return result;
	}

	// 检验数量
	public boolean validateAmount() {
		boolean result = true;

		int message = AmountChecker.checkAmount(amountEdit.getText()
				.toString());
		if (message != 0) {
			result = false;
			CommonUtils.showToastById(message);
		}

		return result;
	}
}
