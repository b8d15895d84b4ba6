/*
 * Paged list of the financing party's available security types (融资人可用券种). onWellebexCreate sets
 * function id 741 and the layout before the base create. Each requestData builds a
 * MarginConventionStockQuery, adds paging parameters, and sends it to queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.specialmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginConventionStockQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * 融资人可用券种
 */
public class SpecialStockQueryActivity extends TradePagingListActivity {

    @Override
    protected boolean requestData() {
        showProgressDialog();
        MarginConventionStockQuery query = new MarginConventionStockQuery();
        // Paging parameters are applied to each new query, so every page request carries the base
        // class's current paging state.
        setPagingParams(query);
        RequestSender.sendQuery(query, queryHandler, true);
        return true;
    }

    @Override
    public void onWellebexCreate(Bundle bundle) {
        queryFunctionId = 741;
        setContentView(R.layout.trade_stocklist_activity);

        super.onWellebexCreate(bundle);

        pageId = "1-21-22-3-4";
    }

}
