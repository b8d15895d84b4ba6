package com.wellebex.winner.application.hsactivity.base.menu;

import android.view.View;

import com.wellebex.winner.model.MenuItem;

/**
 * Told when an item of a menu grid is clicked.
 */
public interface MenuItemClickListener {

	void onMenuItemClick(MenuItem mItem, View v);
}
