/*
 * Formats the date picked in the query page's dialog as yyyyMMdd and writes it into the edit field
 * stored in page.clickedEdit.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class QueryDateSetListener implements  DatePickerDialog.OnDateSetListener{

	QueryDateSetListener(final WinnerYuyueQueryPage d){
		page = d;
	}
	
	final WinnerYuyueQueryPage page;
	public void onDateSet(DatePicker  view, int year, int monthOfYear, int dayOfMonth) {

		String dates = "";
		dates += String.valueOf(year);
		if ((monthOfYear + 1) < 10)
			dates += "0";
		// DatePicker months are zero-based: monthOfYear 8 with day 7 appends "09" then "07" after
		// the year.
		dates += (monthOfYear + 1);
		if (dayOfMonth < 10)
			dates += "0";
		dates += dayOfMonth;
		page.clickedEdit.setText(dates);
	}
}
