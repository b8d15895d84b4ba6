package com.wellebex.winner.config.function;

/**
 * A function as a trade list shows it; a tab of the trade home is a TradeItem whose tag names
 * the list it shows.
 */
public class TradeItem extends FunctionItem {

	private String tag;

	public TradeItem(String id, String title, String activityClassName,
			String businessClassName, String functionId, String flags) {
		super(id, title, activityClassName, businessClassName, functionId, flags);
	}

	/** A tab: its title and the tag of its list. */
	public TradeItem(String title, String tag) {
		super(null, title, null, null, null, null);
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}
}
