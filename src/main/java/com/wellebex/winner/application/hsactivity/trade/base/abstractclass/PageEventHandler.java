/*
 * Relays network results to a trade page: failures and messages both dismiss the page's progress
 * dialog, and a message carrying a network event is handed to the page's handleEvent.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

class PageEventHandler extends MessageHandler {
    final AbstractTradePage page;
    
    PageEventHandler(final AbstractTradePage page){
        this.page = page;
    }

    @Override
    public void onFailure() {
        page.dismissProgressDialog();
    }

    @Override
    public void onMessage(Message msg) {
        page.dismissProgressDialog();
        if (msg != null && msg.obj != null && msg.obj instanceof INetworkEvent) {
            INetworkEvent event = INetworkEvent.class.cast(msg.obj);
            page.handleEvent(event);
        }
    }
    
    @Override
    protected void onErrorEvent(INetworkEvent event) {
        // The inherited error handling runs only when the page returns false, meaning it did not
        // handle the error itself.
        if(!page.handleErrorEvent(event))
            super.onErrorEvent(event);
    }
    
}
