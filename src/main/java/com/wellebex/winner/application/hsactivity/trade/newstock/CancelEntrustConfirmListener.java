/*
 * On a positive confirm press, sends an OTC cancel request for the row currently selected in the
 * page's tradeQuery, and the reply goes to the page's responseHandler. The row must carry a
 * non-blank serial_no; otherwise a toast is shown and nothing is sent. A request is built only
 * when the user type is 1 and the runtime config reports OTC support.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.network.RequestSender;

class CancelEntrustConfirmListener implements DialogInterface.OnClickListener {
    final STJiaoGeApplyQuery outer;

    CancelEntrustConfirmListener(STJiaoGeApplyQuery sTJiaoGeApplyQuery) {
        this.outer = sTJiaoGeApplyQuery;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == -1) {
            String serialNo = this.outer.tradeQuery.getInfoByParam("serial_no");
            // This blank check matches the one in the click listener, so a row that showed no
            // entrust number stops here.
            if (serialNo == null || serialNo.trim().length() <= 0) {
                this.outer.showToast("数据错误！缺少委托号");
                return;
            }
            if (this.outer.userType == 1) {
                if (WinnerApplication.getInstance().getRuntimeConfig().isOtcSupported()) {
                    TradeQuery request = null;
                    if (WinnerApplication.getInstance().getRuntimeConfig().isOtcSupported()) {
                        request = new TradeQuery(103, 28604);
                        // The account is the first one (index 0) that the current trade session
                        // holds for exchange type "O1". The same type is sent as exchange_type.
                        String stockAcccount = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getStockAccount("O1", 0);
                        request.setInfoByParam("exchange_type", "O1");
                        request.setInfoByParam("stock_account", stockAcccount);
                        // stock_code, serial_no and init_date are copied from the selected row and
                        // identify the entrust to cancel.
                        request.setInfoByParam("stock_code", this.outer.tradeQuery.getInfoByParam("stock_code"));
                        request.setInfoByParam("serial_no", this.outer.tradeQuery.getInfoByParam("serial_no"));
                        request.setInfoByParam("init_date", this.outer.tradeQuery.getInfoByParam("init_date"));
                    }
                    RequestSender.sendRequest((TablePacket) request, this.outer.responseHandler);
                }
            } else if (this.outer.userType == 3) {
            }
        }
    }
}
