package com.wellebex.winner.application.navigation;

import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.util.MenuManager;

/**
 * The bottom menus, by group ("bottom.N" lines of the function registry): group 1 is the home's
 * (quotes, news, trade), group 2 the trade screens', group 3 the trade screens' alternate menu.
 */
public class BottomMenuConfig {

	/** The menu style (config "bottom_menu_style"); with style 2 the trade home uses the groups. */
	public static int style;

	private static BottomMenuConfig instance;

	public static BottomMenuConfig getInstance() {
		if (instance == null) {
			instance = new BottomMenuConfig();
		}
		return instance;
	}

	/** The group's items; an absent group has none. */
	public MenuGroup getGroup(int index) {
		MenuGroup group = new MenuGroup();
		String[] ids = AppInfoManager.getInstance().getIds("bottom." + index);
		group.items = new MenuItem[ids.length];
		for (int i = 0; i < ids.length; i++) {
			group.items[i] = MenuManager.getInstance().createItem(ids[i]);
		}
		return group;
	}

	/** One group of bottom-menu items. */
	public static class MenuGroup {
		public MenuItem[] items;
	}
}
