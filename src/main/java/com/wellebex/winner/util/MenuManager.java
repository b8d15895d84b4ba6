package com.wellebex.winner.util;

import android.content.Context;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.navigation.AppInfoManager;
import com.wellebex.winner.application.navigation.BottomMenuConfig;
import com.wellebex.winner.model.MenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The menus of the function registry ("menu." lines): the trade sub-menus of each account type,
 * in the order a swipe walks them, and the grids of the home's bottom items.
 */
public class MenuManager {

	private static MenuManager instance = new MenuManager();

	public static MenuManager getInstance() {
		return instance;
	}

	/** The sub-menus under the key (an account type or a menu id); empty if none. */
	public ArrayList<MenuItem> getSubMenus(String key) {
		ArrayList<MenuItem> items = new ArrayList<MenuItem>();
		for (String id : AppInfoManager.getInstance().getIds("menu." + key)) {
			items.add(createItem(id));
		}
		return items;
	}

	/**
	 * A menu item for the id, titled from the registry. One with sub-menus has no action, so a
	 * click shows them as a grid; any other opens its id. An "@name" id is a quote screen's item,
	 * titled by the string resource of that name, which the screen's click hook knows it by.
	 */
	public MenuItem createItem(String id) {
		if (id.startsWith("@")) {
			Context app = WinnerApplication.getInstance();
			return new MenuItem(app.getResources().getIdentifier(id.substring(1), "string", app.getPackageName()),
					null, 0, 0);
		}
		ArrayList<MenuItem> subMenus = getSubMenus(id);
		return new MenuItem(id, AppInfoManager.getInstance().getTitle(id),
				subMenus.isEmpty() ? id : null,
				subMenus.isEmpty() ? null : subMenus.toArray(new MenuItem[0]));
	}

	/** The trade screens' bottom menu (group 2 of the bottom menu config). */
	public static List<MenuItem> getBottomMenus(String accountType) {
		return new ArrayList<MenuItem>(Arrays.asList(BottomMenuConfig.getInstance().getGroup(2).items));
	}
}
