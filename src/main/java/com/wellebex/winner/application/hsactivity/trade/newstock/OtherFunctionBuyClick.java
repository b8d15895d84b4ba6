/*
 * Whatever button was pressed, sets corp_valid_flag to "0" in the current session's parameters
 * when a session exists. It then opens function "1-21-4-1" with trade_is_buy_key set to true.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.util.AccountUtils;

class OtherFunctionBuyClick implements DialogInterface.OnClickListener {
    final StockOtherFunctionActivity outer;

    OtherFunctionBuyClick(StockOtherFunctionActivity stockOtherFunctionActivity) {
        this.outer = stockOtherFunctionActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a session the flag is skipped, but the function still opens.
        if (AccountUtils.hasCurrentSession()) {
            AccountUtils.getSessionParams().put("corp_valid_flag", "0");
        }
        Intent intent = new Intent();
        intent.putExtra("trade_is_buy_key", true);
        ActivityLauncher.open(this.outer, "1-21-4-1", intent);
    }
}
