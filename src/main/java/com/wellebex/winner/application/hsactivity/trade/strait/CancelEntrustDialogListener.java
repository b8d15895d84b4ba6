/*
 * Handles the answer to the cancel-order prompt. On confirmation it reads the chosen order from
 * the activity's tradeQuery and sends a cancel request, whose reply goes to queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.strait;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherCancelEntrustPacket;
import com.wellebex.winner.network.RequestSender;

class CancelEntrustDialogListener implements DialogInterface.OnClickListener
{

    private final StraitTodayEntrustActivity straitTodayEntrustActivity;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

        // Any other button does nothing, so one instance can serve every button of the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE)
        {
            // tradeQuery must already point at the chosen row; EntrustCancelClickListener sets its
            // index before showing the dialog.
            String entrustNo = this.straitTodayEntrustActivity.tradeQuery.getInfoByParam("entrust_no");
            // A missing or blank number, such as "  ", ends here with a toast before any progress
            // dialog opens.
            if (entrustNo == null || entrustNo.trim().length() <= 0)
            {
                this.straitTodayEntrustActivity.showToast("数据错误！缺少委托号");
                return;
            }

            this.straitTodayEntrustActivity.showProgressDialog();

            OtherCancelEntrustPacket cPacket = new OtherCancelEntrustPacket();
            String futuExchType = this.straitTodayEntrustActivity.tradeQuery.getInfoByParam("futu_exch_type");
            // The exchange type comes from the same row and is passed on without any check.
            cPacket.setFutuExchType(futuExchType);
            cPacket.setEntrustNo(entrustNo);

            RequestSender.sendTradeRequest(cPacket, this.straitTodayEntrustActivity.queryHandler);

        }
    }

    CancelEntrustDialogListener(StraitTodayEntrustActivity straitTodayEntrustActivity)
    {
        this.straitTodayEntrustActivity = straitTodayEntrustActivity;
    }
}
