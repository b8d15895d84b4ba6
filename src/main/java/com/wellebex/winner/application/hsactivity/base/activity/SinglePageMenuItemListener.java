/*
 * Forwards a menu-item click to the single-page list activity after dismissing its more menu.
 * There is no enabled check, so every click is passed on.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;

import com.wellebex.winner.application.hsactivity.base.menu.MenuItemClickListener;
import com.wellebex.winner.model.MenuItem;

class SinglePageMenuItemListener implements MenuItemClickListener {
    final AbstractSinglePageHListActivity activity;

    SinglePageMenuItemListener(AbstractSinglePageHListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onMenuItemClick(MenuItem item, View view) {
        this.activity.dismissMoreMenu();
        this.activity.onMyButtomMenuItemClicked(view, item);
    }
}
