package com.wellebex.winner.application.hsactivity.trade.base.activity;

/**
 * A row of the account switch list: an account of the history or an open session.
 */
class SessionItem {

	private String account;

	/** The trade type id, as text. */
	private String type;

	private String typeName;

	private String accountName;

	private boolean loggedIn;

	SessionItem(String account, String type, String typeName, boolean loggedIn) {
		this.account = account;
		this.type = type;
		this.typeName = typeName;
		this.loggedIn = loggedIn;
	}

	String getAccount() {
		return account;
	}

	String getType() {
		return type;
	}

	void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	/** The row's text, for example "普通交易 10001001 张三 (已登录)". */
	@Override
	public String toString() {
		return typeName + " " + account + (accountName == null ? "" : " " + accountName)
				+ (loggedIn ? " (已登录)" : "");
	}
}
