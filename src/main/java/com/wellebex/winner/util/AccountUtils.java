package com.wellebex.winner.util;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.ExchangeManager;

import java.util.ArrayList;
import java.util.Map;

/**
 * The current trade account (session) as the screens ask about it: its trade type, its stock
 * accounts per exchange, its session values and the risk assessment flag.
 */
public class AccountUtils {

	/** The logged-in account the screens trade with, or null. */
	public static ExchangeManager getCurrentAccount() {
		return WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession();
	}

	public static boolean hasCurrentSession() {
		return getCurrentAccount() != null;
	}

	public static boolean isLoggedIn() {
		return ExchangeManager.isLoggedIn();
	}

	public static boolean isGeneralTrade() {
		return getCurrentAccount().isGeneral();
	}

	public static boolean isNormalAccount() {
		return isGeneralTrade();
	}

	public static boolean isMarginTrade() {
		return getCurrentAccount().isMargin();
	}

	public static boolean isMarginAccount() {
		return isMarginTrade();
	}

	/**
	 * The session's values: the login answer's fields, and what screens keep there while it lasts
	 * (e.g. "corp_valid_flag").
	 */
	public static Map<String, String> getSessionParams() {
		return getCurrentAccount().getUserInfoMap();
	}

	/** The risk assessment values of the session: "corp_valid_flag" among them. */
	public static Map<String, String> getRiskAssessmentInfo() {
		return getSessionParams();
	}

	public static boolean hasRiskAssessmentInfo() {
		return hasCurrentSession() && getSessionParams().get("corp_valid_flag") != null;
	}

	/**
	 * corp_valid_flag "0" is a valid assessment (or the user chose to go on without one); "1" is
	 * expired and "2" never assessed.
	 */
	public static boolean isRiskAssessmentValid() {
		return hasCurrentSession() && "0".equals(getSessionParams().get("corp_valid_flag"));
	}

	/** The account's e-contract switch: user info "contract_flag" is "1". */
	public static boolean isContractFlagEnabled() {
		return "1".equals(getSessionParams().get("contract_flag"));
	}

	/** The stock accounts of an exchange type, in the session's order. */
	public static ArrayList<String> getStockAccounts(String exchangeType) {
		ArrayList<String> accounts = new ArrayList<String>();
		CharSequence[][] all = getCurrentAccount().getStockAccounts();
		for (int i = 0; all != null && i < all[0].length; i++) {
			if (all[0][i].toString().equals(exchangeType)) {
				accounts.add(all[1][i].toString());
			}
		}
		return accounts;
	}

	/** The first stock account of an exchange type, or null when there is none. */
	public static String getStockAccount(String exchangeType) {
		ArrayList<String> accounts = getStockAccounts(exchangeType);
		return accounts.isEmpty() ? null : accounts.get(0);
	}

	/** A stock account labelled with its exchange: "A123456" gives "沪A-A123456". */
	public static String formatAccount(String account) {
		CharSequence[][] all = getCurrentAccount().getStockAccounts();
		for (int i = 0; all != null && i < all[0].length; i++) {
			if (all[1][i].toString().equals(account)) {
				return CommonUtils.getExchangeName(all[0][i]) + "-" + account;
			}
		}
		return account;
	}

	/** The account of a labelled item: "沪A-A123456" gives "A123456". */
	public static String parseAccount(String item) {
		return CommonUtils.stripExchangeName(item);
	}
}
