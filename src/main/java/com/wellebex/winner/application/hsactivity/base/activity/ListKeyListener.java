/*
 * Handles the up and down keys on an AbstractListActivity's quote list to move a page at a time.
 * Only the first press of a key is handled; repeats and key-up events fall through. Reaching the
 * top or bottom row either loads the previous or next page through the activity or shows a
 * boundary hint. scrollingDown records the direction, which ListScrollListener also reads.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.KeyEvent;
import android.view.View;

class ListKeyListener implements View.OnKeyListener
{
    final AbstractListActivity activity;
    
    private int childCount;
    private int itemCount;
    private int selectedPosition;
	
    ListKeyListener(AbstractListActivity activity) {
		this.activity = activity;
        childCount = 0;
        itemCount = 0;
        selectedPosition = 0;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean isProcessed = false;
        
        // Action 1 is KeyEvent.ACTION_UP, so only presses with no repeat get here.
        if (event.getRepeatCount() == 0 && event.getAction() != 1) {
            switch (keyCode) {
                case 19: // KEY_UP
                    childCount = activity.getQuoteList().getChildCount();
                    selectedPosition = activity.getQuoteList().getSelectedItemPosition();

                    activity.scrollingDown = false;
                    
	            if (selectedPosition == 0) { 		                    	
	                if (activity.pageStart == 0) {
	                    activity.showBoundaryHint(activity.scrollingDown);
	                    break;
	                }
	                
	                // From the first row the previous page starts pageSize rows earlier; pageStart
	                // 10 with pageSize 20 gives -10, which is clamped to 0 and then loads nothing.
	                activity.requestStart = (short) (activity.pageStart - activity.pageSize);
                    
	                if (activity.requestStart < 0) {
	                    activity.requestStart = 0;
	                    break;
	                }
	                activity.loadPreviousPage(activity.requestStart, childCount);
	                
	                isProcessed = false;
	            }
                    	                    	                    
                    break;
                case  20: // KEY_DOWN
                    childCount = activity.getQuoteList().getChildCount();
                    itemCount = activity.getQuoteList().getCount();
	            
                    activity.scrollingDown = true;
                    
	            selectedPosition = activity.getQuoteList().getSelectedItemPosition();
	            
	            // At the last row the next page starts right after the rows loaded, so pageStart
	            // 20 with 20 rows and a total of 55 requests from 40; if the rows already end at
	            // the total, only the hint is shown and the key is consumed.
	            if (selectedPosition == itemCount - 1) {
	                if (activity.pageStart + itemCount == activity.getTotalCount()) {
	                    activity.showBoundaryHint(activity.scrollingDown);
	                    isProcessed = true;
	                    break;
	                }
	                activity.requestStart = (short) (activity.pageStart + itemCount);                    	                
	                activity.loadNextPage(activity.requestStart, childCount);	                
	            } 
                	                    	                    
                    break;
                case 21: // KEY_LEFT
                    break;
                case 22: // KEY_RIGHT
                    break;
            }
                
        }
        // true only at the bottom boundary; every other case lets the list handle the key as
        // usual.
        return isProcessed;
	}
}
