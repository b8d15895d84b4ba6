/*
 * Passes a tap on a list row to the activity. The row's MenuItem is looked up by position, the
 * more menu is dismissed, and the item goes to onMyButtomMenuItemClicked.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.model.MenuItem;

class BaseHListItemClickListener implements AdapterView.OnItemClickListener {
    final AbstractBaseHListActivity activity;

    BaseHListItemClickListener(AbstractBaseHListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int arg2, long arg3) {
        MenuItem item = (MenuItem) adapterView.getItemAtPosition(arg2);
        // A null view is treated as enabled, and taps on disabled rows are dropped.
        if (view == null || view.isEnabled()) {
            this.activity.dismissMoreMenu();
            this.activity.onMyButtomMenuItemClicked(view, item);
        }
    }
}
