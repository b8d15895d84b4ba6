/*
 * Writes a date chosen in a picker into the activity's clickedEdit field as an eight-digit string.
 */
package com.wellebex.winner.application.hsactivity.trade.strait;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BillDateSetListener implements DatePickerDialog.OnDateSetListener
{

    private final StraitBillActivity straitBillActivity;

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {
        // builds yyyyMMdd with zero-padded month and day
        String text = String.valueOf(year);
        // DatePicker months are zero-based, so one is added. For example, index 8 becomes 9 and is
        // written "09", while 11 becomes 12 and is written "12".
        monthOfYear += 1;
        if (monthOfYear < 10)
        {
            text = text + "0";
        }

        text += monthOfYear;

        if (dayOfMonth < 10)
        {
            text = text + "0" + dayOfMonth;
        }
        else
        {
            text += dayOfMonth;
        }

        // clickedEdit must already be set, as BillClickListener does before it shows the dialog.
        this.straitBillActivity.clickedEdit.setText(text);

    }

    BillDateSetListener(StraitBillActivity straitBillActivity)
    {
        this.straitBillActivity = straitBillActivity;
    }
}
