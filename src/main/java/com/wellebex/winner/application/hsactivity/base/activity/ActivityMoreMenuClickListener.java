/*
 * Handles a tap on a bottom-menu button whose tag carries its MenuItem. If the activity's hooks
 * decline the item, it starts a trade or launches the item's action. When the item has no action,
 * it opens the more-menu dialog listing the item's sub-items.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;

import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.util.DataSetHolder;

class ActivityMoreMenuClickListener implements View.OnClickListener {
    final AbstractActivity activity;

    ActivityMoreMenuClickListener(AbstractActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must be a MenuItem, or this cast throws.
        MenuItem mItem = (MenuItem) v.getTag();
        String action = mItem.getAction();
        // The sub-items are stored before the hooks run, so the hooks and the dialog code read
        // this item's list.
        this.activity.moreMenuItems = mItem.getSubItems();
        if (this.activity.myButtomMenuItemClicked(mItem)) {
            return;
        }
        if (this.activity.onMyButtomMenuItemClicked(v, mItem)) {
            return;
        }
        if (action == null || !action.equals("trade")) {
            if (action != null) {
                ActivityLauncher.launch(this.activity, action);
            } else if (this.activity.moreMenuItems != null) {
                this.activity.createMoreMenuDialog();
                this.activity.filterMenuItem(this.activity.moreMenuItems);
                this.activity.setMoreMenuItems(this.activity.moreMenuItems);
                this.activity.showMoreMenuDialog();
            }
        } else {
            DataSetHolder.startTrade(this.activity, mItem.getId());
        }
    }
}
