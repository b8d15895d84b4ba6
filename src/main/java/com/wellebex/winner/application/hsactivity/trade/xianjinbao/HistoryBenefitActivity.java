/*
 * Lists product history earnings for query 28414 between two dates. loadDataByDate, an override of
 * the date screen, sends the text of the two date fields with ofund_type "m" and directs the reply
 * to queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductHisProfitQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

/**
 * <pre>
 * 类说明：产品历史收益查询
 * </pre>
 * 
 */
public class HistoryBenefitActivity extends TradeWithDateActivity {

    @Override
    protected boolean loadDataByDate() {
        showProgressDialog();
        // Both dates go out as the views' text, with no format check here.
        String beginDate = startDateView.getText().toString();
        String endDate = endDateView.getText().toString();

        CashProductHisProfitQuery ch = new CashProductHisProfitQuery();
        ch.setBeginDate(beginDate);
        ch.setEndDate(endDate);
        // Narrows the query to type "m", the same value the other cash-product list queries send,
        // and always reports true.
        ch.setInfoByParam("ofund_type", "m");
        com.wellebex.winner.network.RequestSender.sendTradeQuery(ch, queryHandler, true);
        return true;
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        emptyMessage = "没有成交记录！";

        // Set before super.onWellebexCreate; pageId is assigned after it.
        queryFunctionId = 28414;
        super.onWellebexCreate(savedInstanceState);
        pageId = "1-21-17-3";

    }

}
