/*
 * Receives the cancel-entrust reply and turns its error number into a success or failure notice.
 * The notice is shown in a dialog whose OK button uses the page's query dialog listener.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.AlertDialog;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

class CancelEntrustHandler extends MessageHandler {
    final STJiaoGeApplyQuery outer;

    CancelEntrustHandler(STJiaoGeApplyQuery sTJiaoGeApplyQuery) {
        this.outer = sTJiaoGeApplyQuery;
    }

    @Override
    public void onResponse(Message msg) {
        INetworkEvent event = INetworkEvent.class.cast(msg.obj);
        byte[] datas = event.getMessageBody();
        // Replaces the page's shared tradeQuery with this reply, so later reads of it see the
        // response rather than the row selected earlier.
        this.outer.tradeQuery = new TradeQuery(datas);
        // Only an error number of exactly "0" counts as success.
        String result = this.outer.tradeQuery.getErrorNo().equals("0") ? "撤单委托提交成功！" : "撤单委托提交失败！";
        AlertDialog.Builder builder = new AlertDialog.Builder(this.outer);
        builder.setTitle("提示");
        builder.setMessage(result);
        builder.setPositiveButton("确定", this.outer.getQueryDialogListener());
        builder.show();
    }

    @Override
    public void onRequestEnd() {
    }
}
