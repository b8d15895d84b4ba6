package com.wellebex.armo.server;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the trading server's stock business, worked on {@link TradeState}: sign-in (100),
 * code lookup (200, 217), enable amounts (300 sellable, 301 by entrust_bs), orders (302), cancels
 * (304) and the queries (401 entrusts, 402 deals, 403 holdings, 405 money, 407 stock accounts,
 * 411 earlier deals, 421 earlier entrusts, 404/412 money flow, 308 statement, 406 allotted
 * numbers, 414 ballots, 408 bond holdings, 501/418/1012 bank transfers), which share one
 * table-driven handler.
 */
public class TradeService {

	/** Column titles that list screens show. */
	private static final Map<String, String> TITLES = titles("fund_account", "资金账号", "client_name", "客户姓名", "exchange_type", "交易市场",
			"stock_account", "股东账号", "seat_no", "席位号", "stock_code", "证券代码", "stock_name", "证券名称",
			"stock_type", "证券类别", "last_price", "最新价", "up_limit", "涨停价", "down_limit", "跌停价",
			"init_date", "日期", "entrust_no", "委托编号", "entrust_time", "委托时间", "entrust_bs", "买卖标志",
			"bs_name", "买卖方向", "entrust_prop", "委托属性", "entrust_price", "委托价格", "entrust_amount", "委托数量",
			"business_amount", "成交数量", "business_price", "成交价格", "business_balance", "成交金额",
			"business_time", "成交时间", "entrust_status", "状态代码", "status_name", "委托状态",
			"current_amount", "当前数量", "enable_amount", "可用数量", "frozen_amount", "冻结数量",
			"cost_price", "成本价", "market_value", "市值", "income_balance", "浮动盈亏", "money_type", "币种",
			"current_balance", "资金余额", "enable_balance", "可用资金", "frozen_balance", "冻结资金",
			"fetch_balance", "可取资金", "asset_balance", "总资产",
			"serial_no", "流水号", "business_name", "业务名称", "occur_balance", "发生金额", "post_balance", "剩余金额",
			"begin_no", "起始配号", "allot_amount", "配号数量", "issue_price", "发行价格", "lucky_amount", "中签数量",
			"lucky_balance", "中签金额", "trans_time", "转账时间", "bank_name", "银行名称", "trans_name", "转账类型",
			"trans_status", "转账状态");

	/** A query function: its table and the columns its list shows. */
	private static class Query {
		final SeedTable table;
		final String[] list;

		Query(SeedTable table, String... list) {
			this.table = table;
			this.list = list;
		}
	}

	private final TradeState state;
	private final Map<Integer, Query> queries = new HashMap<Integer, Query>();

	public TradeService(TradeState state) {
		this.state = state;
		queries.put(401, new Query(state.entrusts, "stock_name", "bs_name", "entrust_price", "entrust_amount", "business_amount", "status_name"));
		queries.put(402, new Query(state.deals, "stock_name", "bs_name", "business_price", "business_amount", "business_balance", "business_time"));
		queries.put(403, new Query(state.holdings, "stock_name", "current_amount", "enable_amount", "cost_price", "last_price", "income_balance"));
		queries.put(405, new Query(state.money, "money_type", "current_balance", "enable_balance", "frozen_balance", "market_value", "asset_balance"));
		queries.put(407, new Query(state.stockAccounts, "exchange_type", "stock_account", "seat_no"));
		queries.put(411, new Query(state.hisDeals, "init_date", "stock_name", "bs_name", "business_price", "business_amount", "business_balance"));
		queries.put(421, new Query(state.hisEntrusts, "init_date", "stock_name", "bs_name", "entrust_price", "entrust_amount", "status_name"));
		queries.put(404, new Query(state.fundFlows, "init_date", "business_name", "occur_balance", "post_balance"));
		queries.put(412, new Query(state.fundFlows, "init_date", "business_name", "stock_name", "business_amount", "occur_balance", "post_balance"));
		queries.put(308, new Query(state.fundFlows, "init_date", "business_name", "stock_name", "business_price", "business_amount", "occur_balance"));
		queries.put(406, new Query(state.allotments, "init_date", "stock_name", "stock_code", "begin_no", "allot_amount"));
		queries.put(414, new Query(state.ballots, "init_date", "stock_name", "stock_code", "issue_price", "lucky_amount", "lucky_balance"));
		queries.put(408, new Query(state.holdings, "stock_name", "current_amount", "enable_amount", "cost_price", "last_price", "income_balance"));
		Query transfers = new Query(state.bankTransfers, "init_date", "trans_name", "trans_time", "bank_name", "occur_balance", "trans_status");
		queries.put(501, transfers);
		queries.put(418, transfers);
		queries.put(1012, transfers);
	}

	/** The answer, or null when the function is not one of these. */
	public TablePacket handle(TablePacket request) {
		int function = request.getFunctionId();
		if (function == 100) {
			return login(request);
		}
		if (!queries.containsKey(function) && function != 200 && function != 217 && (function < 300 || function > 302) && function != 304) {
			return null;
		}
		String fundAccount = field(request, "fund_account");
		if (!state.sessions.containsKey(fundAccount)) {
			return error(request, "-1", "请先登录");
		}
		switch (function) {
		case 200:
		case 217:
			return lookup(request);
		case 300:
			return enableAmount(request, fundAccount, "2");
		case 301:
			return enableAmount(request, fundAccount, "1");
		case 302:
			return entrust(request, fundAccount);
		case 304:
			return cancel(request, fundAccount);
		default:
			return query(request, queries.get(function));
		}
	}

	private TablePacket login(TablePacket request) {
		Map<String, String> account = state.accounts.first("fund_account", field(request, "account_content"));
		if (account == null) {
			return error(request, "-51", "账号不存在");
		}
		if (!account.get("password").equals(field(request, "password"))) {
			return error(request, "-52", "密码错误");
		}
		String token = UUID.randomUUID().toString();
		state.sessions.put(account.get("fund_account"), token);
		TablePacket answer = answer(request);
		List<Map<String, String>> markets = state.stockAccounts(account.get("fund_account"));
		if (markets.isEmpty()) {
			markets.add(new HashMap<String, String>());
		}
		for (Map<String, String> market : markets) {
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (String name : new String[] { "fund_account", "client_id", "client_name", "branch_no", "trade_type",
					"futu_account_comm" }) {
				row.put(name, account.get(name));
			}
			for (String name : new String[] { "exchange_type", "stock_account", "seat_no" }) {
				row.put(name, market.containsKey(name) ? market.get(name) : "");
			}
			row.put("init_date", state.today);
			row.put("user_token", token);
			Map<String, String> common = state.accounts.first("client_id", account.get("client_id"), "trade_type", "1");
			if ("3".equals(account.get("trade_type")) && common != null) {
				// a margin account's answer carries the client's common side: the general fund
				// account and its stock account and seat of the market
				Map<String, String> commonMarket = state.stockAccount(common.get("fund_account"), row.get("exchange_type"));
				row.put("fund_account_comm", common.get("fund_account"));
				row.put("stock_account_comm", commonMarket == null ? "" : commonMarket.get("stock_account"));
				row.put("seat_no_comm", commonMarket == null ? "" : commonMarket.get("seat_no"));
			}
			put(answer, row);
		}
		return answer;
	}

	private TablePacket lookup(TablePacket request) {
		Securities.Security security = Securities.get(field(request, "stock_code"));
		if (security == null) {
			return error(request, "-11", "证券代码不存在");
		}
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("stock_code", security.getCode());
		row.put("stock_name", security.getName());
		row.put("exchange_type", security.getExchangeType());
		row.put("stock_type", security.getStockType());
		row.put("last_price", price(security.getLastPrice()));
		row.put("up_limit", price(security.getUpLimit()));
		row.put("down_limit", price(security.getDownLimit()));
		TablePacket answer = answer(request);
		put(answer, row);
		return answer;
	}

	/** Buyable: enable_balance over the price, in whole lots; sellable: the holdings' enable_amount. */
	private TablePacket enableAmount(TablePacket request, String fundAccount, String defaultBs) {
		Securities.Security security = Securities.get(field(request, "stock_code"));
		if (security == null) {
			return error(request, "-11", "证券代码不存在");
		}
		String bs = field(request, "entrust_bs");
		if (bs.length() == 0) {
			bs = field(request, "etst_bs");
		}
		if (bs.length() == 0) {
			bs = defaultBs;
		}
		long amount = 0;
		if ("1".equals(bs)) {
			double price = number(field(request, "entrust_price"));
			if (price <= 0) {
				price = security.getLastPrice();
			}
			Map<String, String> money = state.money(fundAccount, "0");
			long hand = Math.max(1, (long) security.number("hand"));
			if (money != null && price > 0) {
				amount = (long) (number(money.get("enable_balance")) / price / hand) * hand;
			}
		} else {
			String stockAccount = field(request, "stock_account");
			for (Map<String, String> holding : state.holdings.find("fund_account", fundAccount, "stock_code", security.getCode())) {
				if (stockAccount.length() == 0 || stockAccount.equals(holding.get("stock_account"))) {
					amount += (long) number(holding.get("enable_amount"));
				}
			}
		}
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("stock_code", security.getCode());
		row.put("exchange_type", security.getExchangeType());
		row.put("enable_amount", String.valueOf(amount));
		TablePacket answer = answer(request);
		put(answer, row);
		return answer;
	}

	/**
	 * Checks money or holdings, stores the entrust under a new entrust_no and fills it at the last
	 * price when the price reaches it (a market order, entrust_prop other than 0, always does);
	 * otherwise it stays reported with its money or holding frozen.
	 */
	private TablePacket entrust(TablePacket request, String fundAccount) {
		Securities.Security security = Securities.get(field(request, "stock_code"));
		if (security == null) {
			return error(request, "-11", "证券代码不存在");
		}
		String bs = field(request, "entrust_bs");
		if (!"1".equals(bs) && !"2".equals(bs)) {
			return error(request, "-12", "买卖方向错误");
		}
		long amount = (long) number(field(request, "entrust_amount"));
		if (amount <= 0) {
			return error(request, "-13", "委托数量错误");
		}
		String prop = field(request, "entrust_prop");
		boolean market = prop.length() > 0 && !"0".equals(prop);
		double last = security.getLastPrice();
		double price = market ? last : number(field(request, "entrust_price"));
		if (price <= 0) {
			return error(request, "-14", "委托价格错误");
		}
		if (!market && security.getUpLimit() > 0 && (price > security.getUpLimit() + 1e-6 || price < security.getDownLimit() - 1e-6)) {
			return error(request, "-15", "委托价格超出涨跌停范围");
		}
		String exchangeType = field(request, "exchange_type");
		if (exchangeType.length() == 0) {
			exchangeType = security.getExchangeType();
		}
		String stockAccount = field(request, "stock_account");
		if (stockAccount.length() == 0) {
			Map<String, String> account = state.stockAccount(fundAccount, exchangeType);
			if (account == null) {
				return error(request, "-16", "没有该市场的股东账号");
			}
			stockAccount = account.get("stock_account");
		}
		boolean buy = "1".equals(bs);
		if (buy) {
			Map<String, String> money = state.money(fundAccount, "0");
			if (money == null || number(money.get("enable_balance")) < price * amount - 1e-6) {
				return error(request, "-17", "可用资金不足");
			}
		} else {
			Map<String, String> holding = state.holding(fundAccount, stockAccount, security.getCode());
			if (holding == null || number(holding.get("enable_amount")) < amount) {
				return error(request, "-18", "可卖数量不足");
			}
		}
		Map<String, String> entrust = state.report(fundAccount, exchangeType, stockAccount, security.getCode(), security.getName(), bs, buy ? "买入" : "卖出",
				market ? prop : "0", price, amount);
		if (buy ? price >= last - 1e-6 : price <= last + 1e-6) {
			fill(entrust, last);
		} else {
			freeze(entrust, 1);
		}
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("entrust_no", entrust.get("entrust_no"));
		row.put("entrust_status", entrust.get("entrust_status"));
		row.put("status_name", entrust.get("status_name"));
		TablePacket answer = answer(request);
		put(answer, row);
		return answer;
	}

	/** Freezes (sign 1) or releases (sign -1) the money or holding of an open entrust's remainder. */
	void freeze(Map<String, String> entrust, int sign) {
		long amount = (long) (number(entrust.get("entrust_amount")) - number(entrust.get("business_amount")));
		if ("1".equals(entrust.get("entrust_bs"))) {
			Map<String, String> money = state.money(entrust.get("fund_account"), "0");
			double value = sign * number(entrust.get("entrust_price")) * amount;
			money.put("enable_balance", money(number(money.get("enable_balance")) - value));
			money.put("frozen_balance", money(number(money.get("frozen_balance")) + value));
		} else {
			Map<String, String> holding = state.holding(entrust.get("fund_account"), entrust.get("stock_account"), entrust.get("stock_code"));
			holding.put("enable_amount", String.valueOf((long) number(holding.get("enable_amount")) - sign * amount));
			holding.put("frozen_amount", String.valueOf((long) number(holding.get("frozen_amount")) + sign * amount));
		}
	}

	/** Fills the whole entrust at the price: money and holdings move, a deal and its money flow are added. */
	void fill(Map<String, String> entrust, double price) {
		String fundAccount = entrust.get("fund_account");
		long amount = (long) number(entrust.get("entrust_amount"));
		double value = price * amount;
		boolean buy = "1".equals(entrust.get("entrust_bs"));
		Map<String, String> money = state.money(fundAccount, "0");
		Map<String, String> holding = state.holding(fundAccount, entrust.get("stock_account"), entrust.get("stock_code"));
		if (buy) {
			holding = state.holdingOf(entrust, price);
			double held = number(holding.get("current_amount"));
			holding.put("cost_price", price((number(holding.get("cost_price")) * held + value) / (held + amount)));
			holding.put("current_amount", String.valueOf((long) held + amount));
			holding.put("enable_amount", String.valueOf((long) number(holding.get("enable_amount")) + amount));
			value = -value;
		} else {
			long left = (long) number(holding.get("current_amount")) - amount;
			holding.put("current_amount", String.valueOf(left));
			holding.put("enable_amount", String.valueOf((long) number(holding.get("enable_amount")) - amount));
			if (left == 0) {
				state.holdings.rows.remove(holding);
			}
		}
		money.put("current_balance", money(number(money.get("current_balance")) + value));
		money.put("enable_balance", money(number(money.get("enable_balance")) + value));
		entrust.put("business_amount", String.valueOf(amount));
		entrust.put("business_price", price(price));
		entrust.put("entrust_status", "8");
		entrust.put("status_name", "已成");
		Map<String, String> deal = new HashMap<String, String>(entrust);
		deal.put("business_balance", money(price * amount));
		deal.put("business_time", entrust.get("entrust_time"));
		state.flow(state.deals.add(deal), buy ? "证券买入" : "证券卖出", value);
	}

	/** Cancels an open entrust: its status changes and its frozen money or holding is released. */
	private TablePacket cancel(TablePacket request, String fundAccount) {
		Map<String, String> entrust = state.entrusts.first("fund_account", fundAccount, "entrust_no", field(request, "entrust_no"));
		if (entrust == null) {
			return error(request, "-21", "委托不存在");
		}
		if (!cancellable(entrust)) {
			return error(request, "-22", "该委托" + entrust.get("status_name") + "，不能撤单");
		}
		freeze(entrust, -1);
		boolean part = number(entrust.get("business_amount")) > 0;
		entrust.put("entrust_status", part ? "5" : "6");
		entrust.put("status_name", part ? "部撤" : "已撤");
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("entrust_no", entrust.get("entrust_no"));
		TablePacket answer = answer(request);
		put(answer, row);
		return answer;
	}

	/** Not reported, reported or partly filled. */
	private static boolean cancellable(Map<String, String> entrust) {
		String status = entrust.get("entrust_status");
		return "0".equals(status) || "2".equals(status) || "7".equals(status);
	}

	/**
	 * The table's rows matching the request's fields that are also its columns; start_date (or
	 * begin_date) and end_date bound init_date (bank transfers without them: today's);
	 * action_in "1" keeps only cancellable entrusts; 408 keeps only the holdings of bonds; deals
	 * with query_mode "2" are summed per stock and business, bs_name (amount, money, average price).
	 */
	private TablePacket query(TablePacket request, Query query) {
		TablePacket answer = answer(request);
		for (String column : query.table.columns) {
			answer.addColumn(column, TITLES.get(column));
		}
		String start = field(request, "start_date");
		if (start.length() == 0) {
			start = field(request, "begin_date");
		}
		String end = field(request, "end_date");
		if (query.table == state.bankTransfers && start.length() == 0 && end.length() == 0) {
			start = state.today;
			end = state.today;
		}
		boolean bondsOnly = request.getFunctionId() == 408;
		boolean openOnly = query.table == state.entrusts && "1".equals(field(request, "action_in"));
		boolean summary = (query.table == state.deals || query.table == state.hisDeals) && "2".equals(field(request, "query_mode"));
		Map<String, Map<String, String>> sums = new LinkedHashMap<String, Map<String, String>>();
		for (Map<String, String> row : query.table.rows) {
			boolean match = !openOnly || cancellable(row);
			Securities.Security security = bondsOnly ? Securities.get(row.get("stock_code")) : null;
			if (bondsOnly && (security == null || (security.getCodeType() & 0xFF) != 3)) {
				match = false;
			}
			for (String column : query.table.columns) {
				String value = field(request, column);
				if (!column.equals("init_date") && value.length() > 0 && !value.equals(row.get(column))) {
					match = false;
				}
			}
			String date = row.get("init_date");
			if (date != null && (start.length() > 0 && date.compareTo(start) < 0 || end.length() > 0 && date.compareTo(end) > 0)) {
				match = false;
			}
			Map<String, String> sum = summary && match ? sums.get(row.get("stock_code") + row.get("bs_name")) : null;
			if (sum != null) {
				sum.put("business_amount", String.valueOf((long) (number(sum.get("business_amount")) + number(row.get("business_amount")))));
				sum.put("business_balance", money(number(sum.get("business_balance")) + number(row.get("business_balance"))));
				sum.put("business_price", price(number(sum.get("business_balance")) / number(sum.get("business_amount"))));
			} else if (summary && match) {
				sums.put(row.get("stock_code") + row.get("bs_name"), new LinkedHashMap<String, String>(row));
			} else if (match) {
				put(answer, computed(query, row));
			}
		}
		for (Map<String, String> row : sums.values()) {
			put(answer, row);
		}
		for (String column : query.list) {
			answer.addColumn(column, TITLES.get(column));
		}
		int[] list = new int[query.list.length];
		for (int i = 0; i < list.length; i++) {
			list[i] = answer.getColumns().indexOf(query.list[i]);
		}
		answer.setListIndexs(list);
		return answer;
	}

	/** A copy of the row with the fields computed from prices: holdings' value and income, assets. */
	private Map<String, String> computed(Query query, Map<String, String> row) {
		Map<String, String> out = new LinkedHashMap<String, String>(row);
		if (query.table == state.holdings) {
			Securities.Security security = Securities.get(row.get("stock_code"));
			double last = security == null ? number(row.get("cost_price")) : security.getLastPrice();
			double amount = number(row.get("current_amount"));
			out.put("last_price", price(last));
			out.put("market_value", money(last * amount));
			out.put("income_balance", money((last - number(row.get("cost_price"))) * amount));
		} else if (query.table == state.money) {
			double value = 0;
			if ("0".equals(row.get("money_type"))) {
				for (Map<String, String> holding : state.holdings.find("fund_account", row.get("fund_account"))) {
					Securities.Security security = Securities.get(holding.get("stock_code"));
					value += number(holding.get("current_amount")) * (security == null ? number(holding.get("cost_price")) : security.getLastPrice());
				}
			}
			out.put("fetch_balance", row.get("enable_balance"));
			out.put("market_value", money(value));
			out.put("asset_balance", money(number(row.get("current_balance")) + value));
		}
		return out;
	}

	private static TablePacket answer(TablePacket request) {
		TablePacket answer = new TablePacket(request.getSubSystemNo(), request.getFunctionId());
		answer.setErrorNo("0");
		return answer;
	}

	static TablePacket error(TablePacket request, String errorNo, String errorInfo) {
		TablePacket answer = new TablePacket(request.getSubSystemNo(), request.getFunctionId());
		answer.setErrorNo(errorNo);
		answer.setErrorInfo(errorInfo);
		return answer;
	}

	/** A title table from name/title pairs. */
	static Map<String, String> titles(String... pairs) {
		Map<String, String> titles = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			titles.put(pairs[i], pairs[i + 1]);
		}
		return titles;
	}

	/**
	 * An answer of the rows, every field a column titled from titles, its list showing the named
	 * columns (the first ones).
	 */
	static TablePacket listAnswer(TablePacket request, List<Map<String, String>> rows, Map<String, String> titles,
			String... list) {
		TablePacket answer = answer(request);
		int[] indexes = new int[list.length];
		for (int i = 0; i < list.length; i++) {
			indexes[i] = answer.addColumn(list[i], titles.get(list[i]));
		}
		for (Map<String, String> row : rows) {
			answer.appendRow();
			for (Map.Entry<String, String> field : row.entrySet()) {
				answer.addColumn(field.getKey(), titles.get(field.getKey()));
				answer.setInfoByParam(field.getKey(), field.getValue());
			}
		}
		answer.setListIndexs(indexes);
		return answer;
	}

	/** The page after the request's position_str (a row's index from 1) of at most request_num rows, each with its position_str. */
	static List<Map<String, String>> page(TablePacket request, List<Map<String, String>> rows) {
		int from = (int) number(field(request, "position_str"));
		int count = (int) number(field(request, "request_num"));
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (int i = from; i < rows.size() && (count <= 0 || found.size() < count); i++) {
			Map<String, String> row = new LinkedHashMap<String, String>(rows.get(i));
			row.put("position_str", String.valueOf(i + 1));
			found.add(row);
		}
		return found;
	}

	/** Appends the row to the answer, adding its columns with their titles. */
	private static void put(TablePacket answer, Map<String, String> row) {
		answer.appendRow();
		for (Map.Entry<String, String> field : row.entrySet()) {
			answer.addColumn(field.getKey(), TITLES.get(field.getKey()));
			answer.setInfoByParam(field.getKey(), field.getValue());
		}
	}

	/** The request's field, "" when absent. */
	static String field(TablePacket request, String name) {
		request.setIndex(0);
		String value = request.getInfoByParam(name);
		return value == null ? "" : value.trim();
	}

	static double number(String text) {
		try {
			return Double.parseDouble(text);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static String price(double value) {
		return String.format(Locale.US, "%.3f", value);
	}

	static String money(double value) {
		return String.format(Locale.US, "%.2f", value);
	}
}
