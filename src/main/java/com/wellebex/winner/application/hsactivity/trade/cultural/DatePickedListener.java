/*
 * Builds a Calendar from the picker's year, month and day and writes CommonUtils's formatting of
 * it into the one date input given at construction. The picker's zero-based month goes straight
 * into Calendar.set, whose months are zero-based too.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import com.wellebex.winner.util.CommonUtils;

import java.util.Calendar;

/**
 * Puts the picked delivery date into the date input, as yyyyMMdd.
 */
class DatePickedListener implements DatePickerDialog.OnDateSetListener {
	final DeliveryApplicationView view;
	final EditText dateInput;

	DatePickedListener(DeliveryApplicationView view, EditText dateInput) {
		this.view = view;
		this.dateInput = dateInput;
	}

	@Override
	public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
		Calendar date = Calendar.getInstance();
		date.set(year, monthOfYear, dayOfMonth);
		dateInput.setText(CommonUtils.formatDate(date));
	}
}
