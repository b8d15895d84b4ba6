/*
 * Moves the pager to the page whose index equals the checked radio item id, so those ids must run
 * from zero in page order.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.widget.RadioGroup;

import com.wellebex.winner.application.hsactivity.info.item.InfoItemCheckedListener;

class StockTabRadioListener implements InfoItemCheckedListener {
    final StockTabActivity outer;

    StockTabRadioListener(StockTabActivity stockTabActivity) {
        this.outer = stockTabActivity;
    }

    @Override
    public void onItemChecked(RadioGroup radioGroup, int checkedId) {
        this.outer.viewPager.setCurrentItem(checkedId);
    }
}
