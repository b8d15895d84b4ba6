/*
 * History list filtered by a date range. loadDataByDate shows a progress dialog and sends the
 * start and end dates from the base class's date views to queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.RequestSender;

public class FundEtcContractHistroyActivity extends TradeWithDateActivity {
    @Override
    protected boolean loadDataByDate() {
        showProgressDialog();
        // The dates are sent as the text in the views, with no format check here.
        RequestSender.queryByDate(this.startDateView.getText().toString(), this.endDateView.getText().toString(), this.queryHandler);
        return true;
    }

    public void onWellebexCreate(Bundle savedInstanceState) {
        super.onWellebexCreate(savedInstanceState);
        // Function and menu ids are assigned after the base setup in super.onWellebexCreate has
        // run.
        this.queryFunctionId = 7453;
        this.pageId = "1-21-15-4";
    }
}
