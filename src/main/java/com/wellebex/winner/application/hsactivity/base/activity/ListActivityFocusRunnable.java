/*
 * Reports the activity's list view to itself as an available focusable view, and does nothing
 * while the list view is not set.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

class ListActivityFocusRunnable implements Runnable {
    final AbstractListActivity activity;

    ListActivityFocusRunnable(AbstractListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        if (this.activity.listView != null) {
            this.activity.listView.focusableViewAvailable(this.activity.listView);
        }
    }
}
