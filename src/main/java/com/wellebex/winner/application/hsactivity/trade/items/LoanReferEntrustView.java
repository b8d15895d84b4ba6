package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.widget.CheckBox;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;

/**
 * The extension form (LoanReferActivity): the contract (CODE_LOST_FOCUS when it loses the focus),
 * the amount, the counterpart's contract and whether an early end is allowed.
 */
public class LoanReferEntrustView extends RefinanceEntrustView {

	public LoanReferEntrustView(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		addCode(EntrustField.code, "合约编号", EntrustViewAction.CODE_LOST_FOCUS);
		addEdit(EntrustField.amount, "展期数量", 1);
		addEdit(EntrustField.oppno, "对方合约号", 3);
		addField(EntrustField.flag, "提前了结", new CheckBox(getContext()));
	}
}
