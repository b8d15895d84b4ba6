package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

/**
 * The cultural exchange's money-in form: the bank, its account, the currency, the amount, the
 * amount in the exchange's currency and a tip (the exchange rate).
 */
public class CulturalGoldIntoView extends CulturalGoldTransView {

	public CulturalGoldIntoView(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		addField(EntrustField.bank, "转账银行", new Spinner(getContext()));
		addField(EntrustField.account, "银行账号", new Spinner(getContext()));
		addField(EntrustField.moneytype, "入金币种", new Spinner(getContext()));
		addField(EntrustField.amount, "入金金额", amountEdit());
		addField(EntrustField.intoAmount, "兑入金额", amountEdit());
		addField(EntrustField.tip, null, new TextView(getContext()));
	}
}
