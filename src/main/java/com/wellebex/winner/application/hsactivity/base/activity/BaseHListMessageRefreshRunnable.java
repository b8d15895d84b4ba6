/*
 * Run through runOnUiThread when an empty reply is set on an adapter that had no data, so the list
 * redraws as empty.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

class BaseHListMessageRefreshRunnable implements Runnable {
    final BaseHListMessageHandler handler;

    BaseHListMessageRefreshRunnable(BaseHListMessageHandler handler2) {
        this.handler = handler2;
    }

    @Override
    public void run() {
        this.handler.activity.adapter.notifyDataSetChanged();
    }
}
