/*
 * Turns network replies into list pages for AbstractBaseHListActivity. Every message first stops
 * the loading indicator, and only events matching the current requestId or requestSeq are used.
 * Replies with function id 5009 or 5011 are parsed into a packet and handed to the adapter.
 * UI-thread runnables then redraw the list, reset the row and update the page title. Other
 * function ids go to the activity's onNetworkEvent.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsBlockPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.MessageHandler;

class BaseHListMessageHandler extends MessageHandler {
    final AbstractBaseHListActivity activity;

    BaseHListMessageHandler(AbstractBaseHListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClear() {
        this.activity.pageController.stopLoading();
    }

    @Override
    public void onMessage(Message msg) {
        QuoteMacsSortPacket pck;
        this.activity.pageController.stopLoading();
        if (msg.obj != null && (msg.obj instanceof INetworkEvent)) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            // A reply is accepted if its event id matches the last request or its sender id
            // matches requestSeq; any other event is dropped without notice.
            if (event.getEventId() == this.activity.requestId || event.getSenderId() == this.activity.requestSeq) {
                switch (event.getFunctionId()) {
                    case 5009:
                    case 5011:
                        // Only a direct reply to requestId commits the page. startIndex takes the
                        // beginIndex chosen by the navigator, so a page change counts only once
                        // its data arrives.
                        if (event.getEventId() == this.activity.requestId) {
                            this.activity.startIndex = this.activity.beginIndex;
                            this.activity.onPostLoad();
                        }
                        // Function 5009 is read as a sort packet and 5011 as a block packet. The
                        // shared variable type shows the block packet is a kind of sort packet.
                        if (event.getFunctionId() == 5009) {
                            pck = new QuoteMacsSortPacket(event.getMessageBody());
                        } else {
                            pck = new QuoteMacsBlockPacket(event.getMessageBody());
                        }
                        int dataSize = this.activity.adjustDataSize(pck.getDataSize());
                        this.activity.onPreLoad();
                        // When a reply has no rows, the adapter is filled only if it has no data
                        // yet. An empty reply therefore never replaces a page that is already
                        // shown.
                        if (dataSize != 0) {
                            this.activity.fillSortItems(pck, dataSize);
                            if (this.activity.adapter != null) {
                                this.activity.adapter.setData(pck, dataSize);
                                this.activity.runOnUiThread(new BaseHListMessageAdapterRunnable(this));
                            }
                        } else if (this.activity.adapter != null && this.activity.adapter.getData() == null) {
                            this.activity.fillSortItems(pck, dataSize);
                            this.activity.adapter.setData(pck, dataSize);
                            this.activity.runOnUiThread(new BaseHListMessageRefreshRunnable(this));
                        }
                        if (this.activity.requestId == event.getEventId()) {
                            this.activity.runOnUiThread(new BaseHListMessageClearPageRunnable(this));
                        }
                        this.activity.codeInfos = CommonUtils.getCodeInfos(pck);
                        // The listener is unregistered before sortRequest is issued again for
                        // startIndex, with a new id from nextRequestId that later replies are
                        // matched against.
                        this.activity.unregisterListener();
                        if (this.activity.sortRequest != null) {
                            this.activity.sortRequest.request(this.activity.startIndex, this.activity.nextRequestId());
                        }
                        this.activity.runOnUiThread(new BaseHListPageTitleRunnable(this));
                        return;
                    default:
                        this.activity.onNetworkEvent(event);
                        return;
                }
            }
        }
    }
}
