package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

/**
 * The convention change form (ConventionExchangeActivity): the contract, the amount, the new term
 * (its items from the page) and the kind of change (trans_flag by position).
 */
public class ConventionExchangeEntrustView extends RefinanceEntrustView {

	public ConventionExchangeEntrustView(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		addEdit(EntrustField.code, "合约编号", 3);
		addEdit(EntrustField.amount, "变更数量", 4);
		addSpinner(EntrustField.date, "新期限", null, null);
		addSpinner(EntrustField.type, "变更方式", new String[] { "期限变更", "数量变更" }, null);
	}
}
