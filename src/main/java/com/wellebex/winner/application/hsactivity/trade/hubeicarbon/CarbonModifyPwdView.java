/*
 * Lays out the password change form: a type spinner and three password boxes for old, new and
 * confirmation. getView and getSpinner expose them by field to the business class. checkInput
 * checks them against each other and against the session's stored password.
 */
package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.util.CommonUtils;

public class CarbonModifyPwdView extends TradeEntrustMainView {

	private Spinner changePwdTypeSpinner;
	/**
	 * Only the single-argument constructor sets this field, and setupSpinner needs it.
	 */
	private Context context;
	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText againNewPwdEdit;
	/**
	 * The only option sits at position 0, which the business class sends as type "1".
	 */
	private String pwdTypes[] = new String[] { "交易密码" };

	public CarbonModifyPwdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CarbonModifyPwdView(Context context) {
		super(context);
		this.context = context;
		// changePwdTypeSpinner must already be set when super(context) returns, or setupSpinner
		// gets null. The attrs constructor sets neither context nor the adapter.
		setupSpinner(changePwdTypeSpinner, pwdTypes);
	}

	private void setupSpinner(Spinner spinner, String[] sp) {

		ArrayAdapter<String> aa = new ArrayAdapter<String>(context,
				R.layout.spinner_item_mktbuy, sp);
		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(aa);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.trade_carbon_modifypwd_view;
	}

	@Override
	public TextView getView(EntrustField field) {
		TextView view;

		if (field == EntrustField.oldPWd) {
			view = oldPwdEdit;
		} else if (field == EntrustField.newPwd) {
			view = newPwdEdit;
		} else if (field == EntrustField.againNewPwd) {
			view = againNewPwdEdit;
		} else {
			view = super.getView(field);
		}

		return view;

	}

	@Override
	protected void initViews() {
		changePwdTypeSpinner = (Spinner) findViewById(R.id.change_pwd_sp);
		oldPwdEdit = (EditText) findViewById(R.id.old_pwd_et);
		newPwdEdit = (EditText) findViewById(R.id.new_pwd_et);
		againNewPwdEdit = (EditText) findViewById(R.id.again_new_pwd_et);

		setKeyboardType(oldPwdEdit, 1);
		setKeyboardType(newPwdEdit, 1);
		setKeyboardType(againNewPwdEdit, 1);

	}

	@Override
	public Spinner getSpinner(EntrustField field) {
		if (field == EntrustField.changePwdType) {
			return changePwdTypeSpinner;
		}
		return null;

	}

	@Override
	public boolean checkInput() {
		// Checks run in this order: old password empty, old password different from the session
		// password, new password equal to it, new or confirmation empty, and the two new passwords
		// differing. The first failure toasts and returns false.
		if (TextUtils.isEmpty(getFieldValue(EntrustField.oldPWd))) {
			CommonUtils.showToast("您沒有填写旧密码，请填写！");
			return false;
		}

		// The old password is checked locally against the session password before any request is
		// sent.
		if (!getFieldValue(EntrustField.oldPWd).equals(
				WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getPassword())) {
			CommonUtils.showToast("您填写的旧密码有误，请重新填写！");
			return false;
		}

		// With session password "a1", a new password "a1" is refused here, even when the
		// confirmation also matches.
		if (getFieldValue(EntrustField.newPwd).equals(
				WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getPassword())) {
			CommonUtils.showToast("您填写的新密码和旧密码一致,请重新填写");
			return false;
		}

		if (TextUtils.isEmpty(getFieldValue(EntrustField.newPwd))) {
			CommonUtils.showToast("您沒有填写新密码，请填写！");
			return false;
		}

		if (TextUtils.isEmpty(getFieldValue(EntrustField.againNewPwd))) {
			CommonUtils.showToast("您沒有填写新密码确认，请填写！");
			return false;
		}
		if (!getFieldValue(EntrustField.newPwd).equals(getFieldValue(EntrustField.againNewPwd))) {
			CommonUtils
					.showToast("您所填写的两次新密码不一致，请重新填写！");
			return false;
		}

		// The base checks run only after every password rule has passed.
		return super.checkInput();
	}

	@Override
	public void clearInputs() {
		oldPwdEdit.setText("");
		newPwdEdit.setText("");
		againNewPwdEdit.setText("");

	}

}
