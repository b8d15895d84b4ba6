package com.wellebex.winner.application.hsactivity.trade.base.constants;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

/**
 * The order form fields of the agency transfer plan (baojiahuigou), under the names its pages
 * use: each is the EntrustField of the same name.
 */
public final class Label {

	public static final EntrustField amount = EntrustField.amount;
	public static final EntrustField bankno = EntrustField.bankno;
	public static final EntrustField bankpas = EntrustField.bankpas;
	public static final EntrustField begindate = EntrustField.begindate;
	public static final EntrustField code = EntrustField.code;
	public static final EntrustField enable_balance = EntrustField.enable_balance;
	public static final EntrustField enddate = EntrustField.enddate;
	public static final EntrustField fundaccount = EntrustField.fundaccount;
	public static final EntrustField moneytype = EntrustField.moneytype;
	public static final EntrustField state = EntrustField.state;
	public static final EntrustField tranfer = EntrustField.tranfer;
	public static final EntrustField viewtab = EntrustField.viewtab;

	private Label() {
	}
}
