/*
 * Opens function "1-21-4-27-1" from the owning activity on any dialog button press, since the
 * button id is never checked.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;

import com.wellebex.winner.application.navigation.ActivityLauncher;

class OtherFunctionDialogClick implements DialogInterface.OnClickListener {
    final StockOtherFunctionActivity outer;

    OtherFunctionDialogClick(StockOtherFunctionActivity stockOtherFunctionActivity) {
        this.outer = stockOtherFunctionActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityLauncher.open(this.outer, "1-21-4-27-1");
    }
}
