/*
 * Reuses STMoneyActivity and changes only the title resource and the request. requestData shows a
 * progress dialog, calls RequestSender.requestMoneyInfo with queryHandler and returns true.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Handler;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.application.hsactivity.trade.stock.STMoneyActivity;

public class MoneyActivity extends STMoneyActivity {

	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(R.string.rr_cxzj);
	}

	@Override
	protected boolean requestData()
    {
        showProgressDialog();
        RequestSender.requestMoneyInfo(queryHandler);
        
        return true;
    }
}
