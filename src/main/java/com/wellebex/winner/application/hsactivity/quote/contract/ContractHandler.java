/*
 * Handles network replies for ContractActivity on the handler's thread. Only INetworkEvent
 * messages are looked at. A non-zero return code shows the error. Otherwise the function id picks
 * the reply type: 1510 fills the contract list and 1039 updates the stock's previous close.
 */
package com.wellebex.winner.application.hsactivity.quote.contract;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.adapter.TradeQueryAdapter;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.TradeRowFormatter;

class ContractHandler extends Handler {
  final ContractActivity activity;

  ContractHandler(ContractActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    // A message whose obj is anything else is ignored, and the progress dialog stays open.
    if (msg.obj != null && msg.obj instanceof INetworkEvent) {
      INetworkEvent event = (INetworkEvent) msg.obj;
      if (event.getReturnCode() != 0) {// 查询失败
        activity.dismissProgressDialog();
        CommonUtils.showErrorMessage(event.getErrorInfo());
      } else {// 查询成功
        activity.dismissProgressDialog();// 关闭ProgressDialog
        TradeQuery query;
        // Any other function id only dismisses the dialog.
        switch (event.getFunctionId()) {
          case 1510:
            query = new TradeQuery(event.getMessageBody());
            if (query == null || query.getAnsDataObj() == null) {
              activity.showToast("查询合约信息失败");
              return;
            }
            // The index is reset to 0 before the adapter is built from the query.
            query.setIndex(0);
            TradeQueryAdapter adapter = TradeRowFormatter.createAdapter(activity.getApplicationContext(), query);
            activity.contractList.setAdapter(adapter);
            break;
          case 1039:
            QuoteFieldsPacket packet = new QuoteFieldsPacket(event.getMessageBody());
            if (packet == null || packet.getAnsDataObj() == null) {
              return;
            }
            // The previous close is written only when the packet answers for the activity's
            // current stock code.
            if (packet.setAnsCodeInfo(activity.stock.getCodeInfo())) {
              activity.stock.setPrevClose(packet.getPreClosePrice());
            }
            break;
        }
      }
    }
  }
}
