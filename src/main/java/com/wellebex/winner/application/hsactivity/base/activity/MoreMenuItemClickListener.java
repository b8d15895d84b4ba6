/*
 * Handles taps in the more-menu grid: the MenuItem at the tapped position is taken from the
 * adapter and, when the view is enabled or missing, the dialog is dismissed before
 * onMyButtomMenuItemClicked runs, so a disabled cell does nothing.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.model.MenuItem;

class MoreMenuItemClickListener implements AdapterView.OnItemClickListener
{
    final AbstractSinglePageHListActivity activity;
	
    MoreMenuItemClickListener(AbstractSinglePageHListActivity activity)
    {
        this.activity = activity;
    }
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        MenuItem menuitem;
        menuitem = (MenuItem) adapterView.getItemAtPosition(i);
        if (view == null || view.isEnabled()) {
            activity.dismissMoreMenu();         
        	activity.onMyButtomMenuItemClicked(view, menuitem);
        }
	}
}
