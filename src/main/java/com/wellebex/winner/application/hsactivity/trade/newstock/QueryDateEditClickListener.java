/*
 * Records which date field was tapped on the query page, then opens the page's dialog with id 4.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;
import android.widget.EditText;

class QueryDateEditClickListener implements View.OnClickListener {
	QueryDateEditClickListener(final WinnerYuyueQueryPage d){
		page = d;
	}
	final WinnerYuyueQueryPage page;
	public void onClick(View v) {
		// QueryDateSetListener later writes the chosen date into this stored field, so it must be
		// set before the dialog opens.
		page.clickedEdit = (EditText) v;// 把传入的EditText转化为全局变量clickedEdit中
		page.showDialog(4);
	}

}
