/*
 * Validates the page input through checkInput and, only if it passes, shows a confirm dialog
 * before submitting.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.AlertDialog;
import android.view.View;

/**
 * 交割申请提交按钮事件
 */
class JiaoGeSqSubmitClickListener implements View.OnClickListener {
    final WinnerJiaoGeSqPage outer;

    JiaoGeSqSubmitClickListener(WinnerJiaoGeSqPage winnerJiaoGeSqPage) {
        this.outer = winnerJiaoGeSqPage;
    }

    @Override
    public void onClick(View v) {
        if (this.outer.checkInput()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.outer);
            builder.setTitle("提示");
            builder.setMessage("是否提交交割申请?");
            // Both buttons share one listener, which must tell them apart by the button id it
            // receives (-1 positive, -2 negative). If checkInput returns false, no dialog appears.
            builder.setPositiveButton("确定", this.outer.getPositiveButtonOnClickListener());
            builder.setNegativeButton("取消", this.outer.getPositiveButtonOnClickListener());
            builder.show();
        }
    }
}
