/*
 * Handles a tap on a menu item for an AbstractActivity. It closes the more-menu dialog and offers
 * the item to the activity's two click hooks. Only if neither hook takes the item does it start a
 * trade or launch the item's action.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;

import com.wellebex.winner.application.hsactivity.base.menu.MenuItemClickListener;
import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.util.DataSetHolder;

class ActivityMenuItemListener implements MenuItemClickListener {
    final AbstractActivity activity;

    ActivityMenuItemListener(AbstractActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onMenuItemClick(MenuItem mItem, View v) {
        // A null view counts as enabled, so calls made without a view still run. A tap on a
        // disabled view is ignored.
        if (v == null || v.isEnabled()) {
            this.activity.dismissMoreMenuDialog();
            String action = mItem.getAction();
            if (!this.activity.myButtomMenuItemClicked(mItem) && !this.activity.onMyButtomMenuItemClicked(v, mItem)) {
                // An action of "trade" goes to DataSetHolder.startTrade with the item id. Any
                // other non-null action is launched by name, and a null action does nothing.
                if (action == null || !action.equals("trade")) {
                    if (action != null) {
                        ActivityLauncher.launch(this.activity, action);
                        return;
                    }
                    return;
                }
                DataSetHolder.startTrade(this.activity, mItem.getId());
            }
        }
    }
}
