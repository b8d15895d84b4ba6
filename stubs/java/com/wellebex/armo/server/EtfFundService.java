package com.wellebex.armo.server;

import static com.wellebex.armo.server.TradeService.field;
import static com.wellebex.armo.server.TradeService.listAnswer;
import static com.wellebex.armo.server.TradeService.money;
import static com.wellebex.armo.server.TradeService.number;
import static com.wellebex.armo.server.TradeService.titles;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the trading server's ETF and fund business, worked on {@link TradeState}
 * (sessions, money, holdings, entrusts) and its own seed files: the ETFs (etf_codes.txt:
 * etf_status 1 in its offering, else listed; etf_kind 2 a currency ETF) and their components
 * (etf_components.txt); the funds (fund_quotes.txt: fund_status 1 in its offering), the fund
 * companies (fund_companies.txt), the clients' accounts at them (fund_accounts.txt), their fund
 * shares (fund_shares.txt) and fund orders (fund_entrusts.txt), the clients' data and rights
 * (clients.txt) and their reserved cash (fund_reserves.txt).
 * ETF functions: 6304 the ETFs (paged by position_str); orders kept as entrusts that stay
 * reported with their money or holding frozen: 302 with entrust_prop "N" (认购) and 9835 (现金认购)
 * of an ETF in its offering at its net value, 9837 (股份换购: shares of one of its components),
 * 7701 (申购, at the net value) and 7702 (赎回) of whole units of a listed ETF, 28526 (货币申购: a
 * sum of money) and 28527 (货币赎回) of a currency ETF; lists 9836 (现金认购), 9838 (股份换购) and
 * 28529 (货币赎回); cancels 28430, 28431 and 28528 release what the order froze.
 * Fund functions: 7400 quotes, 7402 order (1 认购 and 2 申购 of money, at least the minimum of the
 * client's type, 3 赎回 of shares; an account at the fund's company needed), 7403 today's orders,
 * 7404 cancel, 7453 orders by date, 7405 opening an account at a company (the card given must be
 * the client's), 7406 the accounts, 415 the client's data, 7478 adding a right, 28594 the
 * e-contract rights, 7477 and 7475 (without a fund_code) the reserved cash.
 */
public class EtfFundService {

	private static final Map<String, String> TITLES = titles("stock_code", "证券代码", "stock_name", "证券名称", "status_name", "状态", "nav", "净值",
			"min_unit", "申赎单位", "entrust_no", "委托编号", "bs_name", "业务类型", "entrust_price", "委托价格",
			"entrust_amount", "委托数量", "entrust_balance", "委托金额", "fund_code", "基金代码", "fund_name", "基金名称",
			"fund_company", "基金公司", "company_name", "公司名称", "business_name", "业务名称", "allot_no", "申请编号",
			"init_date", "日期", "fund_account_no", "基金账号", "open_date", "开户日期", "ofcash_balance", "预留资金");

	private static final List<Integer> FUNCTIONS = Arrays.asList(6304, 302, 9835, 9837, 7701, 7702, 28526, 28527,
			9836, 9838, 28529, 28430, 28431, 28528, 7400, 7402, 7403, 7404, 7453, 7405, 7406, 415, 7478, 28594, 7477, 7475);

	private final TradeState state;
	private final SeedTable etfs = SeedTable.load("etf_codes.txt");
	private final SeedTable components = SeedTable.load("etf_components.txt");
	private final SeedTable funds = SeedTable.load("fund_quotes.txt");
	private final SeedTable companies = SeedTable.load("fund_companies.txt");
	private final SeedTable fundAccounts = SeedTable.load("fund_accounts.txt");
	private final SeedTable fundShares = SeedTable.load("fund_shares.txt");
	private final SeedTable fundEntrusts = SeedTable.load("fund_entrusts.txt");
	private final SeedTable clients = SeedTable.load("clients.txt");
	private final SeedTable reserves = SeedTable.load("fund_reserves.txt");
	private int lastAllotNo;

	/** Dates the seeds give relative to today (0, -N) become dates. */
	public EtfFundService(TradeState state) {
		this.state = state;
		for (Map<String, String> row : fundEntrusts.rows) {
			if (row.get("init_date").length() < 8) {
				row.put("init_date", TradeState.day((int) number(row.get("init_date"))));
			}
			lastAllotNo = Math.max(lastAllotNo, (int) number(row.get("allot_no")));
		}
	}

	/** The answer, or null when the request is not one of these. */
	public TablePacket handle(TablePacket request) {
		int function = request.getFunctionId();
		if (request.getSubSystemNo() != 103 || !FUNCTIONS.contains(function)
				|| function == 302 && !"N".equals(field(request, "entrust_prop"))
				|| function == 7475 && field(request, "fund_code").length() > 0) {
			return null;
		}
		String fundAccount = field(request, "fund_account");
		if (!state.sessions.containsKey(fundAccount)) {
			return TradeService.error(request, "-1", "请先登录");
		}
		Map<String, String> client = clients.first("fund_account", fundAccount);
		switch (function) {
		case 302:
		case 9835:
		case 9837:
		case 7701:
		case 7702:
		case 28526:
		case 28527:
			return etfEntrust(request, fundAccount);
		case 6304:
			return page(request, etfs.rows, "stock_code", "stock_name", "status_name", "nav", "min_unit");
		case 9836:
			return rows(request, etfEntrusts(request, fundAccount, "现金认购"), ETF_LIST);
		case 9838:
			return rows(request, etfEntrusts(request, fundAccount, "股份换购"), ETF_LIST);
		case 28529:
			return rows(request, etfEntrusts(request, fundAccount, "货币赎回"), ETF_LIST);
		case 28430:
			return cancelEtf(request, fundAccount, "现金认购");
		case 28431:
			return cancelEtf(request, fundAccount, "股份换购");
		case 28528:
			return cancelEtf(request, fundAccount, "货币赎回");
		case 7400:
			String code = field(request, "fund_code");
			return rows(request, code.length() == 0 ? funds.rows : funds.find("fund_code", code), "fund_code", "fund_name",
					"nav", "fund_company");
		case 7402:
			return fundEntrust(request, fundAccount, client);
		case 7403:
			return rows(request, fundEntrusts.find("fund_account", fundAccount, "init_date", state.today), FUND_LIST);
		case 7404:
			return cancelFund(request, fundAccount);
		case 7453:
			return rows(request, byDate(request, fundEntrusts.find("fund_account", fundAccount)), "init_date", "fund_name",
					"business_name", "entrust_balance", "entrust_amount", "status_name");
		case 7405:
			return openAccount(request, fundAccount, client);
		case 7406:
			return rows(request, fundAccounts.find("fund_account", fundAccount), "fund_company", "fund_account_no", "open_date");
		case 7477:
		case 7475:
			return reserve(request, fundAccount, function == 7475);
		default:
			if (client == null) {
				return TradeService.error(request, "-32", "没有客户资料");
			}
			if (function == 7478) {
				String tag = field(request, "client_rights");
				if (!client.get("client_rights").contains(tag)) {
					client.put("client_rights", client.get("client_rights") + tag);
				}
			}
			return rows(request, Collections.singletonList(client), "client_name", "client_rights");
		}
	}

	private static final String[] ETF_LIST = { "stock_name", "bs_name", "entrust_price", "entrust_amount", "entrust_no", "status_name" };

	private static final String[] FUND_LIST = { "fund_name", "business_name", "entrust_balance", "entrust_amount", "allot_no", "status_name" };

	/** An ETF order: checked by its function, then kept as a reported entrust with its money or holding frozen. */
	private TablePacket etfEntrust(TablePacket request, String fundAccount) {
		int function = request.getFunctionId();
		Map<String, String> etf = etfs.first("stock_code", field(request, "stock_code"));
		if (etf == null) {
			return TradeService.error(request, "-41", "不是ETF代码");
		}
		boolean offering = "1".equals(etf.get("etf_status"));
		boolean currency = "2".equals(etf.get("etf_kind"));
		if ((function == 302 || function == 9835) != offering) {
			return TradeService.error(request, "-42", offering ? "该ETF在认购期，不能申购赎回" : "该ETF不在认购期");
		}
		if ((function == 28526 || function == 28527) != currency) {
			return TradeService.error(request, "-43", currency ? "货币ETF请用货币ETF申购赎回" : "不是货币ETF");
		}
		double nav = number(etf.get("nav"));
		long amount = (long) number(field(request, "entrust_amount"));
		long unit = (long) number(etf.get("min_unit"));
		if (function == 28526) {
			amount = (long) (number(field(request, "entrust_balance")) / nav);
		} else if (function != 9837 && (amount <= 0 || amount % unit != 0)) {
			return TradeService.error(request, "-44", "委托数量须为" + unit + "的整数倍");
		}
		if (amount <= 0) {
			return TradeService.error(request, "-13", "委托数量错误");
		}
		String[] names = { "", "认购", "现金认购", "股份换购", "申购", "赎回", "货币申购", "货币赎回" };
		String name = names[Arrays.asList(0, 302, 9835, 9837, 7701, 7702, 28526, 28527).indexOf(function)];
		Map<String, String> fields = new HashMap<String, String>(etf);
		fields.put("exchange_type", etf.get("exchange_type"));
		fields.put("stock_account", field(request, "stock_account"));
		if (function == 9837) {
			Map<String, String> component = components.first("etf_code", etf.get("stock_code"), "stock_code",
					field(request, "component_code"));
			if (component == null) {
				return TradeService.error(request, "-45", "不是该ETF的成份股");
			}
			fields.putAll(component);
			fields.put("stock_account", field(request, "component_stock_account"));
		}
		String stockAccount = fields.get("stock_account");
		if (stockAccount.length() == 0 || state.stockAccounts.first("fund_account", fundAccount, "stock_account", stockAccount) == null) {
			Map<String, String> account = state.stockAccount(fundAccount, fields.get("exchange_type"));
			if (account == null) {
				return TradeService.error(request, "-16", "没有该市场的股东账号");
			}
			fields.put("stock_account", account.get("stock_account"));
		}
		boolean buy = function == 302 || function == 9835 || function == 7701 || function == 28526;
		if (buy) {
			Map<String, String> money = state.money(fundAccount, "0");
			if (money == null || number(money.get("enable_balance")) < nav * amount - 1e-6) {
				return TradeService.error(request, "-17", "可用资金不足");
			}
		} else {
			Map<String, String> holding = state.holding(fundAccount, fields.get("stock_account"), fields.get("stock_code"));
			if (holding == null || number(holding.get("enable_amount")) < amount) {
				return TradeService.error(request, "-18", "可用数量不足");
			}
		}
		fields.put("fund_account", fundAccount);
		fields.put("init_date", state.today);
		fields.put("entrust_no", state.nextEntrustNo());
		fields.put("entrust_time", new SimpleDateFormat("HHmmss").format(new Date()));
		fields.put("entrust_bs", buy ? "1" : "2");
		fields.put("bs_name", name);
		fields.put("entrust_prop", function == 302 ? "N" : "0");
		fields.put("entrust_price", buy ? String.format(Locale.US, "%.3f", nav) : "0.000");
		fields.put("entrust_amount", String.valueOf(amount));
		fields.put("business_amount", "0");
		fields.put("business_price", "0.000");
		fields.put("entrust_status", "2");
		fields.put("status_name", "已报");
		Map<String, String> entrust = state.entrusts.add(fields);
		freeze(entrust, 1);
		return rows(request, Collections.singletonList(entrust), "entrust_no");
	}

	/** Today's entrusts of the kind (bs_name); with action_in "1" only those that can be cancelled. */
	private List<Map<String, String>> etfEntrusts(TablePacket request, String fundAccount, String name) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : state.entrusts.find("fund_account", fundAccount, "bs_name", name, "init_date", state.today)) {
			if (!"1".equals(field(request, "action_in")) || "2".equals(row.get("entrust_status"))) {
				found.add(row);
			}
		}
		return found;
	}

	/** Cancels a reported ETF entrust of the kind: its frozen money or holding is released. */
	private TablePacket cancelEtf(TablePacket request, String fundAccount, String name) {
		Map<String, String> entrust = state.entrusts.first("fund_account", fundAccount, "entrust_no",
				field(request, "entrust_no"), "bs_name", name);
		if (entrust == null) {
			return TradeService.error(request, "-21", "委托不存在");
		}
		if (!"2".equals(entrust.get("entrust_status"))) {
			return TradeService.error(request, "-22", "该委托" + entrust.get("status_name") + "，不能撤单");
		}
		freeze(entrust, -1);
		entrust.put("entrust_status", "6");
		entrust.put("status_name", "已撤");
		return rows(request, Collections.singletonList(entrust), "entrust_no");
	}

	/** Freezes (sign 1) or releases (-1) a buy's money (price times amount) or a sale's holding. */
	private void freeze(Map<String, String> entrust, int sign) {
		long amount = (long) number(entrust.get("entrust_amount"));
		if ("1".equals(entrust.get("entrust_bs"))) {
			move(state.money(entrust.get("fund_account"), "0"), "enable_balance", "frozen_balance",
					sign * number(entrust.get("entrust_price")) * amount);
		} else {
			Map<String, String> holding = state.holding(entrust.get("fund_account"), entrust.get("stock_account"), entrust.get("stock_code"));
			holding.put("enable_amount", String.valueOf((long) number(holding.get("enable_amount")) - sign * amount));
			holding.put("frozen_amount", String.valueOf((long) number(holding.get("frozen_amount")) + sign * amount));
		}
	}

	/** A fund order: the fund, an account at its company, its status, then the money or the shares. */
	private TablePacket fundEntrust(TablePacket request, String fundAccount, Map<String, String> client) {
		Map<String, String> fund = funds.first("fund_code", field(request, "fund_code"));
		if (fund == null) {
			return TradeService.error(request, "-70", "基金代码不存在");
		}
		if (fundAccounts.first("fund_account", fundAccount, "fund_company", fund.get("fund_company")) == null) {
			return TradeService.error(request, "-71", "未开立该基金公司的基金账户");
		}
		String type = field(request, "business_type");
		boolean offering = "1".equals(fund.get("fund_status"));
		if ("1".equals(type) != offering) {
			return TradeService.error(request, "-72", offering ? "该基金在认购期，不能申购赎回" : "该基金不在认购期");
		}
		Map<String, String> fields = new HashMap<String, String>(fund);
		double balance = number(field(request, "entrust_balance"));
		long amount = (long) number(field(request, "entrust_amount"));
		if ("3".equals(type)) {
			Map<String, String> shares = fundShares.first("fund_account", fundAccount, "fund_code", fund.get("fund_code"));
			if (amount <= 0 || shares == null || number(shares.get("enable_share")) < amount) {
				return TradeService.error(request, "-74", "可赎回份额不足");
			}
			move(shares, "enable_share", "frozen_share", amount);
		} else {
			boolean person = client == null || "0".equals(client.get("organ_prop"));
			double minimum = number(fund.get(person ? "person_invest" : "mach_invest"));
			if (balance <= 0 || balance < minimum) {
				return TradeService.error(request, "-73", "委托金额低于最低投资金额" + fund.get(person ? "person_invest" : "mach_invest"));
			}
			Map<String, String> money = state.money(fundAccount, "0");
			if (money == null || number(money.get("enable_balance")) < balance) {
				return TradeService.error(request, "-17", "可用资金不足");
			}
			move(money, "enable_balance", "frozen_balance", balance);
		}
		fields.put("fund_account", fundAccount);
		fields.put("init_date", state.today);
		fields.put("allot_no", String.valueOf(++lastAllotNo));
		fields.put("business_type", type);
		fields.put("business_name", "1".equals(type) ? "认购" : "2".equals(type) ? "申购" : "赎回");
		fields.put("entrust_balance", "3".equals(type) ? "" : money(balance));
		fields.put("entrust_amount", "3".equals(type) ? String.valueOf(amount) : "");
		fields.put("dividend_method", field(request, "dividend_method"));
		fields.put("status", "2");
		fields.put("status_name", "已报");
		return rows(request, Collections.singletonList(fundEntrusts.add(fields)), "allot_no");
	}

	/** Cancels a reported fund order: its money or shares are released. */
	private TablePacket cancelFund(TablePacket request, String fundAccount) {
		Map<String, String> entrust = fundEntrusts.first("fund_account", fundAccount, "allot_no", field(request, "allot_no"));
		if (entrust == null) {
			return TradeService.error(request, "-21", "委托不存在");
		}
		if (!"2".equals(entrust.get("status"))) {
			return TradeService.error(request, "-22", "该委托" + entrust.get("status_name") + "，不能撤单");
		}
		if ("3".equals(entrust.get("business_type"))) {
			move(fundShares.first("fund_account", fundAccount, "fund_code", entrust.get("fund_code")), "enable_share",
					"frozen_share", -number(entrust.get("entrust_amount")));
		} else {
			move(state.money(fundAccount, "0"), "enable_balance", "frozen_balance", -number(entrust.get("entrust_balance")));
		}
		entrust.put("status", "6");
		entrust.put("status_name", "已撤");
		return rows(request, Collections.singletonList(entrust), "allot_no");
	}

	/** Opens an account at the company for the client whose card is given; "0" (a first one) only without one there. */
	private TablePacket openAccount(TablePacket request, String fundAccount, Map<String, String> client) {
		Map<String, String> company = companies.first("fund_company", field(request, "fund_company"));
		if (company == null) {
			return TradeService.error(request, "-75", "基金公司不存在");
		}
		if (client == null || !client.get("id_kind").equals(request.getInfoByParam("id_kind"))
				|| !client.get("id_no").equals(field(request, "id_no"))) {
			return TradeService.error(request, "-76", "证件信息与客户资料不符");
		}
		List<Map<String, String>> opened = fundAccounts.find("fund_account", fundAccount, "fund_company", company.get("fund_company"));
		if ("0".equals(field(request, "action_in")) && !opened.isEmpty()) {
			return TradeService.error(request, "-77", "已开立该基金公司账户，请选择新增开户");
		}
		Map<String, String> fields = new HashMap<String, String>(company);
		fields.put("fund_account", fundAccount);
		fields.put("fund_account_no", company.get("fund_company") + fundAccount + (opened.size() + 1));
		fields.put("open_date", state.today);
		return rows(request, Collections.singletonList(fundAccounts.add(fields)), "fund_account_no");
	}

	/** The reserved cash and when it was set; setting it (at most the renminbi balance) when asked. */
	private TablePacket reserve(TablePacket request, String fundAccount, boolean set) {
		Map<String, String> row = reserves.first("fund_account", fundAccount);
		if (row == null) {
			Map<String, String> fields = new HashMap<String, String>();
			fields.put("fund_account", fundAccount);
			fields.put("ofcash_balance", "0.00");
			row = reserves.add(fields);
		}
		if (set) {
			String text = field(request, "ofcash_balance");
			Map<String, String> money = state.money(fundAccount, "0");
			if (!text.matches("\\d+(\\.\\d+)?")) {
				return TradeService.error(request, "-78", "预留资金错误");
			}
			if (money == null || number(text) > number(money.get("current_balance"))) {
				return TradeService.error(request, "-79", "预留资金不能超过资金余额");
			}
			row.put("ofcash_balance", money(number(text)));
			row.put("update_date", state.today);
			row.put("update_time", new SimpleDateFormat("HH:mm:ss").format(new Date()));
		}
		return rows(request, Collections.singletonList(row), "ofcash_balance", "update_date", "update_time");
	}

	/** The rows whose init_date is within the request's start_date..end_date. */
	private static List<Map<String, String>> byDate(TablePacket request, List<Map<String, String>> rows) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows) {
			String date = row.get("init_date");
			if (date.compareTo(field(request, "start_date")) >= 0 && date.compareTo(field(request, "end_date")) <= 0) {
				found.add(row);
			}
		}
		return found;
	}

	/** The page after the request's position_str, of at most request_num rows. */
	private static TablePacket page(TablePacket request, List<Map<String, String>> rows, String... list) {
		return rows(request, TradeService.page(request, rows), list);
	}

	/** An answer of the rows (every field a column with its title), listing the named columns. */
	private static TablePacket rows(TablePacket request, List<Map<String, String>> rows, String... list) {
		return listAnswer(request, rows, TITLES, list);
	}

	/** Moves the amount from one field of the row to the other (back when negative). */
	private static void move(Map<String, String> row, String from, String to, double amount) {
		boolean shares = from.endsWith("share");
		row.put(from, shares ? String.valueOf((long) (number(row.get(from)) - amount)) : money(number(row.get(from)) - amount));
		row.put(to, shares ? String.valueOf((long) (number(row.get(to)) + amount)) : money(number(row.get(to)) + amount));
	}
}
