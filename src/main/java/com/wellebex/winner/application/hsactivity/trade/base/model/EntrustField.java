package com.wellebex.winner.application.hsactivity.trade.base.model;

/**
 * The fields of the order forms (TradeEntrustMainView): a form shows a field with a label and a
 * value view, or keeps its value unseen.
 */
public enum EntrustField {
	account, againNewPwd, allot_no, amount, available_funds, available_shares, balance, bank,
	bankno, bankpas, begindate, bs, buytime, changeDirection, changePwdType, code, contactAddress,
	date, dealType, econtract_content, econtract_flag, email, enableTurnAmount, enable_balance,
	enable_row, enableamount, endDate, end_date, enddate, entrustRate, entrustno, flag, fourbutton,
	fundaccount, fundpassword, holdCarbonType, IDAddress, IdKind, IdNo, intoAmount, issuePrice,
	issuenum, maxcanamount, maxcanlable, mobilePhone, moneytype, name, newPwd, oldPWd, onebutton,
	oppno, phoneCode, price, prodrisk_level, prodta_no, rate, rate_row, reason, start_date, state,
	stockaccount, term, threebutton, tip, tradepassword, tranfer, transSource, turnOutReason,
	twobutton, type, unit, varietyType, viewtab, yield
}
