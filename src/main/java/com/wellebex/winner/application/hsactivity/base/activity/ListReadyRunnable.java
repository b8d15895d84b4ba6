/*
 * Runnable that sets the activity's listReady flag to true when it runs.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

class ListReadyRunnable implements Runnable
{
    final AbstractListActivity activity;
    
    ListReadyRunnable(AbstractListActivity activity)
    {
        this.activity = activity;
    }
	
    @Override
    public void run() {
        activity.listReady = true;
    }
}
