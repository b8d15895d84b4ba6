/*
 * Handles a tap on a row's cancel control by selecting that row in the page's shared tradeQuery
 * and then asking for confirmation. The question includes the entrust serial number when the row
 * has one.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.AlertDialog;
import android.view.View;

class CancelEntrustClickListener implements View.OnClickListener {
    final STJiaoGeApplyQuery outer;

    CancelEntrustClickListener(STJiaoGeApplyQuery sTJiaoGeApplyQuery) {
        this.outer = sTJiaoGeApplyQuery;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold the row position as an Integer. The index set on tradeQuery
        // makes the getInfoByParam call below, and later reads through the page, resolve against
        // that row.
        this.outer.selectedPosition = ((Integer) v.getTag()).intValue();
        this.outer.tradeQuery.setIndex(this.outer.selectedPosition);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.outer);
        builder.setTitle("提示");
        String serialNo = this.outer.tradeQuery.getInfoByParam("serial_no");
        // A null or whitespace-only serial number falls back to the plain question.
        if (serialNo == null || serialNo.trim().length() <= 0) {
            builder.setMessage("是否确定撤单?");
        } else {
            builder.setMessage("是否确定撤单? 委托号：" + serialNo);
        }
        builder.setPositiveButton("确定", this.outer.getPositiveButtonOnClickListener());
        // Both buttons get the same listener, which tells them apart by the button id it receives
        // (-1 positive, -2 negative).
        builder.setNegativeButton("取消", this.outer.getPositiveButtonOnClickListener());
        builder.show();
    }
}
