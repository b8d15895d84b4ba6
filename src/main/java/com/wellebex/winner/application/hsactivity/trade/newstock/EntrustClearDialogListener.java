/*
 * Clears the page's apply-count field when the dialog's positive button is pressed, and ignores
 * every other button.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;

class EntrustClearDialogListener implements DialogInterface.OnClickListener {
	EntrustClearDialogListener(final WinnerYuyueEntrustPage d){
		page = d;
	}
	final WinnerYuyueEntrustPage page;
	public void onClick(DialogInterface dialog, int which) {
		// -1 is the value of DialogInterface.BUTTON_POSITIVE.
		if (which == -1) {
			page.applyNumberEt.setText("");
		}
	}

}
