package com.wellebex.winner.application.navigation;

import android.content.Context;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.struct.ActivityStruct;
import com.wellebex.winner.application.struct.BusinessActivityStruct;
import com.wellebex.winner.config.function.TradeItem;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

/**
 * The function registry, read from assets/functions.properties: every screen under its id, the
 * trade home's tabs and lists per account type, the menus and the trade home of each account
 * type. The file itself describes its lines. The app holds one, as its function config.
 */
public class AppInfoManager {

	private static final String CLASS_PREFIX = "com.wellebex.winner.application.";

	private Properties lines = new Properties();

	private HashMap<String, TradeItem> functions = new HashMap<String, TradeItem>();

	public AppInfoManager(Context context) {
		try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("functions.properties"), "UTF-8")) {
			lines.load(reader);
		} catch (IOException e) {
			throw new IllegalStateException("functions.properties", e);
		}
		for (String key : lines.stringPropertyNames()) {
			if (Character.isDigit(key.charAt(0))) {
				String[] f = (lines.getProperty(key) + "|||||").split("\\|", -1);
				functions.put(key, new TradeItem(key, f[0], className(f[1]), className(f[2]),
						f[3].length() == 0 ? null : f[3], f[4]));
			}
		}
	}

	public static AppInfoManager getInstance() {
		return WinnerApplication.getInstance().getFunctionConfig();
	}

	private static String className(String name) {
		return name.length() == 0 ? null : CLASS_PREFIX + name;
	}

	public HashMap<String, TradeItem> getFunctionMap() {
		return functions;
	}

	/** The function's title, or null when the id is not registered. */
	public String getTitle(String id) {
		TradeItem item = functions.get(id);
		return item == null ? null : item.getTitle();
	}

	public boolean isHidden(String id) {
		TradeItem item = functions.get(id);
		return item != null && item.isHidden();
	}

	/** True when the id is registered and not switched off. */
	public boolean isFunctionEnabled(String id) {
		return functions.containsKey(id) && !isHidden(id);
	}

	/** The screen of the id; one with a business class is a BusinessActivityStruct. */
	public ActivityStruct getActivityStruct(String id) {
		TradeItem item = functions.get(id);
		if (item == null) {
			return null;
		}
		if (item.getBusinessClassName() != null) {
			return new BusinessActivityStruct(id, item.getTitle(), item.getActivityClassName(),
					item.getBusinessClassName());
		}
		return new ActivityStruct(id, item.getTitle(), item.getActivityClassName());
	}

	/**
	 * The functions a page lists for the account type ("general", "margin", "futures",
	 * "option"), under a tab's tag or, with a null tag, without tabs. A list given for the
	 * account type wins over one given for every type. A new list on each call; empty if none.
	 */
	public ArrayList<TradeItem> getFunctions(String accountType, String pageId, String tag) {
		String key = pageId + (tag == null ? "" : "." + tag);
		String[] ids = getIds("list." + accountType + "." + key);
		if (ids.length == 0) {
			ids = getIds("list." + key);
		}
		ArrayList<TradeItem> items = new ArrayList<TradeItem>();
		for (String id : ids) {
			if (isFunctionEnabled(id)) {
				items.add(functions.get(id));
			}
		}
		return items;
	}

	/** The tabs of a page for the account type, each with the tag of its list; empty if none. */
	public ArrayList<TradeItem> getTabFunctions(String accountType, String pageId) {
		ArrayList<TradeItem> tabs = new ArrayList<TradeItem>();
		for (String tab : getIds("tabs." + accountType + "." + pageId)) {
			String[] f = tab.split(":");
			tabs.add(new TradeItem(f[1], f[0]));
		}
		return tabs;
	}

	/** The id of the trade home for the account type. */
	public String getTradeHomeId(String accountType) {
		return lines.getProperty("home." + accountType);
	}

	/** A comma-separated line of the file as its items; empty when the key is absent. */
	public String[] getIds(String key) {
		String value = lines.getProperty(key, "").trim();
		return value.length() == 0 ? new String[0] : value.split("\\s*,\\s*");
	}
}
