/*
 * Builds an eight-character date string from the picker's values and writes it into the page's
 * clickedEdit field.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 交割申请页面日期选择监听，日期格式为 yyyyMMdd
 */
class JiaoGeSqDateSetListener implements DatePickerDialog.OnDateSetListener {
	final WinnerJiaoGeSqPage outer;

	JiaoGeSqDateSetListener(WinnerJiaoGeSqPage winnerJiaoGeSqPage) {
		this.outer = winnerJiaoGeSqPage;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		String date = String.valueOf(year);
		// monthOfYear is zero-based, hence the +1. Single-digit months and days get a leading "0",
		// so month index 2 and day 5 append "03" and "05".
		if (monthOfYear + 1 < 10) {
			date = date + "0";
		}
		date = date + (monthOfYear + 1);
		if (dayOfMonth < 10) {
			date = date + "0";
		}
		this.outer.clickedEdit.setText(date + dayOfMonth);
	}
}
