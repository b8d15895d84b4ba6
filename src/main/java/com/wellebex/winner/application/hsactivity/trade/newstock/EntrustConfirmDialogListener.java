/*
 * Builds and sends the reservation application once the user confirms the submit dialog. It reads
 * the product fields the user can see and the hidden fee and unit values that
 * EntrustItemClickListener copied from the selected list row. It fills a new TradeQuery on the
 * page and sends it through RequestSender. The reply reaches the page's messageHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.RequestSender;

import java.text.SimpleDateFormat;
import java.util.Date;

class EntrustConfirmDialogListener implements DialogInterface.OnClickListener {
	EntrustConfirmDialogListener(final WinnerYuyueEntrustPage d){
		page = d;
	}
	final WinnerYuyueEntrustPage page;
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button submits. Any other button falls through and nothing is sent.
		if (which == DialogInterface.BUTTON_POSITIVE) {

			// When reservation support is off, no query is built and no request goes out.
			if (WinnerApplication.getInstance().getRuntimeConfig().isYuyueSupported()) {
				// A fresh query replaces page.tradeQuery on every confirmation.
				// EntrustApplyResultHandler later overwrites the same field with the reply.
				page.tradeQuery = new TradeQuery(103, 28608);
				if (WinnerApplication.getInstance().getRuntimeConfig().isYuyueSupported()) {
					// The shareholder account is taken from the current trade session for exchange
					// type "O1" at index 0, so it matches the exchange_type sent below.
					String stockAccount = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getStockAccount("O1", 0);
					page.tradeQuery.setInfoByParam("exchange_type", "O1");// 交易所代码
					page.tradeQuery.setInfoByParam("stock_code", page.productCodeEt.getText().toString());// 申购代码
					// textValue1 to textValue5 come from the last list row clicked. If no row was
					// clicked, they keep whatever value the page gave them first.
					page.tradeQuery.setInfoByParam("trustee_unit", page.textValue1);// 委托单位
					page.tradeQuery.setInfoByParam("issue_price", page.issuePriceEt.getText().toString());// 发行价
					page.tradeQuery.setInfoByParam("apply_count", page.applyNumberEt.getText().toString());// 预约数量
					// The apply date is the device's current date formatted as yyyyMMdd, not a
					// date the user picked.
					page.tradeQuery.setInfoByParam("apply_date", (new SimpleDateFormat("yyyyMMdd").format(new Date())));// 申请日期
					page.tradeQuery.setInfoByParam("appraisal_fare", page.appraisalCostEt.getText().toString());// 评估申购费
					page.tradeQuery.setInfoByParam("apply_type", "0");// 申请类型
					page.tradeQuery.setInfoByParam("trustee_fare", page.textValue3);// 名称委托费
					page.tradeQuery.setInfoByParam("apply_no", "");// 申请编号
					page.tradeQuery.setInfoByParam("storage_fare", page.textValue2);// 存储费
					page.tradeQuery.setInfoByParam("accept_no", "");// 受理编号
					page.tradeQuery.setInfoByParam("picking_address", "");// 领取地址ID
					page.tradeQuery.setInfoByParam("latefee", page.textValue4);// 滞纳金
					page.tradeQuery.setInfoByParam("stock_name", page.productNameEt.getText().toString());// 证券名称
					page.tradeQuery.setInfoByParam("stock_account", stockAccount);// 股东账号
					page.tradeQuery.setInfoByParam("picking_type", page.textValue5);// 领取方式
					page.tradeQuery.setInfoByParam("addressx", "");// 领取地址
					page.tradeQuery.setInfoByParam("mobile_tel", "");// 领取人移动电话
					page.tradeQuery.setInfoByParam("accept_name", "");// 领取人姓名
				}
				RequestSender.send(page.tradeQuery, page.messageHandler, false);
			}
		}
	}
}
