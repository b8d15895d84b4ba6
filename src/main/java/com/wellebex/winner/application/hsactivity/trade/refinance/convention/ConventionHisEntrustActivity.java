/*
 * Queries historical refinance convention entrusts between two dates entered in the date range
 * layout, using function id 9090.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionHisEntrustQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.RequestSender;

public class ConventionHisEntrustActivity extends TradeWithDateActivity
{
    @Override
    protected boolean loadDataByDate() {
        // Both dates are the text currently in the start and end views, passed to the query
        // unchanged, so this method checks neither their format nor their order; the reply goes to
        // queryHandler.
        this.showProgressDialog();
        final String string = this.startDateView.getText().toString();
        final String string2 = this.endDateView.getText().toString();
        final RefinanceConventionHisEntrustQuery refinanceConventionHisEntrustQuery = new RefinanceConventionHisEntrustQuery();
        refinanceConventionHisEntrustQuery.setBeginDate(string);
        refinanceConventionHisEntrustQuery.setEndDate(string2);
        RequestSender.sendQuery(refinanceConventionHisEntrustQuery, this.queryHandler, true);
        // Returns false after sending, unlike the paged list pages, which return true.
        return false;
    }

    @Override
    public void onWellebexCreate(final Bundle bundle) {
        // functionId and the layout are set before super.onWellebexCreate, so the base setup sees
        // them. menuId is assigned only after super returns.
        this.queryFunctionId = 9090;
        this.setContentView(R.layout.trade_date_query_activity);
        super.onWellebexCreate(bundle);
        this.pageId = "1-21-22-2-9";
    }
}
