/*
 * Asks the user to confirm cancelling one order row. The tapped view's tag selects that row in the
 * activity's trade query, the dialog quotes the row's entrust number when there is one, and the
 * activity supplies the listeners for both buttons.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.app.AlertDialog;
import android.view.View;

class CancelOrderClickListener implements View.OnClickListener {
    final SSCCActivity activity;

    CancelOrderClickListener(SSCCActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The view tag must hold an Integer row index.
        this.activity.tradeQuery.setIndex((Integer) v.getTag());
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("提示");
        String code = this.activity.tradeQuery.getInfoByParam("entrust_no");
        if (code == null || code.trim().length() <= 0) {
            builder.setMessage("是否撤单?");
        } else {
            builder.setMessage("是否撤单? 委托号：" + code);
        }
        builder.setPositiveButton("确定", this.activity.getPositiveButtonOnClickListener());
        builder.setNegativeButton("取消", this.activity.getNegativeButtonOnClickListener());
        builder.show();
    }
}
