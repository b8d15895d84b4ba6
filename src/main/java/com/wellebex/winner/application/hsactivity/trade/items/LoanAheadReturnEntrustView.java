package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;

/**
 * The early end form (LoanAheadReturnActivity): the contract (CODE_LOST_FOCUS when it loses the
 * focus), the end date (the page picks it) and the reason (preend_reason by position).
 */
public class LoanAheadReturnEntrustView extends RefinanceEntrustView {

	public LoanAheadReturnEntrustView(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		addCode(EntrustField.code, "合约编号", EntrustViewAction.CODE_LOST_FOCUS);
		addText(EntrustField.date, "了结日期");
		addSpinner(EntrustField.reason, "了结原因", new String[] { "客户申请", "其他原因" }, null);
	}
}
