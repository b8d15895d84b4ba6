/*
 * Paging callback for the table page: for each requested page it sets the position and record
 * count on the page's shared packet, resends it through the page's handler, and updates the list's
 * paging state.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.base.paging.TradeDataCallback;
import com.wellebex.winner.network.RequestSender;

class TablePageDataCallback extends TradeDataCallback {
    final WinnerTradeTablePage page;
    
    TablePageDataCallback(final WinnerTradeTablePage page){
        this.page = page;
    }

    @Override
    protected void onRequestPage(int page, String pageNum, String recordNum) {
        this.page.bindQuery((TradeQuery)null);
        this.page.packet.setInfoByParam("position_str", pageNum);
        this.page.packet.setInfoByParam("request_num", recordNum);
        RequestSender.send(this.page.packet, this.page.mHandler, true);
        this.page.listView.setPageState(page, true, true);
    }

    @Override
    protected void onRefreshFinished() {
        // Ends the pull-to-refresh once loading finishes.
        this.page.listView.finishRefresh();
    }

}
