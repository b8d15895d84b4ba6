/*
 * Receives the selection from the add screen and publishes it as the shared
 * RepurchaseNormalEntrustPage.selectedAmounts. It then adds each positive numeric amount to
 * whatever activity.totalAmount already holds.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.EntrustResultCallback;
import com.wellebex.winner.util.CommonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class SelectionCallback implements EntrustResultCallback {
	final RepurchaseNormalAddActivity activity;
	SelectionCallback(RepurchaseNormalAddActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSelectionChanged(HashMap<Integer, String> selectedItems) {
		// The assignment comes before the null check, so a null selection also replaces the shared
		// map with null.
		RepurchaseNormalEntrustPage.selectedAmounts = selectedItems;
		if(RepurchaseNormalEntrustPage.selectedAmounts==null)
			return;
		Iterator<Map.Entry<Integer,String>> it = selectedItems.entrySet().iterator();
		Map.Entry<Integer,String> v;
		while(it.hasNext()){
			v = it.next();
			int key = v.getKey();
			String value = v.getValue();
			// Empty values are skipped, and the first non-numeric value ends the loop while
			// keeping what was already added. Example: visiting "100", then "abc", then "50" adds
			// only 100.
			if(!CommonUtils.isEmpty(value)){
				if (CommonUtils.isNumeric(value)) {
					if(Double.parseDouble(value)>0)
						activity.totalAmount+=Double.parseDouble(value);
				}else{
					return;
				}
			}
		}
	}
}
