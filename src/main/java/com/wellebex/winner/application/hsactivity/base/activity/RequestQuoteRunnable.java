/*
 * Runnable that calls requestQuote on the activity; onWellebexCreate posts it to uiHandler to
 * defer the first request.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

class RequestQuoteRunnable implements Runnable
{
    final AbstractSinglePageHListActivity activity;
    
    RequestQuoteRunnable(AbstractSinglePageHListActivity activity)
    {
        this.activity = activity;
    }
    
	@Override
	public void run() {
        activity.requestQuote();	
	}
}
