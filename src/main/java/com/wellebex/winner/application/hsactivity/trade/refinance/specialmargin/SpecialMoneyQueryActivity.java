/*
 * List screen for the financing party's available contract amount (融资人可用合同金额). onWellebexCreate
 * sets function id 740 and the layout before the base create runs. requestData shows progress and
 * sends one MarginConventionMoneyQuery to queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.specialmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginConventionMoneyQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * 融资人可用合同金额
 */
public class SpecialMoneyQueryActivity extends TradeAbstractListActivity {

    @Override
    protected boolean requestData() {
        showProgressDialog();
        RequestSender.sendQuery(new MarginConventionMoneyQuery(), queryHandler, true);
        return true;
    }

    @Override
    public void onWellebexCreate(Bundle bundle) {
        queryFunctionId = 740;
        setContentView(R.layout.trade_stocklist_activity);

        super.onWellebexCreate(bundle);

        // pageId is assigned only after the base create has returned.
        pageId = "1-21-22-3-3";
    }

}
