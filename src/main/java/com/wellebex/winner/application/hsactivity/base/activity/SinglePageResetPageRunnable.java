/*
 * Run through runOnUiThread after the reply to a forced sort, scrolling the list back to its first
 * column.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

class SinglePageResetPageRunnable implements Runnable {
    final SinglePageMessageHandler owner;

    SinglePageResetPageRunnable(SinglePageMessageHandler owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        this.owner.activity.hList.scrollToColumn(0);
    }
}
