/*
 * Run through runOnUiThread after an empty reply fills an adapter that had no data. It redraws the
 * list and clears the dirtyFlag set by scrolling.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

class SinglePageEmptyDataRunnable implements Runnable {
    final SinglePageMessageHandler handler;

    SinglePageEmptyDataRunnable(SinglePageMessageHandler handler2) {
        this.handler = handler2;
    }

    @Override
    public void run() {
        this.handler.activity.dataAdapter.notifyDataSetChanged();
        this.handler.activity.dirtyFlag = false;
    }
}
