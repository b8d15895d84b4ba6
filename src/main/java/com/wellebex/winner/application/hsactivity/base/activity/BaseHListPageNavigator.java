/*
 * Moves the list one page back or forward by setting beginIndex and requesting quotes. startIndex
 * stays unchanged until the reply arrives and the message handler copies beginIndex into it.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import com.wellebex.winner.application.widget.PageNavigationListener2;
import com.wellebex.winner.util.CommonUtils;

class BaseHListPageNavigator implements PageNavigationListener2 {
    final AbstractBaseHListActivity activity;

    BaseHListPageNavigator(AbstractBaseHListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onPrevPage() {
        if (this.activity.startIndex == 0) {
            // On the first page with a sort column chosen, going back clicks that column's header
            // to change the sort, instead of only reporting the first page.
            if (this.activity.sortField == 0 || this.activity.sortHeaderIndex == 0) {
                CommonUtils.showMessage("已经是第一页");
            } else {
                this.activity.pageController.getColumnView(this.activity.sortHeaderIndex).performClick();
                CommonUtils.showMessage("切换排序");
            }
            this.activity.pageController.stopLoading();
            return;
        }
        // Example: startIndex 40 with pageSize 20 gives beginIndex 20.
        this.activity.beginIndex = (short) (this.activity.startIndex - this.activity.pageSize);
        this.activity.onPageUp();
        this.activity.requestQuote();
    }

    @Override
    public void onNextPage() {
        // No request is sent here, so the loading indicator is stopped directly.
        if (!this.activity.hasMore) {
            CommonUtils.showMessage("已经是最后一页了");
            this.activity.pageController.stopLoading();
            return;
        }
        this.activity.beginIndex = (short) (this.activity.startIndex + this.activity.pageSize);
        this.activity.onPageDown();
        this.activity.requestQuote();
    }
}
