package com.wellebex.armo.server;

import static com.wellebex.armo.server.TradeService.field;
import static com.wellebex.armo.server.TradeService.listAnswer;
import static com.wellebex.armo.server.TradeService.money;
import static com.wellebex.armo.server.TradeService.number;
import static com.wellebex.armo.server.TradeService.titles;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the trading server's stock pledge repurchase business (股票质押回购), worked on
 * {@link TradeState} and its own seed files: the products and their terms (repurchase_products.txt),
 * the pledgeable stocks (repurchase_stocks.txt), the contracts (repurchase_contracts.txt) and the
 * earlier entrusts (repurchase_entrusts.txt). Functions: 7785 products, 28537 pledgeable holdings,
 * 7790 check and 7789 entrust of a pledge (a new contract, or with join_contract_id a supplementary
 * pledge), 7786 contracts, 28541 check and 28538 entrust of a return, 7792 check and 7791 entrust of
 * an extension, 28540 debt totals, 7787 calendar, 7795 earlier entrusts. Interest runs from the
 * contract's entrust date at its year rate over 365 days and is paid with the principal returned.
 */
public class RepurchaseService {

	/** A contract whose market value falls below this share of its principal must be topped up. */
	static final double WARNING_RATIO = 1.7;
	/** Commission: this share of the value, at least MIN_COMMISSION; stamp tax: STAMP_RATE. */
	static final double COMMISSION_RATE = 0.0003, MIN_COMMISSION = 5, STAMP_RATE = 0.00005;

	private static final List<Integer> FUNCTIONS = Arrays.asList(7785, 7786, 7787, 7789, 7790, 7791, 7792, 7795, 28537,
			28538, 28540, 28541);

	private static final Map<String, String> TITLES = titles("srp_kind_name", "产品名称", "srp_kind_code", "产品代码", "srp_kind_days", "期限(天)",
			"year_rate", "年利率(%)", "stock_code", "证券代码", "stock_name", "证券名称", "stock_account", "股东账号",
			"enable_amount", "可用数量", "pledge_ratio", "质押率", "enable_balance", "可融资金额",
			"contract_id", "合同编号", "entrust_amount", "质押数量", "entrust_balance", "金额", "back_balance", "未还本金",
			"entrust_date", "初始交易日", "date_back", "购回日期", "real_date_back", "实际购回日", "interest", "未结利息",
			"settle_interest", "已结利息", "market_value", "质押市值", "keep_ratio", "履约保障比例",
			"re_market_value", "需补市值", "init_date", "日期", "remark", "变动原因", "occur_balance", "预估出账金额",
			"entrust_no", "委托编号", "business_name", "业务名称", "status_name", "状态");

	private final TradeState state;
	private final SeedTable products = SeedTable.load("repurchase_products.txt");
	private final SeedTable stocks = SeedTable.load("repurchase_stocks.txt");
	private final SeedTable contracts = SeedTable.load("repurchase_contracts.txt");
	private final SeedTable entrusts = SeedTable.load("repurchase_entrusts.txt");

	/** Dates the seeds give relative to today become dates; open contracts' shares are frozen. */
	public RepurchaseService(TradeState state) {
		this.state = state;
		for (Map<String, String> row : entrusts.rows) {
			row.put("init_date", date(row.get("init_date")));
		}
		for (Map<String, String> row : contracts.rows) {
			for (String name : new String[] { "entrust_date", "date_back", "real_date_back" }) {
				row.put(name, date(row.get(name)));
			}
			if ("0".equals(row.get("contract_status"))) {
				long amount = (long) number(row.get("entrust_amount"));
				Map<String, String> holding = holding(row);
				holding.put("current_amount", String.valueOf((long) number(holding.get("current_amount")) + amount));
				holding.put("frozen_amount", String.valueOf((long) number(holding.get("frozen_amount")) + amount));
			}
		}
	}

	/** The answer, or null when the function is not one of these. */
	public TablePacket handle(TablePacket request) {
		int function = request.getFunctionId();
		if (!FUNCTIONS.contains(function)) {
			return null;
		}
		String fundAccount = field(request, "fund_account");
		if (!state.sessions.containsKey(fundAccount)) {
			return TradeService.error(request, "-1", "请先登录");
		}
		switch (function) {
		case 7785:
			return products(request);
		case 28537:
			return stocks(request, fundAccount);
		case 7789:
		case 7790:
			return pledge(request, fundAccount, function == 7789);
		case 7786:
			return contracts(request, fundAccount);
		case 28538:
		case 28541:
			return giveBack(request, fundAccount, function == 28538);
		case 7791:
		case 7792:
			return extend(request, fundAccount, function == 7791);
		case 28540:
			return debt(request, fundAccount);
		case 7787:
			return calendar(request, fundAccount);
		default:
			return earlierEntrusts(request, fundAccount);
		}
	}

	/** The products' terms (of srp_kind when given) with today's entrust date and their back date. */
	private TablePacket products(TablePacket request) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> product : products.rows) {
			String kind = field(request, "srp_kind");
			if (kind.length() == 0 || kind.equals(product.get("srp_kind"))) {
				Map<String, String> row = new LinkedHashMap<String, String>(product);
				row.put("entrust_date", state.today);
				row.put("date_back", addDays(state.today, (int) number(product.get("srp_kind_days"))));
				rows.add(row);
			}
		}
		return answer(request, rows, "srp_kind_name", "srp_kind_days", "year_rate");
	}

	/** The holdings of pledgeable stocks with shares free, and the loan they can back. */
	private TablePacket stocks(TablePacket request, String fundAccount) {
		String code = field(request, "srp_kind_code");
		if (code.length() > 0 && products.first("srp_kind_code", code) == null) {
			return TradeService.error(request, "-32", "质押产品不存在");
		}
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> holding : state.holdings.find("fund_account", fundAccount)) {
			Map<String, String> stock = stocks.first("stock_code", holding.get("stock_code"));
			Securities.Security security = Securities.get(holding.get("stock_code"));
			long enable = (long) number(holding.get("enable_amount"));
			if (stock != null && security != null && enable > 0) {
				Map<String, String> row = new LinkedHashMap<String, String>();
				for (String name : new String[] { "stock_code", "stock_name", "exchange_type", "stock_account", "enable_amount" }) {
					row.put(name, holding.get(name));
				}
				row.put("pledge_ratio", stock.get("pledge_ratio"));
				row.put("enable_balance", money(enable * security.getLastPrice() * number(stock.get("pledge_ratio"))));
				// empty: the amounts applied for are money, not shares at a price
				row.put("last_price", "");
				rows.add(row);
			}
		}
		return answer(request, rows, "stock_name", "enable_amount", "enable_balance");
	}

	/**
	 * A pledge of entrust_balance yuan against the stock (its shares: the loan over price and
	 * ratio, in whole lots), within the loan its free shares can back and a back date within the
	 * product's longest term; or, with join_contract_id, entrust_amount more shares for that open
	 * contract. The check answers the commission (fare0) and stamp tax (sdcfare); the entrust
	 * freezes the shares, pays the loan less the fees and stores the contract.
	 */
	private TablePacket pledge(TablePacket request, String fundAccount, boolean entrust) {
		String joinId = field(request, "join_contract_id");
		Map<String, String> contract = null;
		Map<String, String> kind = null;
		if (joinId.length() > 0) {
			contract = openContract(fundAccount, joinId);
			if (contract == null) {
				return TradeService.error(request, "-31", "合同不存在或已了结");
			}
		}
		Securities.Security security = Securities.get(field(request, "stock_code"));
		Map<String, String> stock = stocks.first("stock_code", field(request, "stock_code"));
		if (security == null || stock == null) {
			return TradeService.error(request, "-33", "该证券不可质押");
		}
		Map<String, String> account = state.stockAccount(fundAccount, security.getExchangeType());
		Map<String, String> holding = account == null ? null : state.holding(fundAccount, account.get("stock_account"), security.getCode());
		long enable = holding == null ? 0 : (long) number(holding.get("enable_amount"));
		double price = security.getLastPrice();
		double ratio = number(stock.get("pledge_ratio"));
		double balance = 0;
		long amount;
		if (contract != null) {
			amount = (long) number(field(request, "entrust_amount"));
			if (amount <= 0 || amount > enable) {
				return TradeService.error(request, "-35", "可质押数量不足");
			}
		} else {
			balance = number(field(request, "entrust_balance"));
			if (balance <= 0 || balance > enable * price * ratio + 1e-6) {
				return TradeService.error(request, "-37", "申请金额超过可融资金额");
			}
			kind = kind(field(request, "srp_kind_code"), days(state.today, field(request, "date_back")));
			if (kind == null) {
				return TradeService.error(request, "-38", "购回日期超出产品期限");
			}
			long hand = Math.max(1, (long) security.number("hand"));
			amount = Math.min(enable, (long) Math.ceil(balance / (price * ratio) / hand - 1e-9) * hand);
		}
		double value = contract != null ? amount * price : balance;
		double fare0 = round(Math.max(MIN_COMMISSION, value * COMMISSION_RATE));
		double sdcfare = round(value * STAMP_RATE);
		Map<String, String> row = new LinkedHashMap<String, String>();
		if (!entrust) {
			row.put("fare0", money(fare0));
			row.put("sdcfare", money(sdcfare));
			row.put("entrust_amount", String.valueOf(amount));
			return answer(request, Collections.singletonList(row));
		}
		freeze(holding, amount);
		Map<String, String> money = state.money(fundAccount, "0");
		double net = balance - fare0 - sdcfare;
		money.put("current_balance", money(number(money.get("current_balance")) + net));
		money.put("enable_balance", money(number(money.get("enable_balance")) + net));
		String entrustNo = state.nextEntrustNo();
		Map<String, String> fields = new HashMap<String, String>(contract != null ? contract : kind);
		fields.put("fund_account", fundAccount);
		fields.put("contract_id", "HT" + entrustNo);
		fields.put("join_contract_id", joinId);
		fields.put("exchange_type", security.getExchangeType());
		fields.put("stock_account", holding.get("stock_account"));
		fields.put("stock_code", security.getCode());
		fields.put("stock_name", security.getName());
		fields.put("entrust_amount", String.valueOf(amount));
		fields.put("entrust_balance", money(balance));
		fields.put("back_balance", money(balance));
		fields.put("settle_interest", money(0));
		fields.put("contract_status", "0");
		if (contract == null) {
			fields.put("entrust_date", state.today);
			fields.put("date_back", field(request, "date_back"));
			fields.put("real_date_back", field(request, "date_back"));
			fields.put("fund_usage", field(request, "fund_usage"));
			fields.put("srp_apply_type", "0");
		}
		Map<String, String> stored = contracts.add(fields);
		log(stored, entrustNo, contract != null ? "补充质押" : "初始交易", amount, balance);
		state.flow(stored, contract != null ? "补充质押" : "初始交易", net);
		row.put("entrust_no", entrustNo);
		row.put("contract_id", stored.get("contract_id"));
		return answer(request, Collections.singletonList(row));
	}

	/**
	 * The contracts of the fund account (supplementary pledges counted in their contract), by
	 * query_type: 1 and 33 open, 32 open below the warning ratio, 34 open and not yet due, 2
	 * settled; contract_id, begin_date/end_date (entrust date) and back_begin_date/back_end_date
	 * (back date) narrow them. Each carries its market value, ratio, the value needed to reach
	 * the warning ratio and the interest not yet paid.
	 */
	private TablePacket contracts(TablePacket request, String fundAccount) {
		String type = field(request, "query_type");
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> contract : contracts.find("fund_account", fundAccount, "join_contract_id", "")) {
			boolean open = "0".equals(contract.get("contract_status"));
			Map<String, String> row = computed(contract);
			boolean match = "2".equals(type) ? !open : open || type.length() == 0;
			if ("32".equals(type) && number(row.get("re_market_value")) <= 0
					|| "34".equals(type) && contract.get("date_back").compareTo(state.today) < 0) {
				match = false;
			}
			String id = field(request, "contract_id");
			match &= id.length() == 0 || id.equals(contract.get("contract_id"));
			match &= within(contract.get("entrust_date"), field(request, "begin_date"), field(request, "end_date"));
			match &= within(contract.get("real_date_back"), field(request, "back_begin_date"), field(request, "back_end_date"));
			if (match) {
				rows.add(row);
			}
		}
		return answer(request, rows, "stock_name", "contract_id", "back_balance", "date_back", "year_rate", "keep_ratio");
	}

	/** A copy of the contract with its market value, ratio, value to top up and unpaid interest. */
	private Map<String, String> computed(Map<String, String> contract) {
		Map<String, String> row = new LinkedHashMap<String, String>(contract);
		double value = 0;
		for (Map<String, String> pledge : pledges(contract)) {
			Securities.Security security = Securities.get(pledge.get("stock_code"));
			value += number(pledge.get("entrust_amount")) * (security == null ? 0 : security.getLastPrice());
		}
		double back = number(contract.get("back_balance"));
		row.put("market_value", money(value));
		row.put("keep_ratio", back > 0 ? String.format(Locale.US, "%.2f", value / back) : "");
		row.put("re_market_value", money(Math.max(0, WARNING_RATIO * back - value)));
		row.put("interest", money(interest(contract, back, state.today)));
		// empty: the amounts returned are money, not shares at a price
		row.put("last_price", "");
		return row;
	}

	/**
	 * A return of principal (occur_balance for the check, entrust_balance for the entrust) of an
	 * open contract, with its interest and, for an early return of a product that charges one, the
	 * compensation. The check answers them and their sum (balance); the entrust pays the sum from
	 * the money, and once the whole principal is back settles the contract and frees its shares.
	 */
	private TablePacket giveBack(TablePacket request, String fundAccount, boolean entrust) {
		Map<String, String> contract = openContract(fundAccount, field(request, "contract_id"));
		if (contract == null) {
			return TradeService.error(request, "-31", "合同不存在或已了结");
		}
		double back = number(contract.get("back_balance"));
		double occur = number(field(request, entrust ? "entrust_balance" : "occur_balance"));
		if (occur <= 0 || occur > back + 1e-6) {
			return TradeService.error(request, "-42", "归还金额超过未还本金");
		}
		double interest = round(interest(contract, occur, state.today));
		double penalty = 0;
		Map<String, String> product = products.first("srp_kind_code", contract.get("srp_kind_code"));
		int early = days(state.today, contract.get("date_back"));
		if (product != null && "1".equals(product.get("advance_buy_flag")) && early > 0) {
			penalty = round(occur * number(product.get("adv_rate")) / 100 / 365
					* Math.min(early, (int) number(product.get("max_penalty_days"))));
		}
		double total = occur + interest + penalty;
		Map<String, String> row = new LinkedHashMap<String, String>();
		if (!entrust) {
			row.put("balance", money(total));
			row.put("interest", money(interest));
			row.put("penalty_balance", money(penalty));
			return answer(request, Collections.singletonList(row));
		}
		Map<String, String> money = state.money(fundAccount, "0");
		if (money == null || number(money.get("enable_balance")) < total - 1e-6) {
			return TradeService.error(request, "-17", "可用资金不足");
		}
		money.put("current_balance", money(number(money.get("current_balance")) - total));
		money.put("enable_balance", money(number(money.get("enable_balance")) - total));
		state.flow(contract, "购回", -total);
		contract.put("back_balance", money(back - occur));
		contract.put("settle_interest", money(number(contract.get("settle_interest")) + interest));
		boolean settled = back - occur < 0.005;
		if (settled) {
			for (Map<String, String> pledge : pledges(contract)) {
				freeze(holding(pledge), -(long) number(pledge.get("entrust_amount")));
				pledge.put("contract_status", "2");
			}
			contract.put("real_date_back", state.today);
		}
		String entrustNo = state.nextEntrustNo();
		log(contract, entrustNo, settled ? "购回" : "部分购回", 0, occur);
		row.put("entrust_no", entrustNo);
		return answer(request, Collections.singletonList(row));
	}

	/**
	 * A new back date (date_back) for an open contract (join_contract_id): not before its back
	 * date (the entrust: after it), within the product's longest term. The check answers the rate
	 * of the new term (expire_year_rate) and the interest of the added days (ex_farex); the entrust
	 * moves the back date and the rate.
	 */
	private TablePacket extend(TablePacket request, String fundAccount, boolean entrust) {
		Map<String, String> contract = openContract(fundAccount, field(request, "join_contract_id"));
		if (contract == null) {
			return TradeService.error(request, "-31", "合同不存在或已了结");
		}
		String date = field(request, "date_back");
		int added = days(contract.get("date_back"), date);
		if (added < (entrust ? 1 : 0)) {
			return TradeService.error(request, "-51", "调整购回日期必须大于原购回日期");
		}
		Map<String, String> kind = kind(contract.get("srp_kind_code"), days(contract.get("entrust_date"), date));
		if (kind == null) {
			return TradeService.error(request, "-52", "超过产品最长期限");
		}
		Map<String, String> row = new LinkedHashMap<String, String>();
		if (!entrust) {
			row.put("expire_year_rate", kind.get("year_rate"));
			row.put("ex_farex", money(number(contract.get("back_balance")) * number(kind.get("year_rate")) / 100 / 365 * added));
			return answer(request, Collections.singletonList(row));
		}
		contract.put("date_back", date);
		contract.put("real_date_back", date);
		contract.put("year_rate", kind.get("year_rate"));
		String entrustNo = state.nextEntrustNo();
		log(contract, entrustNo, "延期购回", 0, number(contract.get("back_balance")));
		row.put("entrust_no", entrustNo);
		return answer(request, Collections.singletonList(row));
	}

	/** Principal owed (total_debit), interest paid (settle_unre_interest) and paid plus unpaid. */
	private TablePacket debt(TablePacket request, String fundAccount) {
		double principal = 0, paid = 0, unpaid = 0;
		for (Map<String, String> contract : contracts.find("fund_account", fundAccount, "join_contract_id", "", "contract_status", "0")) {
			principal += number(contract.get("back_balance"));
			paid += number(contract.get("settle_interest"));
			unpaid += round(interest(contract, number(contract.get("back_balance")), state.today));
		}
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("total_debit", money(principal));
		row.put("interest_debit", money(paid + unpaid));
		row.put("settle_unre_interest", money(paid));
		return answer(request, Collections.singletonList(row));
	}

	/** The open contracts' back dates, soonest first, with the principal and interest then due. */
	private TablePacket calendar(TablePacket request, String fundAccount) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> contract : contracts.find("fund_account", fundAccount, "join_contract_id", "", "contract_status", "0")) {
			double back = number(contract.get("back_balance"));
			Map<String, String> row = new LinkedHashMap<String, String>();
			row.put("date_back", contract.get("date_back"));
			row.put("contract_id", contract.get("contract_id"));
			row.put("stock_name", contract.get("stock_name"));
			row.put("remark", "到期购回");
			row.put("occur_balance", money(back + interest(contract, back, contract.get("date_back"))));
			rows.add(row);
		}
		Collections.sort(rows, new Comparator<Map<String, String>>() {
			@Override
			public int compare(Map<String, String> a, Map<String, String> b) {
				return a.get("date_back").compareTo(b.get("date_back"));
			}
		});
		return answer(request, rows, "date_back", "remark", "occur_balance");
	}

	/** The repurchase entrusts from start_date to end_date. */
	private TablePacket earlierEntrusts(TablePacket request, String fundAccount) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : entrusts.find("fund_account", fundAccount)) {
			if (within(row.get("init_date"), field(request, "start_date"), field(request, "end_date"))) {
				rows.add(row);
			}
		}
		return answer(request, rows, "init_date", "business_name", "stock_name", "entrust_amount", "entrust_balance", "contract_id");
	}

	/** The product's shortest term that lasts the days (over 0), or null. */
	private Map<String, String> kind(String code, int days) {
		Map<String, String> found = null;
		for (Map<String, String> kind : products.find("srp_kind_code", code)) {
			int term = (int) number(kind.get("srp_kind_days"));
			if (days > 0 && term >= days && (found == null || term < number(found.get("srp_kind_days")))) {
				found = kind;
			}
		}
		return found;
	}

	/** Interest on the principal from the contract's entrust date to the date. */
	private static double interest(Map<String, String> contract, double principal, String date) {
		return principal * number(contract.get("year_rate")) / 100 / 365 * Math.max(0, days(contract.get("entrust_date"), date));
	}

	private Map<String, String> openContract(String fundAccount, String contractId) {
		return contracts.first("fund_account", fundAccount, "contract_id", contractId, "join_contract_id", "", "contract_status", "0");
	}

	/** The contract's row and its supplementary pledges. */
	private List<Map<String, String>> pledges(Map<String, String> contract) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		rows.add(contract);
		rows.addAll(contracts.find("join_contract_id", contract.get("contract_id")));
		return rows;
	}

	/** The holding a pledge's shares are in, added empty when there is none. */
	private Map<String, String> holding(Map<String, String> pledge) {
		Map<String, String> holding = state.holding(pledge.get("fund_account"), pledge.get("stock_account"), pledge.get("stock_code"));
		if (holding == null) {
			Map<String, String> fields = new HashMap<String, String>(pledge);
			Securities.Security security = Securities.get(pledge.get("stock_code"));
			fields.put("current_amount", "0");
			fields.put("enable_amount", "0");
			fields.put("frozen_amount", "0");
			fields.put("cost_price", String.format(Locale.US, "%.3f", security == null ? 0 : security.getLastPrice()));
			holding = state.holdings.add(fields);
		}
		return holding;
	}

	/** Moves shares from free to frozen (a negative amount back). */
	private static void freeze(Map<String, String> holding, long amount) {
		holding.put("enable_amount", String.valueOf((long) number(holding.get("enable_amount")) - amount));
		holding.put("frozen_amount", String.valueOf((long) number(holding.get("frozen_amount")) + amount));
	}

	private void log(Map<String, String> contract, String entrustNo, String business, long amount, double balance) {
		Map<String, String> fields = new HashMap<String, String>(contract);
		fields.put("init_date", state.today);
		fields.put("entrust_no", entrustNo);
		fields.put("entrust_time", new SimpleDateFormat("HHmmss").format(new Date()));
		fields.put("business_name", business);
		fields.put("entrust_amount", String.valueOf(amount));
		fields.put("entrust_balance", money(balance));
		fields.put("status_name", "已成");
		entrusts.add(fields);
	}

	/** An answer of the rows, its list showing the named columns (none when no columns are named). */
	private static TablePacket answer(TablePacket request, List<Map<String, String>> rows, String... list) {
		TablePacket answer = listAnswer(request, rows, TITLES, list);
		if (list.length == 0) {
			answer.setListIndexs(null);
		}
		answer.setIndex(0);
		return answer;
	}

	private static boolean within(String date, String start, String end) {
		return (start.length() == 0 || date.compareTo(start) >= 0) && (end.length() == 0 || date.compareTo(end) <= 0);
	}

	/** A seed date: yyyyMMdd, or days from today. */
	private static String date(String text) {
		return text.length() < 8 ? TradeState.day(Integer.parseInt(text)) : text;
	}

	private static String addDays(String date, int days) {
		Calendar day = Calendar.getInstance();
		day.setTime(parse(date));
		day.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat("yyyyMMdd").format(day.getTime());
	}

	/** Days from one yyyyMMdd date to another; 0 when either is not a date. */
	private static int days(String from, String to) {
		Date a = parse(from), b = parse(to);
		return a == null || b == null ? 0 : (int) Math.round((b.getTime() - a.getTime()) / 86400000.0);
	}

	private static Date parse(String date) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			format.setLenient(false);
			return date == null || date.length() != 8 ? null : format.parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	private static double round(double value) {
		return Math.round(value * 100) / 100.0;
	}
}
