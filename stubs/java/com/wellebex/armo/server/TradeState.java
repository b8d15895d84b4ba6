package com.wellebex.armo.server;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the trading server's account database: accounts and passwords, stock accounts per
 * market, money, holdings, today's and earlier entrusts and deals, money flows, allotted numbers
 * and ballots of new issues, bank transfers, held in memory and loaded from
 * the seed files under stubs/ (an init_date of 0 or -N in a seed file means today or N days
 * before), plus the signed-in sessions and the entrust numbering. Its dates are China's (GMT+8),
 * as the app dates its queries.
 */
public class TradeState {

	/** Today, yyyyMMdd in China; {@link StandInServer} reads it anew for each request. */
	public String today = day(0);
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
					row.put("init_date", day(Integer.parseInt(date)));
				}
			}
		}
		for (SeedTable table : new SeedTable[] { entrusts, hisEntrusts }) {
			for (Map<String, String> row : table.rows) {
				lastEntrustNo = Math.max(lastEntrustNo, Integer.parseInt(row.get("entrust_no")));
			}
		}
	}

	/** yyyyMMdd of today plus days, in China (GMT+8). */
	public static String day(int days) {
		Calendar day = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		day.add(Calendar.DAY_OF_MONTH, days);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setTimeZone(day.getTimeZone());
		return format.format(day.getTime());
	}

	/** Stores a new reported (已报) entrust of today under a new entrust_no and returns it. */
	public Map<String, String> report(String fundAccount, String exchangeType, String stockAccount, String code, String name,
			String bs, String bsName, String prop, double price, long amount) {
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("fund_account", fundAccount);
		fields.put("init_date", today);
		fields.put("entrust_no", nextEntrustNo());
		fields.put("entrust_time", new SimpleDateFormat("HHmmss").format(new Date()));
		fields.put("exchange_type", exchangeType);
		fields.put("stock_account", stockAccount);
		fields.put("stock_code", code);
		fields.put("stock_name", name);
		fields.put("entrust_bs", bs);
		fields.put("bs_name", bsName);
		fields.put("entrust_prop", prop);
		fields.put("entrust_price", TradeService.price(price));
		fields.put("entrust_amount", String.valueOf(amount));
		fields.put("business_amount", "0");
		fields.put("business_price", TradeService.price(0));
		fields.put("entrust_status", "2");
		fields.put("status_name", "已报");
		return entrusts.add(fields);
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

	/**
	 * Adds today's money flow of the row (a deal or a transfer: its account, money type, stock and
	 * amount) under the business name, occur signed; post_balance is the money's balance after it.
	 */
	public void flow(Map<String, String> source, String businessName, double occur) {
		Map<String, String> fields = new HashMap<String, String>(source);
		fields.put("money_type", source.containsKey("money_type") ? source.get("money_type") : "0");
		fields.put("init_date", today);
		fields.put("serial_no", nextEntrustNo());
		fields.put("business_name", businessName);
		fields.put("occur_balance", TradeService.money(occur));
		fields.put("post_balance", money(source.get("fund_account"), fields.get("money_type")).get("current_balance"));
		fundFlows.add(fields);
	}

	public List<Map<String, String>> stockAccounts(String fundAccount) {
		return stockAccounts.find("fund_account", fundAccount);
	}
}
