/*
 * Date picker callback that writes the picked date into the one edit field it was built with,
 * leaving other fields alone.
 */
package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import com.wellebex.winner.util.CommonUtils;

import java.util.Calendar;

/**
 * Writes the picked date (yyyyMMdd) into the field the picker was opened on.
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {

	private final CarbonDJSellerApplyEntrustView view;
	private final EditText editText;

	DateSetListener(CarbonDJSellerApplyEntrustView view, EditText editText) {
		this.view = view;
		this.editText = editText;
	}

	@Override
	public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
		Calendar date = Calendar.getInstance();
		// monthOfYear arrives zero-based, as Calendar.set expects, so it goes in unchanged; the
		// time of day left by getInstance does not affect the yyyyMMdd text.
		date.set(year, monthOfYear, dayOfMonth);
		editText.setText(CommonUtils.formatDate(date));
	}
}
