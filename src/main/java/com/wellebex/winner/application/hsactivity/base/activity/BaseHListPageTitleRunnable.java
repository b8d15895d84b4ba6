/*
 * After each list reply, updates the page controller's page number, page count and hasMore, and
 * shows a message naming the page.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import com.wellebex.winner.util.CommonUtils;

class BaseHListPageTitleRunnable implements Runnable {
    final BaseHListMessageHandler handler;

    BaseHListPageTitleRunnable(BaseHListMessageHandler handler2) {
        this.handler = handler2;
    }

    @Override
    public void run() {
        int targetNumber = this.handler.activity.targetPage;
        String pageString;
        // A targetPage of -1 means the page is derived from startIndex: startIndex 40 with
        // pageSize 20 gives page 3. Otherwise targetPage is shown as it is and also passed to
        // updatePageInfo.
        if (this.handler.activity.targetPage == -1) {
            targetNumber = (this.handler.activity.startIndex / this.handler.activity.pageSize) + 1;
            pageString = "第" + targetNumber + "页";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("第");
            sb.append(this.handler.activity.targetPage);
            sb.append("页");
            pageString = sb.toString();
        }
        this.handler.activity.pageController.updatePageInfo(targetNumber, this.handler.activity.pageCount, this.handler.activity.hasMore);
        CommonUtils.showMessage(pageString);
    }
}
