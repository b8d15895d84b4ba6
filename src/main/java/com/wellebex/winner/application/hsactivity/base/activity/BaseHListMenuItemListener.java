/*
 * Forwards a menu-item click to the list activity after dismissing its more menu. There is no
 * enabled check, so every click is passed on, including one with a null view.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;

import com.wellebex.winner.application.hsactivity.base.menu.MenuItemClickListener;
import com.wellebex.winner.model.MenuItem;

class BaseHListMenuItemListener implements MenuItemClickListener {
    final AbstractBaseHListActivity activity;

    BaseHListMenuItemListener(AbstractBaseHListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onMenuItemClick(MenuItem mItem, View v) {
        this.activity.dismissMoreMenu();
        this.activity.onMyButtomMenuItemClicked(v, mItem);
    }
}
