package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.util.AccountUtils;

/**
 * The convention securities lending form (ConventionRqActivity): code (each change fires
 * QUERY_CODE), name, stock account (the session's), term (its items from the page; a change fires
 * CONVENTION_DATE_CHANGE), declaration mode, amount, start and end dates, and the maximum and the
 * rate, hidden until the page has them.
 */
public class ConventionRqEntrustView extends RefinanceEntrustView {

	public ConventionRqEntrustView(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		addCode(EntrustField.code, "证券代码", EntrustViewAction.QUERY_CODE);
		addText(EntrustField.name, "证券名称");
		addSpinner(EntrustField.stockaccount, "股东账号",
				AccountUtils.getCurrentAccount().getStockAccounts()[1], null);
		addSpinner(EntrustField.date, "期限", null, EntrustViewAction.CONVENTION_DATE_CHANGE);
		addSpinner(EntrustField.type, "申报方式", MODES, null);
		addEdit(EntrustField.amount, "融券数量", 1);
		addText(EntrustField.start_date, "开始日期");
		addText(EntrustField.end_date, "结束日期");
		addText(EntrustField.enable_balance, "最大数量");
		addText(EntrustField.rate, "费率(%)");
		hideRow(EntrustField.enable_balance, EntrustField.enable_row);
		hideRow(EntrustField.rate, EntrustField.rate_row);
	}
}
