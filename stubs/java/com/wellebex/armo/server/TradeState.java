package com.wellebex.armo.server;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the trading server's account database: accounts and passwords, stock accounts per
 * market, money, holdings, today's and earlier entrusts and deals, money flows, allotted numbers
 * and ballots of new issues, bank transfers, held in memory and loaded from
 * the seed files under stubs/ (an init_date of 0 or -N in a seed file means today or N days
 * before), plus the signed-in sessions and the entrust numbering.
 */
public class TradeState {

	public final String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
	public final SeedTable accounts = SeedTable.load("accounts.txt");
	public final SeedTable stockAccounts = SeedTable.load("stock_accounts.txt");
	public final SeedTable money = SeedTable.load("money.txt");
	public final SeedTable holdings = SeedTable.load("holdings.txt");
	public final SeedTable entrusts = SeedTable.load("entrusts.txt");
	public final SeedTable deals = SeedTable.load("deals.txt");
	public final SeedTable hisEntrusts = SeedTable.load("his_entrusts.txt");
	public final SeedTable hisDeals = SeedTable.load("his_deals.txt");
	public final SeedTable fundFlows = SeedTable.load("fund_flows.txt");
	public final SeedTable allotments = SeedTable.load("allotments.txt");
	public final SeedTable ballots = SeedTable.load("ballots.txt");
	public final SeedTable bankTransfers = SeedTable.load("bank_transfers.txt");
	/** Signed-in fund accounts and their tokens. */
	public final Map<String, String> sessions = new HashMap<String, String>();
	private int lastEntrustNo;

	public TradeState() {
		for (SeedTable table : new SeedTable[] { entrusts, deals, hisEntrusts, hisDeals, fundFlows, allotments, ballots, bankTransfers }) {
			for (Map<String, String> row : table.rows) {
				String date = row.get("init_date");
				if (date.length() < 8) {
					Calendar day = Calendar.getInstance();
					day.add(Calendar.DAY_OF_MONTH, Integer.parseInt(date));
					row.put("init_date", new SimpleDateFormat("yyyyMMdd").format(day.getTime()));
				}
			}
		}
		for (SeedTable table : new SeedTable[] { entrusts, hisEntrusts }) {
			for (Map<String, String> row : table.rows) {
				lastEntrustNo = Math.max(lastEntrustNo, Integer.parseInt(row.get("entrust_no")));
			}
		}
	}

	public String nextEntrustNo() {
		return String.valueOf(++lastEntrustNo);
	}

	/** The fund account's money row of the currency (0 renminbi), or null. */
	public Map<String, String> money(String fundAccount, String moneyType) {
		return money.first("fund_account", fundAccount, "money_type", moneyType);
	}

	/** The fund account's stock account of the market, or null. */
	public Map<String, String> stockAccount(String fundAccount, String exchangeType) {
		return stockAccounts.first("fund_account", fundAccount, "exchange_type", exchangeType);
	}

	/** The holding of the code in the stock account, or null. */
	public Map<String, String> holding(String fundAccount, String stockAccount, String stockCode) {
		return holdings.first("fund_account", fundAccount, "stock_account", stockAccount, "stock_code", stockCode);
	}

	/** The holding of the row's account and code; a new empty one at the cost price when there is none. */
	public Map<String, String> holdingOf(Map<String, String> source, double costPrice) {
		Map<String, String> holding = holding(source.get("fund_account"), source.get("stock_account"), source.get("stock_code"));
		if (holding == null) {
			Map<String, String> fields = new HashMap<String, String>();
			for (String name : new String[] { "fund_account", "exchange_type", "stock_account", "stock_code", "stock_name" }) {
				fields.put(name, source.get(name));
			}
			fields.put("current_amount", "0");
			fields.put("enable_amount", "0");
			fields.put("frozen_amount", "0");
			fields.put("cost_price", TradeService.price(costPrice));
			holding = holdings.add(fields);
		}
		return holding;
	}

	public List<Map<String, String>> stockAccounts(String fundAccount) {
		return stockAccounts.find("fund_account", fundAccount);
	}
}
