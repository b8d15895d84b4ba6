package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;

/**
 * The convention financing form (ConventionRzActivity): term (its items from the page; a change
 * fires CONVENTION_DATE_CHANGE), declaration mode (CONVENTION_TYPE_CHANGE), currency, amount, start
 * and end dates (the page picks them), and the maximum and the rate, hidden until the page has them.
 */
public class ConventionRzEntrustView extends RefinanceEntrustView {

	public ConventionRzEntrustView(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		addSpinner(EntrustField.date, "期限", null, EntrustViewAction.CONVENTION_DATE_CHANGE);
		addSpinner(EntrustField.type, "申报方式", MODES, EntrustViewAction.CONVENTION_TYPE_CHANGE);
		addSpinner(EntrustField.moneytype, "币种", new String[] { "人民币", "美元", "港币" }, null);
		addEdit(EntrustField.amount, "融资金额", 4);
		addText(EntrustField.start_date, "开始日期");
		addText(EntrustField.end_date, "结束日期");
		addText(EntrustField.enable_balance, "最大金额");
		addText(EntrustField.rate, "费率(%)");
		hideRow(EntrustField.enable_balance, EntrustField.enable_row);
		hideRow(EntrustField.rate, EntrustField.rate_row);
	}
}
