package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

/**
 * The convention return form (ConventionReturnActivity): the contract and the amount returned.
 */
public class ConventionReturnEntrustView extends RefinanceEntrustView {

	public ConventionReturnEntrustView(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		addEdit(EntrustField.code, "合约编号", 3);
		addEdit(EntrustField.amount, "归还数量", 4);
	}
}
