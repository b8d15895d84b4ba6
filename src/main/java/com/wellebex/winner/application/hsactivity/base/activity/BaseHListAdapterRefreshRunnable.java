/*
 * Tells the list activity's adapter that its data changed so the list redraws; the adapter must be
 * set when this runs.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

class BaseHListAdapterRefreshRunnable implements Runnable {
    final AbstractBaseHListActivity activity;

    BaseHListAdapterRefreshRunnable(AbstractBaseHListActivity baseHListActivity) {
        this.activity = baseHListActivity;
    }

    @Override
    public void run() {
        this.activity.adapter.notifyDataSetChanged();
    }
}
