/*
 * Asks the list activity to request its quotes again when run.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

class BaseHListRefreshRunnable implements Runnable {
    final AbstractBaseHListActivity activity;

    BaseHListRefreshRunnable(AbstractBaseHListActivity baseHListActivity) {
        this.activity = baseHListActivity;
    }

    @Override
    public void run() {
        this.activity.requestQuote();
    }
}
