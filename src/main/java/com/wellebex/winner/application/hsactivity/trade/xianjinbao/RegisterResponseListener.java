/*
 * Handles each answer of the registration screen. It closes the progress dialog and shows the
 * error text when the error number is not "0". Otherwise it fills the code spinner for the product
 * list, or reports success for any other function.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.ResponseListener;

/**
 * The answers of the registration screen: the cash products (7400) fill the product choice, in
 * the list's order; the registration (7472) tells its result and, done, empties the inputs.
 */
class RegisterResponseListener implements ResponseListener {

	private final CashRegisterActivity activity;

	RegisterResponseListener(CashRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(INetworkEvent event) {
		activity.dismissProgressDialog();
		FundQuoteQuery answer = new FundQuoteQuery(event.getMessageBody());
		if (!"0".equals(answer.getErrorNo())) {
			CommonUtils.showMessage(activity, answer.getErrorInfo());
		} else if (event.getFunctionId() == 7400) {
			// Kept so RegisterCodeSelectedListener can look up the picked row by the spinner's
			// position; the spinner lists the codes in row order, so position i is row i.
			activity.fundQuote = answer;
			ArrayAdapter<String> codes = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item);
			codes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			for (int i = 0; i < answer.getRowCount(); i++) {
				answer.setIndex(i);
				codes.add(answer.getInfoByParam("fund_code"));
			}
			activity.codeSpinner.setAdapter(codes);
		} else {
			CommonUtils.showMessage(activity, "登记成功");
			activity.clearInputs(false);
		}
	}
}
