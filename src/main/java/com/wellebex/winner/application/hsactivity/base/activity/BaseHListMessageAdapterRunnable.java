/*
 * Run through runOnUiThread after a reply with rows is set on the adapter, so the list redraws
 * with the new page.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

class BaseHListMessageAdapterRunnable implements Runnable {
    final BaseHListMessageHandler handler;

    BaseHListMessageAdapterRunnable(BaseHListMessageHandler handler2) {
        this.handler = handler2;
    }

    @Override
    public void run() {
        this.handler.activity.adapter.notifyDataSetChanged();
    }
}
