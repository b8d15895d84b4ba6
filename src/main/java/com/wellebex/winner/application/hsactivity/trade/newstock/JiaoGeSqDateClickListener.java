package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;
import android.widget.EditText;

/**
 * The delivery date field: remembers it as the page's clickedEdit and opens the date picker
 * (dialog 4), whose JiaoGeSqDateSetListener writes the date there.
 */
class JiaoGeSqDateClickListener implements View.OnClickListener {

	final WinnerJiaoGeSqPage page;

	JiaoGeSqDateClickListener(WinnerJiaoGeSqPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.clickedEdit = (EditText) v;
		page.showDialog(4);
	}
}
