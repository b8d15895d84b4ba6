/*
 * Keeps the tab menu bar, the pager and the four tab activities in step. Selecting a page
 * highlights its menu item and refreshes the matching activity, which is looked up by the letter
 * keys "A" to "D". When scrolling comes to rest on a different page, the soft keyboard of the page
 * left behind is closed and selectedIndex moves to the new page.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.support.v4.view.ViewPager;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;

class StockTabPageChangeListener implements ViewPager.OnPageChangeListener {
    final StockTabActivity outer;

    StockTabPageChangeListener(StockTabActivity stockTabActivity) {
        this.outer = stockTabActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.outer.menuBar.selectItem(position);
        switch (position) {
            // Pages 0 and 3 are list screens refreshed with refreshList, and pages 1 and 2 are
            // entrust screens refreshed with refreshPage. Any other position only updates the menu
            // bar.
            case 0:
                ((TradeAbstractListActivity) this.outer.activityManager.getActivity("A")).refreshList();
                return;
            case 1:
                ((EntrustActivity) this.outer.activityManager.getActivity("B")).refreshPage();
                return;
            case 2:
                ((EntrustActivity) this.outer.activityManager.getActivity("C")).refreshPage();
                return;
            case 3:
                ((TradeAbstractListActivity) this.outer.activityManager.getActivity("D")).refreshList();
                return;
            default:
                return;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 0 is ViewPager.SCROLL_STATE_IDLE, so this runs once the swipe has settled rather than on
        // every selection change.
        if (state == 0) {
            int currentItem = this.outer.viewPager.getCurrentItem();
            if (currentItem != this.outer.selectedIndex) {
                // 页面标识为 "A"、"B"... 与下标对应
                ((AbstractActivity) this.outer.activityManager.getActivity(String.valueOf((char) (this.outer.selectedIndex + 65)))).closeMySoftKeyBoard();
                this.outer.selectedIndex = currentItem;
            }
        }
    }
}
