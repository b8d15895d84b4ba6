/*
 * Sends an OTC customer-holding query to the page's networkHandler after each edit that leaves the
 * product-code field non-empty.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.wellebex.armo.sdk.common.busi.trade.otc.OTCCustomerHoldingQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.RequestSender;

/**
 * 交割申请页面产品代码输入监听
 * 代码不少于6位时查询持仓客户信息
 */
class JiaoGeSqTextWatcher implements TextWatcher {
	final WinnerJiaoGeSqPage outer;

	JiaoGeSqTextWatcher(WinnerJiaoGeSqPage winnerJiaoGeSqPage) {
		this.outer = winnerJiaoGeSqPage;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The length is taken from productCodeEdit, not from s; s is only checked for being
		// non-empty.
		String productCode = this.outer.productCodeEdit.getText().toString();
		// Each further keystroke past six characters sends another query. For example, typing a
		// seventh character queries again with the seven-character code.
		if (!TextUtils.isEmpty(s) && productCode != null && !productCode.equals("") && productCode.length() >= 6) {
			OTCCustomerHoldingQuery query = new OTCCustomerHoldingQuery();
			// Uses the first "O1" account (index 0) of the current trade session.
			String stock_account = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getStockAccount("O1", 0);
			query.setExchangeType("O1");
			query.setStockAccount(stock_account);
			query.setStockCode(productCode);
			RequestSender.sendQuery(query,this.outer.networkHandler, true);
		}
	}
}
