package com.wellebex.armo.server;

import static com.wellebex.armo.server.TradeService.field;
import static com.wellebex.armo.server.TradeService.listAnswer;
import static com.wellebex.armo.server.TradeService.money;
import static com.wellebex.armo.server.TradeService.number;
import static com.wellebex.armo.server.TradeService.page;
import static com.wellebex.armo.server.TradeService.titles;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the trading server's refinancing business, worked on {@link TradeState}: the rates
 * per kind, direction and term (9003, seed file refinance_rates.txt). Convention refinancing: the
 * maxima (9011 money, from the limits of refinance_limits.txt; 9010 shares, from the pool of
 * refinance_stocks.txt, listed by 9012; both less the open applications and contracts), the
 * applications (9013 financing, 9014 lending, 9015 extension or change, 9016 return; today's 9018,
 * earlier 9090; cancel 9017; seed refinance_applies.txt) and the contracts (9019 open, 9091 ended;
 * seed refinance_contracts.txt, their rate read from the rates). Lending of holdings to the
 * finance company: the lendable amount (9050), lending (9051, freezes the holding), early end
 * (9053) and extension (9054) of the contracts (9056, refinance_loan_contracts.txt), the entrusts
 * (9055, refinance_loan_entrusts.txt) and their cancel (9052). Special margin: the contract money
 * (740, less the special financing buys not cancelled) and the securities (741). Lists are read
 * a page at a time when asked (position_str, request_num).
 */
public class RefinanceService {

	private static final Map<String, String> TITLES = titles("init_date", "日期",
			"refpreapply_id", "申请编号", "business_name", "业务名称", "refpreapply_mode", "申报方式",
			"ref_term", "期限", "money_type", "币种", "exchange_type", "交易市场", "stock_code",
			"证券代码", "stock_name", "证券名称", "cashcompact_id", "合约编号", "entrust_balance",
			"委托金额", "entrust_amount", "委托数量", "ref_rate", "费率", "start_date", "开始日期",
			"end_date", "到期日期", "status_name", "状态", "compact_balance", "合约余额",
			"begin_date", "开始日期", "high_amount", "可融券数量", "high_balance", "合同金额",
			"enable_balance", "可用金额", "compact_id", "合约编号", "compact_amount", "合约数量",
			"stock_account", "股东账号", "entrust_no", "委托编号", "preend_date", "了结日期",
			"enable_amount", "可出借数量");

	private static final List<Integer> FUNCTIONS = Arrays.asList(740, 741, 9003, 9010, 9011,
			9012, 9013, 9014, 9015, 9016, 9017, 9018, 9019, 9050, 9051, 9052, 9053, 9054, 9055, 9056,
			9090, 9091);

	private final TradeState state;

	private final SeedTable rates = SeedTable.load("refinance_rates.txt");
	private final SeedTable limits = SeedTable.load("refinance_limits.txt");
	private final SeedTable pool = SeedTable.load("refinance_stocks.txt");
	private final SeedTable applies = dated(SeedTable.load("refinance_applies.txt"));
	private final SeedTable contracts = dated(SeedTable.load("refinance_contracts.txt"));
	private final SeedTable loans = dated(SeedTable.load("refinance_loan_entrusts.txt"));
	private final SeedTable loanContracts = dated(SeedTable.load("refinance_loan_contracts.txt"));

	public RefinanceService(TradeState state) {
		this.state = state;
	}

	/** The answer, or null when the function is not one of these. */
	public TablePacket handle(TablePacket request) {
		int function = request.getFunctionId();
		if (!FUNCTIONS.contains(function)) {
			return null;
		}
		request.setIndex(0);
		String fund = field(request, "fund_account");
		if (!state.sessions.containsKey(fund)) {
			return TradeService.error(request, "-1", "请先登录");
		}
		String code = field(request, "stock_code");
		switch (function) {
		case 9003:
			String rate = rate(field(request, "ref_type"), field(request, "ref_bs"),
					field(request, "ref_term"), code);
			return rate == null ? TradeService.error(request, "-61", "无此期限的费率")
					: one(request, "ref_rate", rate);
		case 9010:
			return amountLeft(code) < 0 ? TradeService.error(request, "-62", "该证券不可融券")
					: one(request, "high_amount", String.valueOf(amountLeft(code)));
		case 9011:
			return one(request, "high_balance", money(moneyLeft(fund,
					field(request, "refpreapply_mode"))));
		case 9012:
		case 741:
			return rows(request, stocks(), "stock_code", "stock_name", "high_amount");
		case 9013:
		case 9014:
			return apply(request, fund, function == 9013 ? "0" : "1", code);
		case 9015:
		case 9016:
			return change(request, fund, function);
		case 9017:
			return cancel(request, fund);
		case 9018:
			List<Map<String, String>> today = new ArrayList<Map<String, String>>();
			for (Map<String, String> row : applies.find("fund_account", fund, "init_date",
					state.today)) {
				if (!"1".equals(field(request, "action_in")) || "2".equals(row.get("status"))) {
					today.add(row);
				}
			}
			return rows(request, today, "business_name", "refpreapply_id", "ref_term",
					"entrust_balance", "entrust_amount", "status_name");
		case 9090:
			return rows(request, between(request, applies.find("fund_account", fund), "init_date"),
					"init_date", "business_name", "refpreapply_id", "entrust_balance",
					"entrust_amount", "status_name");
		case 9019:
		case 9091:
			List<Map<String, String>> found = contracts.find("fund_account", fund,
					"compact_status", function == 9019 ? "0" : "1");
			return rows(request, withRates(function == 9019 ? found
					: between(request, found, "end_date")), "cashcompact_id", "stock_name",
					"ref_term", "compact_balance", "ref_rate", "end_date");
		case 740:
			List<Map<String, String>> money = new ArrayList<Map<String, String>>();
			for (Map<String, String> limit : limits.find("fund_account", fund)) {
				Map<String, String> row = new LinkedHashMap<String, String>(limit);
				row.put("enable_balance", money(moneyLeft(fund, limit.get("refpreapply_mode"))));
				money.add(row);
			}
			return rows(request, money, "refpreapply_mode", "high_balance", "enable_balance");
		case 9050:
			Map<String, String> holding = state.holding(fund, field(request, "stock_account"), code);
			return one(request, "enable_amount", holding == null ? "0" : holding.get("enable_amount"));
		case 9051:
			return lend(request, fund, code);
		case 9052:
			return cancelLoan(request, fund);
		case 9053:
		case 9054:
			return loanChange(request, fund, function);
		case 9055:
			List<Map<String, String>> entrusts = new ArrayList<Map<String, String>>();
			for (Map<String, String> row : loans.find("fund_account", fund)) {
				if (!"1".equals(field(request, "action_in")) || "2".equals(row.get("status"))) {
					entrusts.add(row);
				}
			}
			return rows(request, entrusts, "business_name", "entrust_no", "stock_name",
					"entrust_amount", "ref_rate", "status_name");
		default:
			String id = field(request, "compact_id");
			return rows(request, loanContracts.find("fund_account", fund, "compact_status", "0",
					id.length() > 0 ? "compact_id" : "fund_account", id.length() > 0 ? id : fund),
					"compact_id", "stock_name", "compact_amount", "ref_term", "ref_rate", "end_date");
		}
	}

	/** The rate of the kind, direction and term: the code's own, else any code's; null when none. */
	private String rate(String type, String bs, String term, String code) {
		Map<String, String> rate = rates.first("ref_type", type, "ref_bs", bs, "ref_term", term,
				"stock_code", code);
		if (rate == null) {
			rate = rates.first("ref_type", type, "ref_bs", bs, "ref_term", term, "stock_code", "");
		}
		return rate == null ? null : rate.get("ref_rate");
	}

	/**
	 * The account's financing limit of the mode less its open financing applications and contracts;
	 * mode 0 less the special financing buys (of MarginService) too, but cancelled ones.
	 */
	private double moneyLeft(String fund, String mode) {
		Map<String, String> limit = limits.first("fund_account", fund, "refpreapply_mode", mode);
		double left = limit == null ? 0 : number(limit.get("high_balance"));
		for (Map<String, String> apply : applies.find("fund_account", fund, "ref_type", "0",
				"refpreapply_mode", mode, "cashcompact_id", "", "status", "2")) {
			left -= number(apply.get("entrust_balance"));
		}
		for (Map<String, String> contract : contracts.find("fund_account", fund, "ref_type", "0",
				"refpreapply_mode", mode, "compact_status", "0")) {
			left -= number(contract.get("compact_balance"));
		}
		for (Map<String, String> buy : state.entrusts.find("fund_account", fund, "bs_name", "专项融资买入")) {
			if ("0".equals(mode) && !"6".equals(buy.get("entrust_status"))) {
				left -= number(buy.get("8".equals(buy.get("entrust_status")) ? "business_price" : "entrust_price"))
						* number(buy.get("entrust_amount"));
			}
		}
		return left;
	}

	/** The pool's shares of the code less its open lending applications and contracts; -1 when not lent. */
	private long amountLeft(String code) {
		Map<String, String> stock = pool.first("stock_code", code);
		if (stock == null) {
			return -1;
		}
		long left = (long) number(stock.get("high_amount"));
		for (Map<String, String> apply : applies.find("ref_type", "1", "stock_code", code,
				"cashcompact_id", "", "status", "2")) {
			left -= (long) number(apply.get("entrust_amount"));
		}
		for (Map<String, String> contract : contracts.find("ref_type", "1", "stock_code", code,
				"compact_status", "0")) {
			left -= (long) number(contract.get("compact_balance"));
		}
		return left;
	}

	/** The pool with the shares left. */
	private List<Map<String, String>> stocks() {
		List<Map<String, String>> stocks = new ArrayList<Map<String, String>>();
		for (Map<String, String> stock : pool.rows) {
			Map<String, String> row = new LinkedHashMap<String, String>(stock);
			row.put("high_amount", String.valueOf(amountLeft(stock.get("stock_code"))));
			stocks.add(row);
		}
		return stocks;
	}

	/** Copies of the contracts with their rate from the rates. */
	private List<Map<String, String>> withRates(List<Map<String, String>> found) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> contract : found) {
			Map<String, String> row = new LinkedHashMap<String, String>(contract);
			row.put("ref_rate", rate(contract.get("ref_type"), "1", contract.get("ref_term"),
					contract.get("stock_code")));
			out.add(row);
		}
		return out;
	}

	/**
	 * A financing (type 0: entrust_balance within the money left) or lending (type 1: a pooled
	 * code, entrust_amount within the shares left) application of a term that has a rate.
	 */
	private TablePacket apply(TablePacket request, String fund, String type, String code) {
		boolean financing = "0".equals(type);
		Map<String, String> stock = pool.first("stock_code", code);
		if (!financing && stock == null) {
			return TradeService.error(request, "-62", "该证券不可融券");
		}
		String rate = rate(type, "1", field(request, "ref_term"), financing ? "" : code);
		if (rate == null) {
			return TradeService.error(request, "-61", "无此期限的费率");
		}
		String mode = field(request, "refpreapply_mode");
		double value = number(field(request, financing ? "entrust_balance" : "entrust_amount"));
		if (value <= 0) {
			return TradeService.error(request, "-64", financing ? "融资金额错误" : "融券数量错误");
		}
		if (value > (financing ? moneyLeft(fund, mode) : amountLeft(code)) + 1e-6) {
			return TradeService.error(request, "-65", financing ? "超过最大可融资金额" : "超过最大可融券数量");
		}
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("ref_type", type);
		fields.put("business_name", financing ? "约定融资" : "约定融券");
		fields.put("refpreapply_mode", mode);
		fields.put("money_type", financing ? field(request, "money_type") : "0");
		if (financing) {
			fields.put("entrust_balance", money(value));
		} else {
			fields.put("exchange_type", stock.get("exchange_type"));
			fields.put("stock_code", code);
			fields.put("stock_name", stock.get("stock_name"));
			fields.put("entrust_amount", String.valueOf((long) value));
		}
		return store(request, fund, fields, field(request, "ref_term"), rate);
	}

	/**
	 * An extension (9015 with entrust_amount), a change (9015 with trans_flag, the new term and
	 * trans_amount) or a return (9016) of an open contract, for no more than its balance.
	 */
	private TablePacket change(TablePacket request, String fund, int function) {
		Map<String, String> contract = contracts.first("fund_account", fund, "cashcompact_id",
				field(request, "cashcompact_id"), "compact_status", "0");
		if (contract == null) {
			return TradeService.error(request, "-63", "合约不存在");
		}
		boolean change = field(request, "trans_flag").length() > 0;
		double value = number(field(request, change ? "trans_amount" : "entrust_amount"));
		if (value <= 0 || value > number(contract.get("compact_balance")) + 1e-6) {
			return TradeService.error(request, "-66", "数量须大于0且不超过合约余额");
		}
		String term = change ? field(request, "ref_term") : contract.get("ref_term");
		String rate = rate(contract.get("ref_type"), "1", term, contract.get("stock_code"));
		if (rate == null) {
			return TradeService.error(request, "-61", "无此期限的费率");
		}
		Map<String, String> fields = new HashMap<String, String>(contract);
		fields.put("business_name", function == 9016 ? "约定归还" : change ? "约定变更" : "约定展期");
		fields.put("trans_flag", field(request, "trans_flag"));
		fields.put("0".equals(contract.get("ref_type")) ? "entrust_balance" : "entrust_amount",
				"0".equals(contract.get("ref_type")) ? money(value) : String.valueOf((long) value));
		return store(request, fund, fields, term, rate);
	}

	/** Stores a reported application under a new refpreapply_id; answers it. */
	private TablePacket store(TablePacket request, String fund, Map<String, String> fields,
			String term, String rate) {
		fields.put("fund_account", fund);
		fields.put("init_date", state.today);
		fields.put("refpreapply_id", state.nextEntrustNo());
		fields.put("ref_term", term);
		fields.put("ref_rate", rate);
		fields.put("start_date", field(request, "start_date"));
		fields.put("end_date", field(request, "end_date"));
		fields.put("status", "2");
		fields.put("status_name", "已报");
		return one(request, "refpreapply_id", applies.add(fields).get("refpreapply_id"));
	}

	/** Cancels a reported application. */
	private TablePacket cancel(TablePacket request, String fund) {
		Map<String, String> apply = applies.first("fund_account", fund, "refpreapply_id",
				field(request, "refpreapply_id"));
		TablePacket refused = refused(request, apply);
		if (refused != null) {
			return refused;
		}
		apply.put("status", "6");
		apply.put("status_name", "已撤");
		return one(request, "refpreapply_id", apply.get("refpreapply_id"));
	}

	/** Lends shares of the holding (no more than its enable amount) for a term that has a rate. */
	private TablePacket lend(TablePacket request, String fund, String code) {
		Securities.Security security = Securities.get(code);
		if (security == null) {
			return TradeService.error(request, "-11", "证券代码不存在");
		}
		String term = field(request, "ref_term");
		if (rate("1", "2", term, code) == null) {
			return TradeService.error(request, "-61", "无此期限的费率");
		}
		Map<String, String> holding = state.holding(fund, field(request, "stock_account"), code);
		long amount = (long) number(field(request, "entrust_amount"));
		if (amount <= 0 || holding == null || amount > number(holding.get("enable_amount"))) {
			return TradeService.error(request, "-18", "可出借数量不足");
		}
		freeze(holding, amount);
		Map<String, String> fields = new HashMap<String, String>();
		for (String name : new String[] { "exchange_type", "stock_account", "stock_code",
				"entrust_amount", "ref_term", "ref_rate", "cbpconfer_id" }) {
			fields.put(name, field(request, name));
		}
		fields.put("stock_name", security.getName());
		return loan(request, fund, "出借", fields);
	}

	/** An early end (9053, by preend_date from today to the end) or extension (9054) of a lending contract. */
	private TablePacket loanChange(TablePacket request, String fund, int function) {
		Map<String, String> contract = loanContracts.first("fund_account", fund, "compact_id",
				field(request, "compact_id"), "compact_status", "0");
		if (contract == null) {
			return TradeService.error(request, "-63", "合约不存在");
		}
		long amount = (long) number(field(request, "entrust_amount"));
		if (amount <= 0 || amount > number(contract.get("compact_amount"))) {
			return TradeService.error(request, "-66", "数量须大于0且不超过合约数量");
		}
		String preend = field(request, "preend_date");
		if (function == 9053 && (preend.compareTo(state.today) < 0
				|| preend.compareTo(contract.get("end_date")) > 0)) {
			return TradeService.error(request, "-67", "了结日期须在今天与到期日之间");
		}
		Map<String, String> fields = new HashMap<String, String>(contract);
		for (String name : new String[] { "entrust_amount", "oppcsfc_compact_id", "preend_date",
				"preend_reason", "preend_flag" }) {
			fields.put(name, field(request, name));
		}
		if (function == 9053) {
			contract.put("preend_date", preend);
		}
		return loan(request, fund, function == 9053 ? "提前了结" : "同意展期", fields);
	}

	/** Stores a reported lending entrust under a new entrust_no; answers it. */
	private TablePacket loan(TablePacket request, String fund, String business,
			Map<String, String> fields) {
		String no = state.nextEntrustNo();
		fields.put("fund_account", fund);
		fields.put("init_date", state.today);
		fields.put("entrust_no", no);
		fields.put("allot_no", no);
		fields.put("business_name", business);
		fields.put("status", "2");
		fields.put("status_name", "已报");
		return one(request, "entrust_no", loans.add(fields).get("entrust_no"));
	}

	/** Cancels a reported lending entrust; a lending releases its shares. */
	private TablePacket cancelLoan(TablePacket request, String fund) {
		Map<String, String> entrust = loans.first("fund_account", fund, "entrust_no",
				field(request, "entrust_no"));
		TablePacket refused = refused(request, entrust);
		if (refused != null) {
			return refused;
		}
		if ("出借".equals(entrust.get("business_name"))) {
			freeze(state.holding(fund, entrust.get("stock_account"), entrust.get("stock_code")),
					-(long) number(entrust.get("entrust_amount")));
		}
		entrust.put("status", "6");
		entrust.put("status_name", "已撤");
		return one(request, "entrust_no", entrust.get("entrust_no"));
	}

	/** The error of cancelling the entry: missing or no longer reported; null when it may be. */
	private static TablePacket refused(TablePacket request, Map<String, String> entry) {
		if (entry == null) {
			return TradeService.error(request, "-21", "委托不存在");
		}
		if (!"2".equals(entry.get("status"))) {
			return TradeService.error(request, "-22", "该委托" + entry.get("status_name") + "，不能撤单");
		}
		return null;
	}

	/** Moves shares from the holding's enable to its frozen amount (back when negative). */
	private static void freeze(Map<String, String> holding, long amount) {
		holding.put("enable_amount", String.valueOf((long) number(holding.get("enable_amount")) - amount));
		holding.put("frozen_amount", String.valueOf((long) number(holding.get("frozen_amount")) + amount));
	}

	/** The rows whose date column lies in the request's begin_date..end_date. */
	private static List<Map<String, String>> between(TablePacket request,
			List<Map<String, String>> found, String column) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : found) {
			String date = row.get(column);
			if (date.compareTo(field(request, "begin_date")) >= 0
					&& (field(request, "end_date").length() == 0
					|| date.compareTo(field(request, "end_date")) <= 0)) {
				out.add(row);
			}
		}
		return out;
	}

	/** The table with its dates given as days from today (0, -3, 18) made yyyyMMdd. */
	private static SeedTable dated(SeedTable table) {
		for (Map<String, String> row : table.rows) {
			for (Map.Entry<String, String> field : row.entrySet()) {
				if (field.getKey().endsWith("_date") && field.getValue().length() > 0
						&& field.getValue().length() < 8) {
					field.setValue(TradeState.day(Integer.parseInt(field.getValue())));
				}
			}
		}
		return table;
	}

	/** An answer of one row of one field. */
	private static TablePacket one(TablePacket request, String name, String value) {
		return rows(request, Collections.singletonList(Collections.singletonMap(name, value)));
	}

	/**
	 * An answer of the rows (a page of request_num rows after position_str when asked, each with
	 * its position_str), every field a column with its title, listing the named columns.
	 */
	private static TablePacket rows(TablePacket request, List<Map<String, String>> rows, String... list) {
		return listAnswer(request, page(request, rows), TITLES, list);
	}
}
