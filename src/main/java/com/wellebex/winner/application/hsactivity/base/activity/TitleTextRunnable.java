/*
 * Sets the activity's title text view to the given text, and skips this when the activity has no
 * title view.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

class TitleTextRunnable implements Runnable {
    final AbstractActivity activity;
    final String text;

    TitleTextRunnable(AbstractActivity abstractActivity, String str) {
        this.activity = abstractActivity;
        this.text = str;
    }

    @Override
    public void run() {
        if (this.activity.titleTv != null) {
            this.activity.titleTv.setText(this.text);
        }
    }
}
