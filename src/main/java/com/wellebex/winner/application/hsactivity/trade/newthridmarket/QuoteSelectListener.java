/*
 * Fills the buy/sell form from the quote row picked in a choice dialog: stock code, name, price,
 * seat and agreement number. It then reloads the available amount and closes the dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketNewQuoteQuery;

// 报价查询弹出框点击事件
class QuoteSelectListener implements DialogInterface.OnClickListener {
	final NewthridmarketConfirmBuySellActivity	activity;
	final ThirdMarketNewQuoteQuery	                	query;

	QuoteSelectListener(NewthridmarketConfirmBuySellActivity activity,
					ThirdMarketNewQuoteQuery query) {
		this.activity = activity;
		this.query = query;
	}

	@Override
	public void onClick(DialogInterface dialog, int position) {
		activity.choosing = false;
		// Moving the query to the picked position makes every getter below read that row.
		query.setIndex(position);
		
		// The stock code is written while autoFillEnabled is false, and the flag goes back to true
		// immediately after.
		activity.autoFillEnabled = false;
		activity.stockCodeEt.setText(query.getStockCode()); // 获取股票代码
		activity.autoFillEnabled = true;
		
		activity.stockNameTv.setText((CharSequence) NewthridmarketConfirmBuySellActivity.stockNames
						.get(query.getStockCode()));
		activity.priceEt.setText(query.getEntrustPrice()); // 点击之后价格栏里面显示
		activity.seatEt.setText(query.getSeatNo());
		activity.conferNoEt.setText(query.getConferNo());
		activity.loadAvailableAmount();
		dialog.dismiss();
	}
};
