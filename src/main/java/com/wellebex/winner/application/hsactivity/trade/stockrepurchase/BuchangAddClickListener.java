/*
 * Opens the add screen for the bucang flow once the page's view has a selected contract. It clears
 * the shared selection map, then starts RepurchaseBucangAddActivity for a result with request code
 * 300, passing the contract's market value and exchange type as extras.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.RepurchaseBuchangView;

class BuchangAddClickListener implements View.OnClickListener {
	final RepurchaseBuCangEntrustPage page;
	BuchangAddClickListener(RepurchaseBuCangEntrustPage page){
		this.page = page;
	}
	@Override
	public void onClick(View v) {
		// Taps do nothing until a contract is selected, and the cast requires the page's view to
		// be a RepurchaseBuchangView.
		if (page.view != null
				&& ((RepurchaseBuchangView) page.view).getSelectedContract() != null) {
			if(RepurchaseNormalEntrustPage.selectedAmounts!=null)
				RepurchaseNormalEntrustPage.selectedAmounts.clear();
			Intent i = new Intent();
			i.putExtra("shizhi",
					((RepurchaseBuchangView) page.view).getSelectedContract()
							.getReMarketValue());
			i.putExtra("exchange_type",
					((RepurchaseBuchangView) page.view).getSelectedContract()
					.getExchangeType());
			i.setClass(page, RepurchaseBucangAddActivity.class);
			page.startActivityForResult(i,
					300);
		}
	}

}
