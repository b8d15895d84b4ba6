package com.wellebex.winner.model;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.application.base.WinnerApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One trade session: the account that logged in and what the login answer (function 100) told
 * of it, one row per stock account: fund account, client, branch, trade type (1 general,
 * 2 futures, 3 margin, 4 option) and per market (exchange_type) the stock account and seat.
 */
public class ExchangeManager {

	private String loginAccount;

	private String password;

	private TradeType tradeType;

	/** The fields of the login answer's first row. */
	private HashMap<String, String> userInfo = new HashMap<String, String>();

	/** The stock accounts per market, in the answer's order. */
	private LinkedHashMap<String, List<String>> stockAccounts = new LinkedHashMap<String, List<String>>();

	/** The seat of each "market,stock account". */
	private HashMap<String, String> seats = new HashMap<String, String>();

	/** A margin session's common side (see getExchangeManager), null for none. */
	private ExchangeManager common;

	public ExchangeManager(String loginAccount, String password, TablePacket answer) {
		this(loginAccount, password, answer, "");
	}

	/** The session of the answer's accounts whose fields end with side ("": its own, "_comm": the common side). */
	private ExchangeManager(String loginAccount, String password, TablePacket answer, String side) {
		this.loginAccount = loginAccount;
		this.password = password;
		answer.beforeFirst();
		while (answer.nextRow()) {
			if (userInfo.isEmpty()) {
				for (String name : answer.getColumns()) {
					userInfo.put(name, answer.getInfoByParam(name));
				}
			}
			String market = answer.getInfoByParam("exchange_type");
			String account = answer.getInfoByParam("stock_account" + side);
			if (market != null && account != null && account.length() > 0) {
				if (!stockAccounts.containsKey(market)) {
					stockAccounts.put(market, new ArrayList<String>());
				}
				stockAccounts.get(market).add(account);
				seats.put(market + "," + account, answer.getInfoByParam("seat_no" + side));
			}
		}
		if (side.length() > 0) {
			userInfo.put("fund_account", userInfo.get("fund_account" + side));
			userInfo.put("trade_type", "1");
		}
		int type = 1;
		try {
			type = Integer.parseInt(userInfo.get("trade_type"));
		} catch (NumberFormatException e) {
		}
		tradeType = new TradeType(type);
		if (isFutures()) {
			accountInfo = userInfo;
		}
		if (isMargin() && userInfo.get("fund_account_comm") != null) {
			common = new ExchangeManager(loginAccount, password, answer, "_comm");
		}
	}

	/**
	 * The client's common side: of a margin session whose login answer carries it
	 * (fund_account_comm, each market's stock_account_comm and seat_no_comm), the general fund
	 * account and its stock accounts; else the session itself.
	 */
	public ExchangeManager getExchangeManager() {
		return common == null ? this : common;
	}

	/** True while a trade session is open. */
	public static boolean isLoggedIn() {
		return WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession() != null;
	}

	/** Whether a list of trade data reloads when its screen shows again: while logged in. */
	public static boolean shouldRefresh() {
		return isLoggedIn();
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public String getPassword() {
		return password;
	}

	public String getFundAccount() {
		return userInfo.get("fund_account");
	}

	public String getAccountName() {
		return userInfo.get("client_name");
	}

	public String getClientId() {
		return userInfo.get("client_id");
	}

	public String getBranchNo() {
		return userInfo.get("branch_no");
	}

	/** The client's type: "0" (or "" when the login answer doesn't tell) a person, else an institution. */
	public String getClientType() {
		String type = userInfo.get("client_type");
		return type == null ? "" : type;
	}

	/** The login answer's fields (fund_account, client_id, client_name, branch_no, init_date, ...). */
	public HashMap<String, String> getUserInfoMap() {
		return userInfo;
	}

	public TradeType getTradeType() {
		return tradeType;
	}

	public boolean isGeneral() {
		return tradeType.getId() == 1;
	}

	public boolean isFutures() {
		return tradeType.getId() == 2;
	}

	public boolean isMargin() {
		return tradeType.getId() == 3;
	}

	public boolean isOption() {
		return tradeType.getId() == 4;
	}

	/** "general", "futures", "margin" or "option": the key of the account type's menus and lists. */
	public String getAccountType() {
		return isFutures() ? "futures" : isMargin() ? "margin" : isOption() ? "option" : "general";
	}

	/** Row 0 the market of each stock account, row 1 the account. */
	public CharSequence[][] getStockAccounts() {
		ArrayList<String> markets = new ArrayList<String>();
		ArrayList<String> accounts = new ArrayList<String>();
		for (String market : stockAccounts.keySet()) {
			for (String account : stockAccounts.get(market)) {
				markets.add(market);
				accounts.add(account);
			}
		}
		return new CharSequence[][] { markets.toArray(new String[0]), accounts.toArray(new String[0]) };
	}

	public LinkedHashMap<String, List<String>> getStockAccountMap() {
		return stockAccounts;
	}

	/** The first stock account of the session, or null. */
	public String getStockAccount() {
		CharSequence[][] accounts = getStockAccounts();
		return accounts[1].length == 0 ? null : accounts[1][0].toString();
	}

	/** The market's stock account at the index, or null. */
	public String getStockAccount(String exchangeType, int index) {
		List<String> accounts = stockAccounts.get(exchangeType);
		return accounts == null || index >= accounts.size() ? null : accounts.get(index);
	}

	public String getSeatNo(String exchangeType, String stockAccount) {
		return seats.get(exchangeType + "," + stockAccount);
	}

	/**
	 * The account's money changed (a transfer was answered). The session keeps no money of its
	 * own: each screen asks it (405) when it shows, so there is nothing here to load again.
	 */
	public void refreshFundInfo() {
	}

	/** The guarantee (common) fund account of a margin session, once known; else null. */
	private String guaranteeAccount;

	/**
	 * The account info: a futures session's is its login answer (with its strait trading account,
	 * futu_account_comm), a margin session's the answer of function 3; null until it arrives.
	 */
	private HashMap<String, String> accountInfo;

	/** The credit info answer (705) of a margin session; null until it arrives. */
	private HashMap<String, String> creditInfo;

	public String getGuaranteeAccount() {
		return guaranteeAccount;
	}

	public void setGuaranteeAccount(String guaranteeAccount) {
		this.guaranteeAccount = guaranteeAccount;
	}

	public HashMap<String, String> getAccountInfo() {
		return accountInfo;
	}

	public void setAccountInfo(HashMap<String, String> accountInfo) {
		this.accountInfo = accountInfo;
	}

	public HashMap<String, String> getCreditInfo() {
		return creditInfo;
	}

	public void setCreditInfo(HashMap<String, String> creditInfo) {
		this.creditInfo = creditInfo;
	}

	/** The unit of each strait contract (contract_code to unit_name, function 1510); null until read. */
	public HashMap<String, String> contractUnits;

	public void putContractUnit(String contractCode, String unitName) {
		if (contractUnits == null) {
			contractUnits = new HashMap<String, String>();
		}
		contractUnits.put(contractCode, unitName);
	}

	/** The contract's unit, or null. */
	public String getContractUnit(String contractCode) {
		return contractUnits == null ? null : contractUnits.get(contractCode);
	}

	/** Whether the code is one of the strait contracts read. */
	public boolean isValidContract(String contractCode) {
		return contractUnits != null && contractUnits.containsKey(contractCode);
	}

	/** The account's trade type: its id is the login answer's trade_type. */
	public static class TradeType {

		private int id;

		public TradeType(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}
	}

	// ---- the session's bank accounts (the agency transfer plan)

	private BankInfo[] bankList;

	/** The bank accounts, alike for every kind of transfer; null until they are loaded. */
	public BankInfo[] getBankList(int type) {
		return bankList;
	}

	/** The banks' names in the list's order; none until it is loaded. */
	public String[] getBankNames(int type) {
		String[] names = new String[bankList == null ? 0 : bankList.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = bankList[i].getBankName();
		}
		return names;
	}

	public void setBankList(BankInfo[] bankList) {
		this.bankList = bankList;
	}
}
