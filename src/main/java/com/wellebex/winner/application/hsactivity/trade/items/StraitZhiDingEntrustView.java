/*
 * An order-entry form with an allot-number display, code, price and amount fields, a unit text, a
 * maximum-amount text and a buy/sell spinner that is locked against user changes. initViews looks
 * up the widgets after super.initViews and sets keyboard types and the spinner adapter. getView
 * and getSpinner map EntrustField values to widgets and return null for anything not listed.
 * checkInput validates code, price and amount in that order and stops at the first failure.
 * clearInputs blanks every field, including the allot number.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.util.AmountChecker;
import com.wellebex.winner.util.CommonUtils;

public class StraitZhiDingEntrustView extends TradeEntrustMainView {

	private TextView allotNoView;
	private EditText codeEdit;
	private EditText priceEdit;
	private EditText amountEdit;
	private TextView unitView;
	private TextView maxCanAmountView;
	private Spinner bsSpinner;

	public StraitZhiDingEntrustView(Context context) {
		super(context);
	}

	public StraitZhiDingEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.starit_zhiding_trade;
	}

	@Override
	public TextView getView(EntrustField field) {
		TextView v = null;
		switch (field) {
		// Maps allot_no to this view's allot text. Fields this view lacks, such as enable_balance
		// or maxcanlable, return null.
		case allot_no:
			v = allotNoView;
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

		allotNoView = (TextView) findViewById(R.id.dingdan_tv);
		codeEdit = (EditText) findViewById(R.id.code_et);
		priceEdit = (EditText) findViewById(R.id.price_et);
		amountEdit = (EditText) findViewById(R.id.amount_et);
		unitView = (TextView) findViewById(R.id.danwei_label);
		maxCanAmountView = (TextView) findViewById(R.id.max_can_et);

		// 代码编辑框
		setKeyboardType(codeEdit, 3);
		codeEdit.setInputType(InputType.TYPE_CLASS_TEXT);

		// 价格编辑框
		setKeyboardType(priceEdit, 1);
		priceEdit.setInputType(InputType.TYPE_CLASS_TEXT);

		// 数量编辑框
		setKeyboardType(amountEdit, 1);
		amountEdit.setInputType(InputType.TYPE_CLASS_TEXT);

		// 买入卖出下拉框
		bsSpinner = (Spinner) findViewById(R.id.maimai_sp);
		// Position 0 is 买入 and position 1 is 卖出.
		ArrayAdapter<String> bsArrayAdapter = new ArrayAdapter<String>(
				getContext(), R.layout.spinner_item_mktbuy, new String[] { "买入",
						"卖出" });
		bsArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		bsSpinner.setAdapter(bsArrayAdapter);
		// Disabled so the user cannot change direction; its selection changes only from code, and
		// clearInputs sets it back to 买入.
		bsSpinner.setEnabled(false);
	}

	@Override
	public Spinner getSpinner(EntrustField field) {
		Spinner s = null;
		switch (field) {
		// Only bs is mapped. A request for the reason spinner returns null, since this form has
		// none.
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
		// Unlike the typed fields, the allot number is only displayed, and it is cleared here
		// along with them.
		allotNoView.setText("");
		maxCanAmountView.setText("");
		bsSpinner.setSelection(0);
	}

	/**
	 * Fails only on empty text. Whitespace counts as filled.
	 */
	public boolean validateCode() {
		boolean result = true;

		if (TextUtils.isEmpty(codeEdit.getText().toString())) {
			CommonUtils.showToastById(R.string.codeisnull);
			result = false;
		}
		return result;
	}

	// 检验价格
	public boolean validatePrice() {
		boolean result = true;

		// A result of 0 means the price is acceptable. Any other value is a string resource id
		// shown to the user.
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

		// Uses the same contract as validatePrice: 0 is valid, and any other value is the message
		// id for the toast.
		int message = AmountChecker.checkAmount(amountEdit.getText()
				.toString());
		if (message != 0) {
			result = false;
			CommonUtils.showToastById(message);
		}

		return result;
	}
}
