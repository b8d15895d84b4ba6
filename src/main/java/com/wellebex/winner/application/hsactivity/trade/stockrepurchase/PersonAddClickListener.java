/*
 * Starts RepurchaseNormalAddActivity for a result with request code 300, reading from a
 * RepurchasePersonEntrustPage. It passes the product kind's days and code plus the page's srpKind,
 * but only once the view has a product kind.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.content.Intent;
import android.view.View;

class PersonAddClickListener implements View.OnClickListener {
	final RepurchasePersonEntrustPage page;
	PersonAddClickListener(RepurchasePersonEntrustPage page){
		this.page = page;
	}
	@Override
	public void onClick(View v) {
		if (page.view != null && page.view.getProductKind() != null) {
			Intent intent = new Intent();
			intent.putExtra("srp_kind_days", page.view.getProductKind().getSrpKindDays());
			intent.putExtra("srp_kind", page.srpKind);
			intent.putExtra("srp_kind_code", page.view.getProductKind().getSrpKindCode());
			intent.setClass(page, RepurchaseNormalAddActivity.class);
			page.startActivityForResult(intent,
					300);
		}
	}
}
