/*
 * Follows the same flow as OtherFunctionBuyClick, but writes corp_valid_flag "0" straight into the
 * current session's user info map. It then opens function "1-21-4-3" with trade_is_buy_key set to
 * true.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.util.AccountUtils;

class OtherFunctionBuyListener implements DialogInterface.OnClickListener {
    final StockOtherFunctionActivity outer;

    OtherFunctionBuyListener(StockOtherFunctionActivity stockOtherFunctionActivity) {
        this.outer = stockOtherFunctionActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AccountUtils.hasCurrentSession()) {
            WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getUserInfoMap().put("corp_valid_flag", "0");
        }
        Intent intent = new Intent();
        intent.putExtra("trade_is_buy_key", true);
        ActivityLauncher.open(this.outer, "1-21-4-3", intent);
    }
}
