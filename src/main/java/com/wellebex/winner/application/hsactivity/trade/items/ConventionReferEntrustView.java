package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

/**
 * The convention extension form (ConventionReferActivity): the contract and the amount extended.
 */
public class ConventionReferEntrustView extends RefinanceEntrustView {

	public ConventionReferEntrustView(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		addEdit(EntrustField.code, "合约编号", 3);
		addEdit(EntrustField.amount, "展期数量", 4);
	}
}
