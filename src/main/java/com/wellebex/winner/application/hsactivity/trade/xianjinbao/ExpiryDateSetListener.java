/*
 * Turns the date picker's chosen day into text, formatted with the activity's dateFormat, in the
 * field the activity marked as clickedEdit.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Writes the picked day (yyyyMMdd) into the edit the picker was opened for.
 */
class ExpiryDateSetListener implements DatePickerDialog.OnDateSetListener {

	private final FundsReservePositionSetActivity activity;

	ExpiryDateSetListener(FundsReservePositionSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Calendar day = Calendar.getInstance();
		// monthOfYear is zero-based, as Calendar expects, so it passes through unchanged; the time
		// of day stays at the current time.
		day.set(year, monthOfYear, dayOfMonth);
		activity.clickedEdit.setText(activity.dateFormat.format(day.getTime()));
	}
}
