/*
 * Opens the bucang entrust page for a tapped row. The view's tag holds the row index, which moves
 * the activity's shared tradeQuery cursor so that contract_id is read from that row and passed as
 * an extra to RepurchaseBuCangEntrustPage.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.navigation.ActivityLauncher;

class BuchangItemClickListener implements View.OnClickListener {
	final RepurchaseBucangActivity activity;
	BuchangItemClickListener(RepurchaseBucangActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		int index =  (Integer) v.getTag();
		activity.tradeQuery.setIndex(index);
		Intent intent = new Intent();
		intent.putExtra("contract_id", activity.tradeQuery.getInfoByParam("contract_id"));
		intent.setClass(activity,RepurchaseBuCangEntrustPage.class);
		ActivityLauncher.start(activity, intent);
		
	}
}
