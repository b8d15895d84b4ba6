/*
 * Click listener that calls CreditFinanceObjectActivity.requestData on every click, so the search
 * button reloads the list with the code typed in the box.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;

public class SearchClickListener implements View.OnClickListener {

	private final CreditFinanceObjectActivity owner;

	SearchClickListener(CreditFinanceObjectActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The call reaches a protected method through package access, so this listener must stay
		// in the same package as CreditFinanceObjectActivity.
		owner.requestData();
	}

}
