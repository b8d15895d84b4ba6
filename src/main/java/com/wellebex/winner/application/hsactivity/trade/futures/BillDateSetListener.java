package com.wellebex.winner.application.hsactivity.trade.futures;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.wellebex.winner.util.CommonUtils;

import java.util.Calendar;

/**
 * The picked date becomes the bill's date (yyyyMMdd, in dateText and the field's tag); the field
 * shows it whole by day and as yyyyMM by month. Confirm waits for a search of the new date.
 */
class BillDateSetListener implements DatePickerDialog.OnDateSetListener {

	private final BillActivity activity;

	BillDateSetListener(BillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Calendar date = Calendar.getInstance();
		date.set(year, monthOfYear, dayOfMonth);
		activity.dateText = CommonUtils.formatDate(date);
		activity.dateEditText.setTag(activity.dateText);
		activity.dateEditText.setText(activity.dayRadioButton.isChecked() ? activity.dateText
				: activity.dateText.substring(0, 6));
		activity.confirmButton.setEnabled(false);
	}
}
