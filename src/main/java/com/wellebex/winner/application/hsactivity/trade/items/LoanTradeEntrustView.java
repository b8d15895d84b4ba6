package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;

/**
 * The lending form (LoanActivity): code (each change fires QUERY_CODE), name, term (its items from
 * the page, each change fires SPINNER_SELECT), declaration type (the agreement number is sent for
 * 约定申报), agreement number, rate, the lendable amount and the amount.
 */
public class LoanTradeEntrustView extends RefinanceEntrustView {

	public LoanTradeEntrustView(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		addCode(EntrustField.code, "证券代码", EntrustViewAction.QUERY_CODE);
		addText(EntrustField.name, "证券名称");
		addSpinner(EntrustField.date, "期限", null, EntrustViewAction.SPINNER_SELECT);
		addSpinner(EntrustField.type, "申报类型", new String[] { "非约定申报", "约定申报" }, null);
		addEdit(EntrustField.entrustno, "约定号", 1);
		addEdit(EntrustField.rate, "费率(%)", 4);
		addText(EntrustField.enableamount, "可出借数量");
		addEdit(EntrustField.amount, "出借数量", 1);
	}
}
