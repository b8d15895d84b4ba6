/*
 * Works with SinglePageMessageHandler, which sets headerOffset and scrollBase to the first and
 * last loaded rows. When scrolling leaves that window, this listener picks a new beginIndex,
 * requests quotes and sets dirtyFlag. The empty-reply runnable is what clears that flag.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import com.wellebex.winner.application.widget.HListScrollListener;

// 可见行超出已加载区间时，重新计算起始位置并请求行情
class ScrollSyncListener implements HListScrollListener {
    final AbstractSinglePageHListActivity activity;

    ScrollSyncListener(AbstractSinglePageHListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onScroll(int first, int last) {
        // Example: rows 0 to 29 loaded give headerOffset 0 and scrollBase 29, so a last visible
        // row of 35 triggers a reload. Nothing happens while totalCount is 0.
        if (this.activity.totalCount > 0 && (this.activity.scrollBase < last || this.activity.headerOffset > first)) {
            int newBeginIndex = first;
            // Near the end the window is pinned to the last pageSize rows: totalCount 100,
            // pageSize 30 and first 80 give 70, and the value never goes below 0. Otherwise the
            // window starts columnOffset rows before first, when that stays above 0.
            if (this.activity.pageSize + newBeginIndex > this.activity.totalCount - 1) {
                newBeginIndex = (short) (this.activity.totalCount - this.activity.pageSize);
                if (newBeginIndex < 0) {
                    newBeginIndex = 0;
                }
            } else if (newBeginIndex - this.activity.columnOffset > 0) {
                newBeginIndex -= this.activity.columnOffset;
                int newLastIndex = last - this.activity.columnOffset;
            }
            this.activity.beginIndex = (short) newBeginIndex;
            this.activity.requestQuote();
            this.activity.dirtyFlag = true;
        }
    }
}
