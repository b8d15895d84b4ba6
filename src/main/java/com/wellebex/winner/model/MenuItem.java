package com.wellebex.winner.model;

import android.content.Context;

/**
 * One entry of a menu: a bottom-menu button, a grid item or a trade sub-menu. A click opens the
 * function of its action (an id); an item without action shows its sub-items in a grid.
 */
public class MenuItem {

	public String label;

	public int icon;

	private String id;

	private String action;

	private int titleResId;

	private Object data;

	private MenuItem[] subItems;

	public MenuItem(String id, String label, String action, MenuItem[] subItems) {
		this.id = id;
		this.label = label;
		this.action = action;
		this.subItems = subItems;
	}

	/**
	 * A grid item of the quote screens: its title resource, label, icon and the value it selects
	 * (a market type).
	 */
	public MenuItem(int titleResId, String label, int icon, int data) {
		this.titleResId = titleResId;
		this.label = label;
		this.icon = icon;
		this.data = Integer.valueOf(data);
	}

	public String getId() {
		return id;
	}

	public String getAction() {
		return action;
	}

	public MenuItem[] getSubItems() {
		return subItems;
	}

	public int getTitleResId() {
		return titleResId;
	}

	public Object getData() {
		return data;
	}

	/** The label, or the title resource's text when there is no label. */
	public CharSequence getTitle(Context context) {
		return label != null ? label : context.getText(titleResId);
	}
}
