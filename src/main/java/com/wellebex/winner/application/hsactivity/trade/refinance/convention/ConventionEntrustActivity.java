/*
 * Shows a paged list of refinance convention entrusts, querying with function id 9018 on the
 * shared stock list layout.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionEntrustQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;
import com.wellebex.winner.network.RequestSender;

public class ConventionEntrustActivity extends TradePagingListActivity
{
    @Override
    protected boolean requestData() {
        // The progress dialog is shown before sending; setPagingParams puts the list's paging
        // parameters onto the query, and the reply goes to queryHandler.
        showProgressDialog();
        final RefinanceConventionEntrustQuery refinanceConventionEntrustQuery = new RefinanceConventionEntrustQuery();
        this.setPagingParams(refinanceConventionEntrustQuery);
        RequestSender.sendQuery(refinanceConventionEntrustQuery, this.queryHandler, true);
        // Returns true once the request has been handed to RequestSender.
        return true;
    }

    @Override
    public void onWellebexCreate(final Bundle bundle) {
        // functionId and the layout are set before super.onWellebexCreate, so the base setup sees
        // them. menuId is assigned only after super returns.
        this.queryFunctionId = 9018;
        this.setContentView(R.layout.trade_stocklist_activity);
        super.onWellebexCreate(bundle);
        this.pageId = "1-21-22-2-3";
    }
}
