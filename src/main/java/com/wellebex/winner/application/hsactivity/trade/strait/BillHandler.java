/*
 * Forwards network replies for the bill page to StraitBillActivity, closing its progress dialog on
 * both replies and failures.
 */
package com.wellebex.winner.application.hsactivity.trade.strait;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

class BillHandler extends MessageHandler
{

    private final StraitBillActivity straitBillActivity;

    @Override
    public void onNetworkEvent(INetworkEvent message)
    {

    }

    @Override
    public void onRequestFailed()
    {
        this.straitBillActivity.dismissProgressDialog();
    }

    BillHandler(StraitBillActivity straitBillActivity)
    {
        this.straitBillActivity = straitBillActivity;
    }

    @Override
    public void onMessage(Message msg)
    {
        this.straitBillActivity.dismissProgressDialog();
        // Every message, whatever its type, is handed to onNetworkMessage for parsing once the
        // dialog is gone.
        this.straitBillActivity.onNetworkMessage(msg);
    }
}
