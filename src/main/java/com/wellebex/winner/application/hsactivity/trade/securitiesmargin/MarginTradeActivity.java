/*
 * Acts as the main margin-trading menu: openActivity adds extras, or swaps the page id, before
 * launching through ActivityLauncher. For pages "1-21-9-4-1" and "1-21-9-4-2", a runtime-config
 * state and the presence of a guarantee account decide whether page "1-21-9-4-6" opens instead. On
 * creation, and from the dialog buttons, it sends request 3 and the credit-info request. Both use
 * a MarginTradeHandler bound to this activity.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;
import com.wellebex.winner.network.RequestSender;

/**
 * 融资融券交易
 */
public class MarginTradeActivity  extends TradeMainActivity{
	/**
	 * Receives the replies to request 3 and to the credit-info request sent from this screen.
	 */
	private Handler handler = new MarginTradeHandler(this);

	@Override
	protected void openActivity(String pageId, String title) {
		Intent intent = new Intent();
		intent.putExtra("title", title);
		if (pageId != null) {
			// When openPreviousFunction holds, the page is replaced by "1-21-9-4-6" with dbw_login
			// true; otherwise the original page opens with dbw true. Page "1-21-9-4-2" follows the
			// same pattern with false values.
			if (pageId.equals("1-21-9-4-1")) {
				boolean queryStates = openPreviousFunction();
				if (queryStates) {
					intent.putExtra("dbw_login", true);
					pageId = "1-21-9-4-6";
				} else {
					intent.putExtra("dbw", true);
				}
			} else if (pageId.equals("1-21-9-4-2")) {
				boolean queryStates = openNextFunction();
				if (queryStates) {
					intent.putExtra("dbw_login", false);
					pageId = "1-21-9-4-6";
				} else {
					intent.putExtra("dbw", false);
				}
			} else if (pageId.equals("1-21-9-5-13")) {
				// Each remaining id only adds one extra. Any other id launches with just the
				// title, and a null id skips all mapping and is passed on as is.
				intent.putExtra("page_title","1-21-9-5-13");
			} else if (pageId.equals("1-21-9-5-5")) {
				intent.putExtra("query_type", "0");
			} else if (pageId.equals("1-21-9-5-4")) {
				intent.putExtra("query_type", "1");
			}
		}

		ActivityLauncher.launch(this, pageId,intent);
	}
	public boolean openPreviousFunction() {
		int state = WinnerApplication.getInstance().getRuntimeConfig().getInt("margin_guarantee_submit");
		// True only when the state is 0 or 4 and the current session has no guarantee account. For
		// example, state 4 with an account already set gives false, and so does state 1 without
		// one.
		return (state == 0 || state == 4)&&WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getGuaranteeAccount() == null;
	}
	public boolean openNextFunction() {
		int state = WinnerApplication.getInstance().getRuntimeConfig().getInt("margin_guarantee_back");
		// Same rule as openPreviousFunction, but it reads the margin_guarantee_back state.
		return (state == 0 || state == 4)&& WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getGuaranteeAccount() == null;
	}
	@Override
	public android.content.DialogInterface.OnClickListener getNegativeButtonOnClickListener()
	{
		return new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialoginterface, int i) {
				// The negative button resends request 3 and the positive button re-requests credit
				// info; each then shows a progress dialog.
				RequestSender.send(handler, 3);
				showProgressDialog();
			}
		};
	}
	
    @Override
    public android.content.DialogInterface.OnClickListener getPositiveButtonOnClickListener()
    {
        return new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialoginterface, int i)
            {
            	RequestSender.requestCreditInfo(handler);
                showProgressDialog();
            }
        };
    }
    @Override
    protected boolean onCreateTitleView() {
    	super.onCreateTitleView();
    	// Hides the pop and stock buttons and shows the more button. It returns true whatever the
    	// superclass returned.
    	popButton.setVisibility(View.GONE);
    	stockButton.setVisibility(View.GONE);
    	moreButton.setVisibility(View.VISIBLE);
    	return true; 
    }
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		
		// Each request is sent only when the session lacks the matching data, so if both are
		// already loaded, opening the screen sends nothing.
		if(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getAccountInfo()==null)
    		RequestSender.send(handler, 3);
        if(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getCreditInfo()==null)
		    RequestSender.requestCreditInfo(handler);
	}
}
