/*
 * Turns network replies into rows for AbstractSinglePageHListActivity, which shows one scrolling
 * list. Replies matching requestId or requestSeq with function id 5009 or 5011 are parsed into a
 * packet. Their row range is recorded for ScrollSyncListener and the adapter, and the adapter is
 * refilled and redrawn on the UI thread. A reply to a forced sort also scrolls back to the first
 * column, and a saved row is restored once. The sort request is then sent again, while other
 * function ids go to onNetworkEvent.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsBlockPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.MessageHandler;

class SinglePageMessageHandler extends MessageHandler {
    final AbstractSinglePageHListActivity activity;

    SinglePageMessageHandler(AbstractSinglePageHListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onMessage(Message msg) {
        QuoteMacsSortPacket pck;
        if (msg.obj != null && (msg.obj instanceof INetworkEvent)) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            if (event.getEventId() == this.activity.requestId || event.getSenderId() == this.activity.requestSeq) {
                switch (event.getFunctionId()) {
                    case 5009:
                    case 5011:
                        // Only a direct reply to requestId commits beginIndex as startIndex.
                        if (event.getEventId() == this.activity.requestId) {
                            this.activity.startIndex = this.activity.beginIndex;
                            this.activity.onPostLoad();
                        }
                        if (event.getFunctionId() == 5009) {
                            pck = new QuoteMacsSortPacket(event.getMessageBody());
                        } else {
                            pck = new QuoteMacsBlockPacket(event.getMessageBody());
                        }
                        int dataSize = pck.getDataSize();
                        // The loaded window runs from beginIndex to beginIndex + dataSize - 1, so
                        // beginIndex 40 with 30 rows gives 40 to 69. An empty reply at 0 gives
                        // scrollBase -1, so any scroll asks for new rows.
                        this.activity.headerOffset = this.activity.beginIndex;
                        this.activity.scrollBase = (this.activity.beginIndex + dataSize) - 1;
                        if (this.activity.dataAdapter != null) {
                            this.activity.dataAdapter.setFirstIndex(this.activity.headerOffset);
                            this.activity.dataAdapter.setLastIndex(this.activity.scrollBase);
                        }
                        this.activity.onPreLoad();
                        if (dataSize != 0) {
                            this.activity.fillSortItems(pck, dataSize);
                            if (this.activity.dataAdapter != null) {
                                this.activity.dataAdapter.setData(pck, dataSize);
                                this.activity.dataAdapter.setTotalCount(this.activity.totalCount);
                                this.activity.runOnUiThread(new SinglePageDataRefreshRunnable(this));
                            }
                        } else if (this.activity.dataAdapter != null && this.activity.dataAdapter.getData() == null) {
                            CommonUtils.showMessage("当前行情市场返回的行情数据行数为0");
                            this.activity.fillSortItems(pck, dataSize);
                            this.activity.dataAdapter.setData(pck, dataSize);
                            this.activity.dataAdapter.setTotalCount(this.activity.totalCount);
                            this.activity.runOnUiThread(new SinglePageEmptyDataRunnable(this));
                        }
                        // loading is set by the force-click sort listener, so only that sort's own
                        // reply scrolls back to column 0, and only once.
                        if (this.activity.requestId == event.getEventId() && this.activity.loading) {
                            this.activity.loading = false;
                            this.activity.runOnUiThread(new SinglePageResetPageRunnable(this));
                        }
                        // A saved row index above 0 is scrolled to once and then set to -1.
                        if (this.activity.lastSortIndex > 0) {
                            this.activity.hList.scrollToRow(this.activity.lastSortIndex);
                            this.activity.lastSortIndex = -1;
                        }
                        this.activity.codeInfos = CommonUtils.getCodeInfos(pck);
                        this.activity.unregisterListener();
                        // openDetailOnClick is copied onto the request before the request is sent
                        // again at startIndex with a fresh id.
                        if (this.activity.sortRequest != null) {
                            this.activity.sortRequest.setOpenDetailOnClick(this.activity.openDetailOnClick);
                            this.activity.sortRequest.request(this.activity.startIndex, this.activity.nextRequestId());
                        }
                        return;
                    default:
                        this.activity.onNetworkEvent(event);
                        return;
                }
            }
        }
    }
}
