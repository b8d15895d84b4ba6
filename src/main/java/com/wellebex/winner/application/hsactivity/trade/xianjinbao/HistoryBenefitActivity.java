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
    protected boolean requestDataByDate() {
        showProgressDialog();
        // The dates are sent exactly as shown in the edits, with no check on order or format.
        String beginDate = beginDateEdit.getText().toString();
        String endDate = endDateEdit.getText().toString();

        CashProductHisProfitQuery ch = new CashProductHisProfitQuery();
        ch.setBeginDate(beginDate);
        ch.setEndDate(endDate);
        ch.setInfoByParam("ofund_type", "m");
        com.wellebex.winner.net.RequestSender.sendTradeQuery(ch, handler, true);
        return true;
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        emptyMessage = "没有成交记录！";

        // Set before super.onWellebexCreate; dateParams is assigned after it.
        functionId = 28414;
        super.onWellebexCreate(savedInstanceState);
        dateParams = "1-21-17-3";

    }

}
