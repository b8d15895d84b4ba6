/*
 * Forwards row clicks from the HListView to onListItemClick after subtracting the activity's
 * headerOffset from both position and id, so a click at position 3 with an offset of 1 arrives as
 * row 2.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ListItemClickListener implements AdapterView.OnItemClickListener
{
    final AbstractSinglePageHListActivity activity;
	
    ListItemClickListener(AbstractSinglePageHListActivity activity)
    {
        this.activity = activity;
    }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        int pos = position - activity.headerOffset;
        long realid = id - activity.headerOffset;
        activity.onListItemClick((ListView)parent, v, pos,
                realid);
	}
}
