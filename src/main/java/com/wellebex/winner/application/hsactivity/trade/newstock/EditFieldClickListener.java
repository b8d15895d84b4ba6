/*
 * Records the tapped EditText as the page's clickedEdit, then opens the page's dialog with id 4.
 * The page can then tell which field was tapped.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.view.View;
import android.widget.EditText;

class EditFieldClickListener implements View.OnClickListener {

	final WinnerYuyueCancelPage page;

	EditFieldClickListener(WinnerYuyueCancelPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {

		page.clickedEdit = ((EditText) v);
		page.showDialog(4);
	}
}
