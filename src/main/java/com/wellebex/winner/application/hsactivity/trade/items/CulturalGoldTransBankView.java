package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.util.CommonUtils;

/**
 * The cultural exchange's bank-securities transfer form: the available funds, the amount to
 * transfer (balance) and the fund password. It first asks for the available funds.
 */
public class CulturalGoldTransBankView extends CulturalGoldTransView {

	public CulturalGoldTransBankView(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		addField(EntrustField.available_funds, "可用资金", new TextView(getContext()));
		addField(EntrustField.balance, "转账金额", amountEdit());
		EditText password = new EditText(getContext());
		password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		setKeyboardType(password, 1);
		addField(EntrustField.fundpassword, "资金密码", password);
	}

	@Override
	protected void requestInitData() {
		dispatchAction(EntrustViewAction.QUERY_AVAILABLE_FUNDS);
	}

	/** The amount must be above 0 and the password given. */
	@Override
	public boolean checkInput() {
		if (!isValidNumber((EditText) getView(EntrustField.balance))) {
			CommonUtils.showToast(getContext(), "请输入正确的金额");
			return false;
		}
		if (CommonUtils.isEmpty(getValue(EntrustField.fundpassword))) {
			CommonUtils.showToast(getContext(), "资金密码不能为空");
			return false;
		}
		return true;
	}
}
