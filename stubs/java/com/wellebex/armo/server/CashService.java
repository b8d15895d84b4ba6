package com.wellebex.armo.server;

import static com.wellebex.armo.server.TradeService.listAnswer;
import static com.wellebex.armo.server.TradeService.titles;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the trading server's cash product (现金宝), worked on {@link TradeState} (sessions,
 * money) and its own seed files under stubs/: the products (cash_products.txt), the accounts'
 * registrations (cash_registers.txt), shares (cash_shares.txt), the products' daily yields
 * (cash_rates.txt) and the accounts' daily income (cash_profits.txt). Functions: 7400 with
 * ofund_type "m" the products; 7470 registrations, 7472 register (a product not yet registered,
 * a sum kept back), 7471 modify its sum and status, 7475 set its sum and term (none: 长期有效,
 * else not before today), 7476 cancel it; 7474 redeemable shares, 7473 redeem (the shares' value
 * goes to the money); 7411 shares and income, 7413 the latest yields (request_num of them),
 * 28414 income from begin_date to end_date.
 */
public class CashService {

	private static final Map<String, String> TITLES = titles("fund_code", "产品代码", "fund_name", "产品名称", "fund_company", "基金公司",
			"nav", "净值", "ofcash_balance", "预留金额", "status_name", "状态", "expiry_date", "期限",
			"current_amount", "份额", "enable_amount", "可赎份额", "income_balance", "收益",
			"today_income", "当日收益", "init_date", "日期", "income_ratio", "七日年化(%)");

	private final TradeState state;
	private final SeedTable products = SeedTable.load("cash_products.txt");
	private final SeedTable registers = SeedTable.load("cash_registers.txt");
	private final SeedTable shares = SeedTable.load("cash_shares.txt");
	private final SeedTable rates = SeedTable.load("cash_rates.txt");
	private final SeedTable profits = SeedTable.load("cash_profits.txt");
	private int serialNo;

	/** Seed dates given relative to today become dates. */
	public CashService(TradeState state) {
		this.state = state;
		for (SeedTable table : new SeedTable[] { rates, profits }) {
			for (Map<String, String> row : table.rows) {
				row.put("init_date", TradeState.day(Integer.parseInt(row.get("init_date"))));
			}
		}
	}

	/** The answer, or null when the request is not one of these. */
	public TablePacket handle(TablePacket request) {
		int function = request.getFunctionId();
		if (function == 7400 && !"m".equals(TradeService.field(request, "ofund_type"))
				|| function == 7475 && TradeService.field(request, "fund_code").length() == 0
				|| function != 7400 && function != 7411 && function != 7413 && function != 28414
				&& (function < 7470 || function > 7476)) {
			return null;
		}
		String fundAccount = TradeService.field(request, "fund_account");
		if (!state.sessions.containsKey(fundAccount)) {
			return TradeService.error(request, "-1", "请先登录");
		}
		String code = TradeService.field(request, "fund_code");
		Map<String, String> register = registers.first("fund_account", fundAccount, "fund_code", code);
		Map<String, String> share = shares.first("fund_account", fundAccount, "fund_code", code);
		switch (function) {
		case 7400:
			return listAnswer(request, products.rows, TITLES, "fund_code", "fund_name", "nav");
		case 7470:
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> row : registers.find("fund_account", fundAccount)) {
				rows.add(named(row));
			}
			return listAnswer(request, rows, TITLES, "fund_name", "fund_code", "ofcash_balance", "status_name",
					"expiry_date", "fund_company");
		case 7472:
			return register(request, fundAccount, code, register);
		case 7411:
			return listAnswer(request, shares.find("fund_account", fundAccount), TITLES, "fund_name",
					"current_amount", "enable_amount", "income_balance", "today_income", "fund_code");
		case 7413:
			return listAnswer(request, latest(TradeService.field(request, "request_num")), TITLES,
					"fund_name", "init_date", "income_ratio", "income_balance", "fund_code");
		case 28414:
			rows = new ArrayList<Map<String, String>>();
			String begin = TradeService.field(request, "begin_date");
			String end = TradeService.field(request, "end_date");
			for (Map<String, String> row : profits.find("fund_account", fundAccount)) {
				if (row.get("init_date").compareTo(begin) >= 0 && row.get("init_date").compareTo(end) <= 0) {
					rows.add(row);
				}
			}
			return listAnswer(request, rows, TITLES, "init_date", "fund_name", "income_balance", "fund_code");
		case 7474:
			return StraitService.answer(request, "fund_code", code, "enable_amount",
					share == null ? "0.00" : share.get("enable_amount"));
		case 7473:
			return redeem(request, fundAccount, share);
		default:
			return change(request, function, register);
		}
	}

	/** Registers a product not yet registered, keeping back a sum of money (0 or more). */
	private TablePacket register(TablePacket request, String fundAccount, String code, Map<String, String> register) {
		Map<String, String> product = products.first("fund_code", code);
		if (product == null) {
			return TradeService.error(request, "-81", "产品不存在");
		}
		if (register != null) {
			return TradeService.error(request, "-82", "该产品已登记");
		}
		String balance = TradeService.field(request, "ofcash_balance");
		if (!balance.matches("\\d+(\\.\\d+)?")) {
			return TradeService.error(request, "-83", "预留金额错误");
		}
		Map<String, String> row = new HashMap<String, String>(product);
		row.put("fund_account", fundAccount);
		row.put("ofcash_balance", TradeService.money(Double.parseDouble(balance)));
		row.put("ofcash_status", "1".equals(TradeService.field(request, "ofcash_status")) ? "1" : "0");
		registers.add(row);
		return StraitService.answer(request, "serial_no", String.valueOf(++serialNo));
	}

	/** 7471 modify the sum and status, 7475 set the sum and term, 7476 cancel: of a registration. */
	private TablePacket change(TablePacket request, int function, Map<String, String> register) {
		if (register == null) {
			return TradeService.error(request, "-84", "未登记该产品");
		}
		String balance = TradeService.field(request, "ofcash_balance");
		if (function != 7476 && !balance.matches("\\d+(\\.\\d+)?")) {
			return TradeService.error(request, "-83", "预留金额错误");
		}
		if (function == 7476) {
			registers.rows.remove(register);
		} else if (function == 7471) {
			register.put("ofcash_balance", TradeService.money(Double.parseDouble(balance)));
			register.put("ofcash_status", "1".equals(TradeService.field(request, "ofcash_status")) ? "1" : "0");
		} else {
			String expiry = TradeService.field(request, "expiry_date");
			if (expiry.length() > 0 && expiry.compareTo(state.today) < 0) {
				return TradeService.error(request, "-85", "期限不能早于今天");
			}
			register.put("ofcash_balance", TradeService.money(Double.parseDouble(balance)));
			register.put("expiry_date", expiry);
		}
		return StraitService.answer(request, "serial_no", String.valueOf(++serialNo));
	}

	/** Redeems entrust_amount shares, at most the redeemable ones; their value goes to the money. */
	private TablePacket redeem(TablePacket request, String fundAccount, Map<String, String> share) {
		double amount = TradeService.number(TradeService.field(request, "entrust_amount"));
		if (amount <= 0 || share == null || amount > TradeService.number(share.get("enable_amount")) + 1e-6) {
			return TradeService.error(request, "-86", "赎回数量超出可赎份额");
		}
		share.put("current_amount", TradeService.money(TradeService.number(share.get("current_amount")) - amount));
		share.put("enable_amount", TradeService.money(TradeService.number(share.get("enable_amount")) - amount));
		double value = amount * TradeService.number(products.first("fund_code", share.get("fund_code")).get("nav"));
		Map<String, String> money = state.money(fundAccount, "0");
		money.put("current_balance", TradeService.money(TradeService.number(money.get("current_balance")) + value));
		money.put("enable_balance", TradeService.money(TradeService.number(money.get("enable_balance")) + value));
		state.flow(share, "赎回", value);
		return StraitService.answer(request, "serial_no", String.valueOf(++serialNo));
	}

	/** The latest yields, newest first, at most count of them (all for no count). */
	private List<Map<String, String>> latest(String count) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>(rates.rows);
		Collections.sort(rows, new Comparator<Map<String, String>>() {
			@Override
			public int compare(Map<String, String> a, Map<String, String> b) {
				return b.get("init_date").compareTo(a.get("init_date"));
			}
		});
		int n = (int) TradeService.number(count);
		return n > 0 && n < rows.size() ? rows.subList(0, n) : rows;
	}

	/** A copy of the registration with its status's name. */
	private static Map<String, String> named(Map<String, String> register) {
		Map<String, String> row = new LinkedHashMap<String, String>(register);
		row.put("status_name", "1".equals(register.get("ofcash_status")) ? "停止" : "正常");
		return row;
	}
}
