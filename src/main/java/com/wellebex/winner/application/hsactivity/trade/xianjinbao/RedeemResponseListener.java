package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.ResponseListener;

/**
 * The answers of the redemption screen: the cash products (7400) fill the product choice, the
 * redeemable amount (7474) is shown, the redemption (7473) tells its result and, done, empties
 * the inputs and asks for the amount left.
 */
class RedeemResponseListener implements ResponseListener {

	private final CashRedeemActivity activity;

	RedeemResponseListener(CashRedeemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(INetworkEvent event) {
		activity.dismissProgressDialog();
		FundQuoteQuery answer = new FundQuoteQuery(event.getMessageBody());
		if (!"0".equals(answer.getErrorNo())) {
			CommonUtils.showMessage(activity, answer.getErrorInfo());
		} else if (event.getFunctionId() == 7400) {
			activity.fundQuote = answer;
			activity.spinnerAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item);
			activity.spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			for (int i = 0; i < answer.getRowCount(); i++) {
				answer.setIndex(i);
				activity.spinnerAdapter.add(answer.getInfoByParam("fund_code"));
			}
			activity.codeSpinner.setAdapter(activity.spinnerAdapter);
		} else if (event.getFunctionId() == 7474) {
			activity.enableAmountText.setText(answer.getInfoByParam("enable_amount"));
		} else {
			CommonUtils.showMessage(activity, "赎回成功");
			activity.clearInputs(false);
			activity.queryRedeemable();
		}
	}
}
