package com.wellebex.winner.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The open trade sessions, one per account and trade type, and the current one that every trade
 * screen works on.
 */
public class TradeSessionManager {

	private ArrayList<ExchangeManager> sessions = new ArrayList<ExchangeManager>();

	private ExchangeManager currentSession;

	/** The current session, or null when none is open. */
	public ExchangeManager getCurrentSession() {
		return currentSession;
	}

	public List<ExchangeManager> getSessions() {
		return sessions;
	}

	/** Opens a session and makes it current; it replaces an open one of the same account and type. */
	public void addSession(ExchangeManager session) {
		ExchangeManager open = findSession(session.getLoginAccount(), session.getTradeType().getId());
		if (open != null) {
			sessions.remove(open);
		}
		sessions.add(session);
		currentSession = session;
	}

	/** The open session of the account and trade type, or null. */
	public ExchangeManager findSession(String loginAccount, int tradeType) {
		for (ExchangeManager session : sessions) {
			if (session.getLoginAccount().equals(loginAccount)
					&& session.getTradeType().getId() == tradeType) {
				return session;
			}
		}
		return null;
	}

	public void setCurrentSession(ExchangeManager session) {
		currentSession = session;
	}

	/** Closes the session; the last other open one becomes current, or none. */
	public void removeSession(ExchangeManager session) {
		sessions.remove(session);
		if (currentSession == session) {
			currentSession = sessions.isEmpty() ? null : sessions.get(sessions.size() - 1);
		}
	}
}
