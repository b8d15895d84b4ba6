/*
 * This dialog button listener does nothing itself. AlertDialog closes after any button set through
 * its builder, so attaching this listener gives a button that only dismisses the dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;

class ApplyQueryIgnoreListener implements DialogInterface.OnClickListener {
    final STJiaoGeApplyQuery outer;

    ApplyQueryIgnoreListener(STJiaoGeApplyQuery sTJiaoGeApplyQuery) {
        this.outer = sTJiaoGeApplyQuery;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
    }
}
