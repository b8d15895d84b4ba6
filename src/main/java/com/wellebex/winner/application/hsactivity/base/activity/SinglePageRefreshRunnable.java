/*
 * Tells the single-page activity's data adapter that its contents changed so the list redraws;
 * dataAdapter must be set when this runs.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

class SinglePageRefreshRunnable implements Runnable {
    final AbstractSinglePageHListActivity activity;

    SinglePageRefreshRunnable(AbstractSinglePageHListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        this.activity.dataAdapter.notifyDataSetChanged();
    }
}
