/*
 * Run through runOnUiThread after a reply to the activity's own request, scrolling the page
 * controller back to row 0 so the new page starts at its top.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

class BaseHListMessageClearPageRunnable implements Runnable {
    final BaseHListMessageHandler handler;

    BaseHListMessageClearPageRunnable(BaseHListMessageHandler handler2) {
        this.handler = handler2;
    }

    @Override
    public void run() {
        this.handler.activity.pageController.scrollToRow(0);
    }
}
