/*
 * Lays out the transfer form: a bank spinner, a password box and an amount box. The business class
 * reaches them only through getSpinner, getView and getLabelView, by field.
 */
package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.util.CommonUtils;

public class CarbonGoldTransBankView extends TradeEntrustMainView {

	private EditText bankPwdEdit;
	private EditText amountEdit;
	private Spinner bankTypeSpinner;

	public CarbonGoldTransBankView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CarbonGoldTransBankView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.trade_carbon_gold_trans_bank_view;
	}

	/**
	 * tradepassword and amount map to this view's own edit boxes, and other fields use the base
	 * lookup.
	 */
	@Override
	public TextView getView(EntrustField field) {
		TextView tv;
		if ((field) == EntrustField.tradepassword)
			tv = bankPwdEdit;
		else if ((field) == EntrustField.amount)
			tv = amountEdit;
		else
			tv = super.getView(field);

		return tv;

	}

	@Override
	protected void initViews() {

		bankTypeSpinner = (Spinner) findViewById(R.id.bankType_sp);
		bankPwdEdit = (EditText) findViewById(R.id.bankpwd_et);
		amountEdit = (EditText) findViewById(R.id.amount_et);

		// The two boxes get different keyboard type codes, 1 for the password and 4 for the
		// amount.
		setKeyboardType(bankPwdEdit, 1);
		setKeyboardType(amountEdit, 4);

	}

	/**
	 * Only the bank field has a spinner, and any other field returns null.
	 */
	@Override
	public Spinner getSpinner(EntrustField field) {
		if ((field) == EntrustField.bank)
			return bankTypeSpinner;

		return null;
	}

	@Override
	public boolean checkInput() {
		// The amount is checked before the password, so with both empty only the amount toast
		// shows.
		if (TextUtils.isEmpty(amountEdit.getText().toString())) {
			CommonUtils.showToast("金额不能为空.");
			return false;
		} else if (TextUtils.isEmpty(bankPwdEdit.getText().toString())) {
			CommonUtils.showToast("密码不能为空.");
			return false;
		}
		return true;
	}

	@Override
	public TextView getLabelView(EntrustField field) {
		switch (field) {
		case tradepassword:
			// This label is the one the business class renames to bank or fund password.
			return (TextView) findViewById(R.id.bankpwd_label);
		default:
			return super.getLabelView(field);
		}
	}

	@Override
	public void clearInputs() {
		bankPwdEdit.setText("");
		amountEdit.setText("");
	}
}
