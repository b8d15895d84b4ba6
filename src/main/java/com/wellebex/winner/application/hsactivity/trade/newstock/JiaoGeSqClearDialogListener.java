/*
 * When the positive button (-1) of a confirm dialog is pressed, empties the page's jiaoGeNumEdit
 * field; any other button leaves the field as it is.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;

class JiaoGeSqClearDialogListener implements DialogInterface.OnClickListener {
    final WinnerJiaoGeSqPage outer;

    JiaoGeSqClearDialogListener(WinnerJiaoGeSqPage winnerJiaoGeSqPage) {
        this.outer = winnerJiaoGeSqPage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == -1) {
            this.outer.jiaoGeNumEdit.setText("");
        }
    }
}
