/*
 * Dialog listener that runs the owning page's data request again, but only when the positive
 * button is pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;

class ApplyQueryOkListener implements DialogInterface.OnClickListener {
    final STJiaoGeApplyQuery outer;

    ApplyQueryOkListener(STJiaoGeApplyQuery sTJiaoGeApplyQuery) {
        this.outer = sTJiaoGeApplyQuery;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        // -1 is DialogInterface.BUTTON_POSITIVE; the negative (-2) and neutral (-3) buttons just
        // let the dialog close.
        if (button == -1) {
            this.outer.requestData();
        }
    }
}
