package com.wellebex.winner.application.hsactivity.trade.base.model;

/**
 * What an order form asks its page's business for: its first data, a code lookup, the available
 * funds, and the like.
 */
public enum EntrustViewAction {
	VIEW_INIT, VIEW_TAB_CHANGED, QUERY_CODE, CODE_LOST_FOCUS, QUERY_AVAILABLE_FUNDS, DATA_GET,
	SPINNER_SELECT, CONVENTION_DATE_CHANGE, CONVENTION_TYPE_CHANGE
}
