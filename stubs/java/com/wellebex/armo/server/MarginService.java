package com.wellebex.armo.server;

import static com.wellebex.armo.server.TradeService.field;
import static com.wellebex.armo.server.TradeService.listAnswer;
import static com.wellebex.armo.server.TradeService.money;
import static com.wellebex.armo.server.TradeService.number;
import static com.wellebex.armo.server.TradeService.price;
import static com.wellebex.armo.server.TradeService.titles;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the trading server's margin (credit) business, worked on {@link TradeState}'s
 * money, holdings and entrusts plus its own seed files: credit accounts and their limits
 * (credit_accounts.txt), rates (credit_rates.txt), the collateral and target securities
 * (credit_securities.txt), the financing and lending contracts (credit_contracts.txt) and the
 * changes of the debts (credit_debits.txt). It answers the account info (3), the enable amounts
 * (700-703), the credit orders (704: financing buy, short sale, buy to return, sell to repay),
 * the credit assets (705), the return of shares (708), the guarantee transfers (716, listed by
 * 713), the cancel of its own open orders (304) and the margin queries (706, 714, 715, 717,
 * 720-722, 727-730, 28325, 28501, 28502). Orders fill at the last price when the price reaches
 * it, moving money, holdings and debts; the limits and the margin ratios are checked.
 */
public class MarginService {

	private static final Map<String, String> TITLES = titles("fund_account", "资金账号", "client_name", "客户姓名", "fund_account_comm", "普通资金账号",
			"branch_no", "营业部", "stock_code", "证券代码", "stock_name", "证券名称", "exchange_type", "交易市场",
			"stock_account", "股东账号", "init_date", "日期", "serial_no", "合约编号", "compact_type", "合约类别",
			"compact_name", "合约类型", "entrust_no", "委托编号", "business_amount", "成交数量", "business_balance", "成交金额",
			"real_compact_amount", "未还数量", "real_compact_balance", "未还金额", "year_rate", "年利率",
			"compact_interest", "合约利息", "ret_end_date", "到期日", "compact_status", "合约状态", "status_name", "状态",
			"assure_ratio", "折算率", "fin_ratio", "融资保证金比例", "slo_ratio", "融券保证金比例", "enable_slo_amount", "可融券数量",
			"enable_amount", "可用数量", "enable_return_amount", "可还数量", "payback_return_amount", "应还数量",
			"transfer_return_amount", "可还券数量", "rate_kind", "利率类别", "rate_name", "利率名称", "begin_date", "起始日期",
			"fin_rate", "融资利率", "slo_rate", "融券费率", "fine_rate", "罚息日利率", "business_flag", "业务标志",
			"business_name", "业务名称", "occur_amount", "发生数量", "occur_balance", "发生金额", "post_balance", "负债余额",
			"stock_account_comm", "普通股东账号", "stock_account_crdt", "信用股东账号", "money_type", "币种",
			"current_balance", "现金资产", "enable_balance", "可用资金", "market_value", "证券市值", "assure_value", "担保证券市值",
			"assure_asset", "担保资产", "fin_debit", "融资负债", "slo_debit", "融券负债", "total_debit", "负债总额",
			"net_asset", "净资产", "per_assurescale_value", "维持担保比例", "enable_bail_balance", "可用保证金",
			"need_return_balance", "应还款金额", "fin_max_quota", "融资额度", "fin_used_quota", "已用融资额度",
			"fin_enable_quota", "可用融资额度", "slo_max_quota", "融券额度", "slo_used_quota", "已用融券额度",
			"slo_enable_quota", "可用融券额度", "position_str", "定位串");

	/** The columns each view of the credit assets (705, its sub_function_no) shows; all without one. */
	private static final Map<String, String[]> VIEWS = new HashMap<String, String[]>();
	static {
		VIEWS.put("01", new String[] { "fin_debit", "slo_debit", "total_debit", "need_return_balance", "per_assurescale_value" });
		VIEWS.put("02", new String[] { "enable_bail_balance", "assure_asset", "total_debit", "per_assurescale_value" });
		VIEWS.put("03", new String[] { "fin_max_quota", "fin_used_quota", "fin_enable_quota", "fin_debit" });
		VIEWS.put("04", new String[] { "market_value", "assure_value", "slo_max_quota", "slo_used_quota", "slo_enable_quota", "slo_debit" });
	}

	private static final List<Integer> FUNCTIONS = Arrays.asList(3, 700, 701, 702, 703, 704, 705, 706, 708, 713, 714, 715,
			716, 717, 720, 721, 722, 727, 728, 729, 730, 28325, 28501, 28502);

	private final TradeState state;
	private final SeedTable accounts = SeedTable.load("credit_accounts.txt");
	private final SeedTable rates = SeedTable.load("credit_rates.txt");
	private final SeedTable securities = SeedTable.load("credit_securities.txt");
	private final SeedTable contracts = SeedTable.load("credit_contracts.txt");
	private final SeedTable debits = SeedTable.load("credit_debits.txt");
	private final SeedTable transfers = new SeedTable("fund_account", "init_date", "serial_no", "business_name",
			"exchange_type", "stock_code", "stock_name", "occur_amount", "stock_account_comm", "stock_account_crdt");
	/** The open credit orders: entrust_no to the order's "entrust_type,entrust_bs". */
	private final Map<String, String> openOrders = new HashMap<String, String>();
	private int serial;

	public MarginService(TradeState state) {
		this.state = state;
		for (SeedTable table : new SeedTable[] { contracts, debits }) {
			for (Map<String, String> row : table.rows) {
				row.put("init_date", day(Integer.parseInt(row.get("init_date"))));
			}
		}
		contracts.columns.add("ret_end_date");
		for (Map<String, String> row : contracts.rows) {
			row.put("ret_end_date", endDate(row.get("init_date")));
		}
	}

	/** The answer, or null when the function is not one of these. */
	public TablePacket handle(TablePacket request) {
		int function = request.getFunctionId();
		if (!FUNCTIONS.contains(function) && !(function == 304 && openOrders.containsKey(field(request, "entrust_no")))) {
			return null;
		}
		String fund = field(request, "fund_account");
		if (!state.sessions.containsKey(fund)) {
			return TradeService.error(request, "-1", "请先登录");
		}
		if (function != 3 && accounts.first("fund_account", fund) == null) {
			return TradeService.error(request, "-30", "该账号不是信用账号");
		}
		String code = field(request, "stock_code");
		switch (function) {
		case 3:
			return accountInfo(request, fund);
		case 304:
			return cancel(request, fund);
		case 700:
		case 701:
		case 702:
		case 703:
			return enableAmount(request, fund, function);
		case 704:
			return entrust(request, fund);
		case 705:
			return assets(request, fund);
		case 706:
			return list(request, contracts("04".equals(field(request, "sub_function_no")) ? "1" : null, fund, code, true),
					"stock_name", "compact_name", "real_compact_amount", "real_compact_balance", "init_date", "serial_no");
		case 708:
			return returnShares(request, fund);
		case 713:
			return list(request, transfers.find("fund_account", fund), "init_date", "business_name", "stock_name", "occur_amount", "stock_account_comm", "stock_account_crdt");
		case 714:
			return assureInfo(request, code);
		case 715:
		case 727:
			return targets(request, code, function == 727);
		case 716:
			return transfer(request, fund);
		case 717:
			return crossHoldings(request, fund, code);
		case 720:
		case 721:
		case 28501:
			return list(request, dated(request, contracts(function == 28501 ? null : "0", fund, null, function == 721)),
					"init_date", "stock_name", "compact_name", "business_balance", "real_compact_balance", "real_compact_amount");
		case 722:
			return sloDebit(request, fund, code);
		case 728:
			String flag = field(request, "en_business_flag");
			return list(request, dated(request, flag.length() == 0 ? debits.find("fund_account", fund) : debits.find("fund_account", fund, "business_flag", flag)),
					"init_date", "business_name", "stock_name", "occur_amount", "occur_balance", "post_balance");
		case 729:
			return rates(request, true);
		case 28502:
			return rates(request, false);
		case 730:
			return list(request, contracts(null, fund, null, false), "stock_name", "compact_name", "business_balance", "real_compact_balance", "real_compact_amount", "status_name");
		case 28325:
			return row(request, assetsRow(fund), "fin_max_quota", "fin_used_quota", "fin_enable_quota", "slo_max_quota", "slo_used_quota", "slo_enable_quota");
		default:
			return null;
		}
	}

	/** The session's client info and its common (general) fund account. */
	private TablePacket accountInfo(TablePacket request, String fund) {
		Map<String, String> account = state.accounts.first("fund_account", fund);
		Map<String, String> row = new LinkedHashMap<String, String>();
		for (String name : new String[] { "fund_account", "client_id", "client_name", "branch_no" }) {
			row.put(name, account.get(name));
		}
		Map<String, String> common = commonAccount(fund);
		row.put("fund_account_comm", common == null ? "" : common.get("fund_account"));
		return row(request, row);
	}

	/** 700 sellable to repay, 701 returnable, 702 buyable (financing or to return), 703 short-sellable. */
	private TablePacket enableAmount(TablePacket request, String fund, int function) {
		Securities.Security security = Securities.get(field(request, "stock_code"));
		if (security == null) {
			return TradeService.error(request, "-11", "证券代码不存在");
		}
		String code = security.getCode();
		Map<String, String> credit = securities.first("stock_code", code);
		long held = 0;
		for (Map<String, String> holding : state.holdings.find("fund_account", fund, "stock_code", code)) {
			held += (long) number(holding.get("enable_amount"));
		}
		double price = "0".equals(field(request, "entrust_prop")) || field(request, "entrust_prop").length() == 0 ? number(field(request, "entrust_price")) : 0;
		price = price > 0 ? price : security.getLastPrice();
		long hand = Math.max(1, (long) security.number("hand"));
		Map<String, String> assets = assetsRow(fund);
		long amount;
		String name = "enable_amount";
		if (function == 700) {
			amount = held;
		} else if (function == 701) {
			amount = Math.min(held, owedShares(fund, code, null));
			name = "enable_return_amount";
		} else if (function == 702 && "7".equals(field(request, "entrust_type"))) {
			amount = (long) (number(state.money(fund, "0").get("enable_balance")) / price / hand) * hand;
		} else {
			String ratio = function == 702 ? "fin_ratio" : "slo_ratio";
			if (credit == null || number(credit.get(ratio)) <= 0) {
				return TradeService.error(request, "-32", function == 702 ? "该证券不是融资标的" : "该证券不是融券标的");
			}
			double quota = number(assets.get(function == 702 ? "fin_enable_quota" : "slo_enable_quota"));
			double value = Math.max(0, Math.min(quota, number(assets.get("enable_bail_balance")) / number(credit.get(ratio))));
			amount = (long) (value / price / hand) * hand;
			if (function == 703) {
				amount = Math.min(amount, (long) number(credit.get("enable_slo_amount")));
			}
		}
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("stock_code", code);
		row.put("exchange_type", security.getExchangeType());
		row.put(name, String.valueOf(Math.max(0, amount)));
		return row(request, row);
	}

	/**
	 * A credit order: entrust_type 6 with entrust_bs 1 a financing buy (debit_source 1: a special
	 * one, 专项融资买入, on the refinancing contract money), 2 a sale that repays the financing; 7
	 * with 2 a short sale, with 1 a buy that returns lent shares.
	 */
	private TablePacket entrust(TablePacket request, String fund) {
		Securities.Security security = Securities.get(field(request, "stock_code"));
		if (security == null) {
			return TradeService.error(request, "-11", "证券代码不存在");
		}
		String code = security.getCode();
		String bs = field(request, "entrust_bs");
		String type = field(request, "entrust_type");
		if (!"1".equals(bs) && !"2".equals(bs) || !"6".equals(type) && !"7".equals(type)) {
			return TradeService.error(request, "-12", "买卖方向或信用交易类别错误");
		}
		long amount = (long) number(field(request, "entrust_amount"));
		if (amount <= 0) {
			return TradeService.error(request, "-13", "委托数量错误");
		}
		String prop = field(request, "entrust_prop");
		boolean market = prop.length() > 0 && !"0".equals(prop);
		double last = security.getLastPrice();
		double price = market ? last : number(field(request, "entrust_price"));
		if (price <= 0) {
			return TradeService.error(request, "-14", "委托价格错误");
		}
		if (!market && security.getUpLimit() > 0 && (price > security.getUpLimit() + 1e-6 || price < security.getDownLimit() - 1e-6)) {
			return TradeService.error(request, "-15", "委托价格超出涨跌停范围");
		}
		Map<String, String> account = state.stockAccount(fund, security.getExchangeType());
		if (account == null) {
			return TradeService.error(request, "-16", "没有该市场的股东账号");
		}
		String stockAccount = account.get("stock_account");
		Map<String, String> credit = securities.first("stock_code", code);
		Map<String, String> assets = assetsRow(fund);
		Map<String, String> money = state.money(fund, "0");
		Map<String, String> holding = state.holding(fund, stockAccount, code);
		double value = price * amount;
		boolean buy = "1".equals(bs);
		String kind = type + bs;
		if ("61".equals(kind) || "72".equals(kind)) {
			String ratio = "61".equals(kind) ? "fin_ratio" : "slo_ratio";
			if (credit == null || number(credit.get(ratio)) <= 0) {
				return TradeService.error(request, "-32", "61".equals(kind) ? "该证券不是融资标的" : "该证券不是融券标的");
			}
			if ("72".equals(kind) && number(credit.get("enable_slo_amount")) < amount) {
				return TradeService.error(request, "-33", "券源不足");
			}
			if (number(assets.get("61".equals(kind) ? "fin_enable_quota" : "slo_enable_quota")) < value - 1e-6) {
				return TradeService.error(request, "-34", "61".equals(kind) ? "融资额度不足" : "融券额度不足");
			}
			if (number(assets.get("enable_bail_balance")) < value * number(credit.get(ratio)) - 1e-6) {
				return TradeService.error(request, "-35", "可用保证金不足");
			}
		} else if ("71".equals(kind)) {
			if (owedShares(fund, code, null) <= 0) {
				return TradeService.error(request, "-36", "没有该证券的融券负债");
			}
			if (number(money.get("enable_balance")) < value - 1e-6) {
				return TradeService.error(request, "-17", "可用资金不足");
			}
		} else if (holding == null || number(holding.get("enable_amount")) < amount) {
			return TradeService.error(request, "-18", "可卖数量不足");
		}
		String fin = "1".equals(field(request, "debit_source")) ? "专项融资买入" : "融资买入";
		Map<String, String> entrust = state.report(fund, security.getExchangeType(), stockAccount, code, security.getName(), bs,
				"61".equals(kind) ? fin : "62".equals(kind) ? "卖券还款" : "72".equals(kind) ? "融券卖出" : "买券还券",
				market ? prop : "0", price, amount);
		if (buy ? price >= last - 1e-6 : price <= last + 1e-6) {
			fill(entrust, kind, last, field(request, "serial_no"));
		} else {
			openOrders.put(entrust.get("entrust_no"), kind);
			freeze(entrust, kind, 1);
		}
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("entrust_no", entrust.get("entrust_no"));
		row.put("entrust_status", entrust.get("entrust_status"));
		row.put("status_name", entrust.get("status_name"));
		return row(request, row);
	}

	/** Freezes (1) or releases (-1) what an open order holds: a buy to return its money, a sale its shares. */
	private void freeze(Map<String, String> entrust, String kind, int sign) {
		long amount = (long) number(entrust.get("entrust_amount"));
		if ("71".equals(kind)) {
			Map<String, String> money = state.money(entrust.get("fund_account"), "0");
			double value = sign * number(entrust.get("entrust_price")) * amount;
			add(money, "enable_balance", -value, true);
			add(money, "frozen_balance", value, true);
		} else if ("62".equals(kind)) {
			Map<String, String> holding = state.holding(entrust.get("fund_account"), entrust.get("stock_account"), entrust.get("stock_code"));
			add(holding, "enable_amount", -sign * amount, false);
			add(holding, "frozen_amount", sign * amount, false);
		}
	}

	/** Fills the order at the price: holdings, money, contracts and the lendable shares move; a deal and its money flow are added. */
	private void fill(Map<String, String> entrust, String kind, double price, String serialNo) {
		String fund = entrust.get("fund_account");
		String code = entrust.get("stock_code");
		long amount = (long) number(entrust.get("entrust_amount"));
		double value = price * amount;
		Map<String, String> money = state.money(fund, "0");
		double before = number(money.get("current_balance"));
		Map<String, String> credit = securities.first("stock_code", code);
		if ("61".equals(kind)) {
			addHolding(entrust, amount, price);
			contract(entrust, "0", amount, value);
		} else if ("72".equals(kind)) {
			contract(entrust, "1", amount, value);
			add(credit, "enable_slo_amount", -amount, false);
			add(money, "current_balance", value, true);
			add(money, "enable_balance", value, true);
		} else if ("71".equals(kind)) {
			add(money, "current_balance", -value, true);
			add(money, "enable_balance", -value, true);
			long returned = (long) repay(fund, "1", code, serialNo, amount);
			add(credit, "enable_slo_amount", returned, false);
			addDebit(fund, "31003", "买券还券", entrust, returned, -returned * price);
			if (amount > returned) {
				addHolding(entrust, amount - returned, price);
			}
		} else {
			Map<String, String> holding = state.holding(fund, entrust.get("stock_account"), code);
			add(holding, "current_amount", -amount, false);
			add(holding, "enable_amount", -amount, false);
			if (number(holding.get("current_amount")) <= 0) {
				state.holdings.rows.remove(holding);
			}
			double repaid = repay(fund, "0", null, serialNo, value);
			addDebit(fund, "31004", "卖券还款", entrust, amount, -repaid);
			add(money, "current_balance", value - repaid, true);
			add(money, "enable_balance", value - repaid, true);
		}
		entrust.put("business_amount", String.valueOf(amount));
		entrust.put("business_price", price(price));
		entrust.put("entrust_status", "8");
		entrust.put("status_name", "已成");
		Map<String, String> deal = new HashMap<String, String>(entrust);
		deal.put("business_balance", money(value));
		deal.put("business_time", entrust.get("entrust_time"));
		state.flow(state.deals.add(deal), entrust.get("bs_name"), number(money.get("current_balance")) - before);
	}

	/** Cancels an open credit order: its status changes and what it froze is released. */
	private TablePacket cancel(TablePacket request, String fund) {
		Map<String, String> entrust = state.entrusts.first("fund_account", fund, "entrust_no", field(request, "entrust_no"));
		if (entrust == null) {
			return TradeService.error(request, "-21", "委托不存在");
		}
		freeze(entrust, openOrders.remove(entrust.get("entrust_no")), -1);
		entrust.put("entrust_status", "6");
		entrust.put("status_name", "已撤");
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("entrust_no", entrust.get("entrust_no"));
		return row(request, row);
	}

	/** Returns lent shares with held ones (708): the holding and the lending debt go down. */
	private TablePacket returnShares(TablePacket request, String fund) {
		String code = field(request, "stock_code");
		long amount = (long) number(field(request, "occur_amount"));
		long owed = owedShares(fund, code, null);
		if (owed <= 0) {
			return TradeService.error(request, "-36", "没有该证券的融券负债");
		}
		Map<String, String> holding = state.holding(fund, field(request, "stock_account"), code);
		if (amount <= 0 || holding == null || number(holding.get("enable_amount")) < Math.min(amount, owed)) {
			return TradeService.error(request, "-18", "可还数量不足");
		}
		long returned = (long) repay(fund, "1", code, field(request, "serial_no"), amount);
		add(holding, "current_amount", -returned, false);
		add(holding, "enable_amount", -returned, false);
		if (number(holding.get("current_amount")) <= 0) {
			state.holdings.rows.remove(holding);
		}
		add(securities.first("stock_code", code), "enable_slo_amount", returned, false);
		Securities.Security security = Securities.get(code);
		addDebit(fund, "31005", "现券还券", holding, returned, -returned * security.getLastPrice());
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("entrust_no", state.nextEntrustNo());
		row.put("occur_amount", String.valueOf(returned));
		return row(request, row);
	}

	/** The credit assets (705): one row, the view's columns when its sub_function_no names one. */
	private TablePacket assets(TablePacket request, String fund) {
		String[] view = VIEWS.get(field(request, "sub_function_no"));
		Map<String, String> row = assetsRow(fund);
		return view == null ? row(request, row) : row(request, row, view);
	}

	/** The credit assets, debts, limits and ratios of the account, from its money, holdings and contracts. */
	private Map<String, String> assetsRow(String fund) {
		Map<String, String> money = state.money(fund, "0");
		double market = 0, assure = 0, bail = 0, finDebit = 0, sloDebit = 0, sloUsed = 0;
		for (Map<String, String> holding : state.holdings.find("fund_account", fund)) {
			double value = number(holding.get("current_amount")) * last(holding.get("stock_code"));
			market += value;
			assure += value * number(credit(holding.get("stock_code"), "assure_ratio"));
		}
		for (Map<String, String> contract : contracts.find("fund_account", fund, "compact_status", "0")) {
			String code = contract.get("stock_code");
			if ("0".equals(contract.get("compact_type"))) {
				finDebit += number(contract.get("real_compact_balance"));
				bail += number(contract.get("real_compact_balance")) * number(credit(code, "fin_ratio"));
			} else {
				double owed = number(contract.get("real_compact_amount"));
				sloDebit += owed * last(code);
				sloUsed += owed * number(contract.get("business_balance")) / number(contract.get("business_amount"));
				bail += owed * last(code) * number(credit(code, "slo_ratio"));
			}
		}
		Map<String, String> limits = accounts.first("fund_account", fund);
		double cash = number(money.get("current_balance"));
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("money_type", "0");
		row.put("current_balance", money(cash));
		row.put("enable_balance", money.get("enable_balance"));
		row.put("market_value", money(market));
		row.put("assure_value", money(assure));
		row.put("assure_asset", money(cash + market));
		row.put("fin_debit", money(finDebit));
		row.put("slo_debit", money(sloDebit));
		row.put("total_debit", money(finDebit + sloDebit));
		row.put("net_asset", money(cash + market - finDebit - sloDebit));
		row.put("per_assurescale_value", finDebit + sloDebit > 0 ? String.format(Locale.US, "%.4f", (cash + market) / (finDebit + sloDebit)) : "");
		row.put("enable_bail_balance", money(number(money.get("enable_balance")) + assure - bail));
		row.put("need_return_balance", money(finDebit));
		row.put("fin_max_quota", limits.get("fin_max_quota"));
		row.put("fin_used_quota", money(finDebit));
		row.put("fin_enable_quota", money(number(limits.get("fin_max_quota")) - finDebit));
		row.put("slo_max_quota", limits.get("slo_max_quota"));
		row.put("slo_used_quota", money(sloUsed));
		row.put("slo_enable_quota", money(number(limits.get("slo_max_quota")) - sloUsed));
		return row;
	}

	/** The collateral info of a code (714): an error when it is not collateral. */
	private TablePacket assureInfo(TablePacket request, String code) {
		Map<String, String> credit = securities.first("stock_code", code);
		Securities.Security security = Securities.get(code);
		if (credit == null || security == null || number(credit.get("assure_ratio")) <= 0) {
			return TradeService.error(request, "-37", "该证券不是担保证券");
		}
		return row(request, target(credit, security, 0));
	}

	/** The target securities (715, of the code when given; 727 those open to financing or lending), a page at a time. */
	private TablePacket targets(TablePacket request, String code, boolean targetsOnly) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		int from = (int) number(field(request, "position_str"));
		int count = (int) number(field(request, "request_num"));
		for (Map<String, String> credit : securities.rows) {
			Securities.Security security = Securities.get(credit.get("stock_code"));
			boolean target = number(credit.get("fin_ratio")) > 0 || number(credit.get("slo_ratio")) > 0;
			if (security != null && (code.length() == 0 || code.equals(security.getCode())) && (target || !targetsOnly)) {
				rows.add(target(credit, security, rows.size() + 1));
			}
		}
		rows = rows.subList(Math.min(from, rows.size()), count > 0 ? Math.min(from + count, rows.size()) : rows.size());
		return list(request, rows, "stock_name", "stock_code", "assure_ratio", "fin_ratio", "slo_ratio", "enable_slo_amount");
	}

	private Map<String, String> target(Map<String, String> credit, Securities.Security security, int position) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("stock_code", security.getCode());
		row.put("stock_name", security.getName());
		row.put("exchange_type", security.getExchangeType());
		row.putAll(credit);
		row.put("position_str", String.valueOf(position));
		return row;
	}

	/**
	 * A guarantee transfer (716): gh_type 1 moves shares of the client's common account into the
	 * credit account, 2 back. The accounts given are used when they are the client's; otherwise
	 * those of the code's market.
	 */
	private TablePacket transfer(TablePacket request, String fund) {
		Securities.Security security = Securities.get(field(request, "stock_code"));
		if (security == null) {
			return TradeService.error(request, "-11", "证券代码不存在");
		}
		String exchange = security.getExchangeType();
		Map<String, String> common = state.accounts.first("fund_account", field(request, "fund_account_comm"), "trade_type", "1");
		Map<String, String> owner = state.stockAccounts.first("stock_account", field(request, "stock_account_comm"));
		if (common == null && owner != null) {
			common = state.accounts.first("fund_account", owner.get("fund_account"), "trade_type", "1");
		}
		common = common != null ? common : commonAccount(fund);
		if (common == null || !common.get("client_id").equals(state.accounts.first("fund_account", fund).get("client_id"))) {
			return TradeService.error(request, "-38", "没有对应的普通账号");
		}
		String commonAccount = stockAccount(common.get("fund_account"), field(request, "stock_account_comm"), exchange);
		String creditAccount = stockAccount(fund, field(request, "stock_account_crdt"), exchange);
		if (commonAccount == null || creditAccount == null) {
			return TradeService.error(request, "-16", "没有该市场的股东账号");
		}
		boolean submit = !"2".equals(field(request, "gh_type"));
		if (submit && number(credit(security.getCode(), "assure_ratio")) <= 0) {
			return TradeService.error(request, "-37", "该证券不是担保证券");
		}
		long amount = (long) number(field(request, "occur_amount"));
		String fromFund = submit ? common.get("fund_account") : fund;
		Map<String, String> from = state.holding(fromFund, submit ? commonAccount : creditAccount, security.getCode());
		if (amount <= 0 || from == null || number(from.get("enable_amount")) < amount) {
			return TradeService.error(request, "-18", "可划转数量不足");
		}
		add(from, "current_amount", -amount, false);
		add(from, "enable_amount", -amount, false);
		if (number(from.get("current_amount")) <= 0) {
			state.holdings.rows.remove(from);
		}
		Map<String, String> to = new HashMap<String, String>(from);
		to.put("fund_account", submit ? fund : common.get("fund_account"));
		to.put("stock_account", submit ? creditAccount : commonAccount);
		addHolding(to, amount, number(from.get("cost_price")));
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("fund_account", fund);
		fields.put("init_date", state.today);
		fields.put("serial_no", nextSerial("T"));
		fields.put("business_name", submit ? "担保品提交" : "担保品返还");
		fields.put("exchange_type", exchange);
		fields.put("stock_code", security.getCode());
		fields.put("stock_name", security.getName());
		fields.put("occur_amount", String.valueOf(amount));
		fields.put("stock_account_comm", commonAccount);
		fields.put("stock_account_crdt", creditAccount);
		Map<String, String> row = new LinkedHashMap<String, String>(transfers.add(fields));
		row.put("entrust_no", row.get("serial_no"));
		return row(request, row);
	}

	/** The holdings of the client's common account (717), of the code when given. */
	private TablePacket crossHoldings(TablePacket request, String fund, String code) {
		Map<String, String> common = commonAccount(fund);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> holding : common == null ? rows : state.holdings.find("fund_account", common.get("fund_account"))) {
			if (code.length() == 0 || code.equals(holding.get("stock_code"))) {
				rows.add(holding);
			}
		}
		return list(request, rows, "stock_name", "stock_code", "stock_account", "current_amount", "enable_amount", "cost_price");
	}

	/** The lent shares still owed of a code (722). */
	private TablePacket sloDebit(TablePacket request, String fund, String code) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("stock_code", code);
		String owed = String.valueOf(owedShares(fund, code, null));
		row.put("payback_return_amount", owed);
		row.put("transfer_return_amount", owed);
		return row(request, row);
	}

	/** The rates: 729 one row of the rates by kind, 28502 a row a rate. */
	private TablePacket rates(TablePacket request, boolean oneRow) {
		if (!oneRow) {
			return list(request, rates.rows, "rate_name", "year_rate", "begin_date");
		}
		Map<String, String> row = new LinkedHashMap<String, String>();
		String[] names = { "fin_rate", "slo_rate", "fine_rate" };
		for (Map<String, String> rate : rates.rows) {
			row.put(names[Integer.parseInt(rate.get("rate_kind"))], rate.get("year_rate"));
		}
		return row(request, row);
	}

	/** The account's contracts (type "0" financing, "1" lending, null both), of the code, open ones only. */
	private List<Map<String, String>> contracts(String type, String fund, String code, boolean openOnly) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> contract : contracts.find("fund_account", fund)) {
			if ((type == null || type.equals(contract.get("compact_type"))) && (code == null || code.length() == 0 || code.equals(contract.get("stock_code")))
					&& (!openOnly || "0".equals(contract.get("compact_status")))) {
				Map<String, String> row = new LinkedHashMap<String, String>(contract);
				boolean fin = "0".equals(contract.get("compact_type"));
				row.put("compact_name", fin ? "融资" : "融券");
				row.put("status_name", "0".equals(contract.get("compact_status")) ? "未了结" : "已了结");
				double owed = fin ? number(contract.get("real_compact_balance")) : number(contract.get("real_compact_amount")) * last(contract.get("stock_code"));
				row.put("compact_interest", money(owed * number(contract.get("year_rate")) * days(contract.get("init_date")) / 360));
				rows.add(row);
			}
		}
		return rows;
	}

	/** The rows whose init_date is within the request's start_date (or begin_date) and end_date. */
	private List<Map<String, String>> dated(TablePacket request, List<Map<String, String>> rows) {
		String start = field(request, "start_date").length() > 0 ? field(request, "start_date") : field(request, "begin_date");
		String end = field(request, "end_date");
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows) {
			String date = row.get("init_date");
			if ((start.length() == 0 || date.compareTo(start) >= 0) && (end.length() == 0 || date.compareTo(end) <= 0)) {
				found.add(row);
			}
		}
		return found;
	}

	/**
	 * Pays off open contracts of the type (and code), the one of serialNo first, then the oldest:
	 * quantity is yuan for financing, shares for lending. Returns what was paid off.
	 */
	private double repay(String fund, String type, String code, String serialNo, double quantity) {
		List<Map<String, String>> open = contracts.find("fund_account", fund, "compact_type", type, "compact_status", "0");
		Map<String, String> first = contracts.first("fund_account", fund, "serial_no", serialNo);
		if (open.remove(first)) {
			open.add(0, first);
		}
		String column = "0".equals(type) ? "real_compact_balance" : "real_compact_amount";
		double paid = 0;
		for (Map<String, String> contract : open) {
			if (code == null || code.equals(contract.get("stock_code"))) {
				double part = Math.min(quantity - paid, number(contract.get(column)));
				add(contract, column, -part, "0".equals(type));
				paid += part;
				if (number(contract.get(column)) <= 1e-6) {
					contract.put("compact_status", "1");
				}
			}
		}
		return paid;
	}

	/** Opens a contract for a filled financing buy (type 0) or short sale (1), and notes the debt. */
	private void contract(Map<String, String> entrust, String type, long amount, double value) {
		Map<String, String> fields = new HashMap<String, String>(entrust);
		fields.put("serial_no", nextSerial("C"));
		fields.put("compact_type", type);
		fields.put("business_amount", String.valueOf(amount));
		fields.put("business_balance", money(value));
		fields.put("real_compact_amount", "0".equals(type) ? "0" : String.valueOf(amount));
		fields.put("real_compact_balance", "0".equals(type) ? money(value) : money(0));
		fields.put("year_rate", rates.first("rate_kind", type).get("year_rate"));
		fields.put("ret_end_date", endDate(state.today));
		fields.put("compact_status", "0");
		contracts.add(fields);
		addDebit(entrust.get("fund_account"), "0".equals(type) ? "31001" : "31002", "0".equals(type) ? "融资买入" : "融券卖出", entrust, amount, value);
	}

	private void addDebit(String fund, String flag, String name, Map<String, String> source, long amount, double value) {
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("fund_account", fund);
		fields.put("init_date", state.today);
		fields.put("serial_no", nextSerial("D"));
		fields.put("business_flag", flag);
		fields.put("business_name", name);
		fields.put("stock_code", source.get("stock_code"));
		fields.put("stock_name", source.get("stock_name"));
		fields.put("occur_amount", String.valueOf(amount));
		fields.put("occur_balance", money(value));
		fields.put("post_balance", assetsRow(fund).get("total_debit"));
		debits.add(fields);
	}

	/** Adds shares bought (or moved) at the price to the holding of the row's account and code. */
	private void addHolding(Map<String, String> source, long amount, double price) {
		Map<String, String> holding = state.holdingOf(source, price);
		double held = number(holding.get("current_amount"));
		holding.put("cost_price", price((number(holding.get("cost_price")) * held + price * amount) / (held + amount)));
		add(holding, "current_amount", amount, false);
		add(holding, "enable_amount", amount, false);
	}

	/** The lent shares of the code still owed (of the contract serialNo when given). */
	private long owedShares(String fund, String code, String serialNo) {
		long owed = 0;
		for (Map<String, String> contract : contracts.find("fund_account", fund, "compact_type", "1", "compact_status", "0", "stock_code", code)) {
			owed += (long) number(contract.get("real_compact_amount"));
		}
		return owed;
	}

	/** The general account of the same client as the credit account, or null. */
	private Map<String, String> commonAccount(String fund) {
		return state.accounts.first("client_id", state.accounts.first("fund_account", fund).get("client_id"), "trade_type", "1");
	}

	/** The stock account given when it is the fund account's, else its one of the market. */
	private String stockAccount(String fund, String given, String exchange) {
		Map<String, String> account = state.stockAccounts.first("fund_account", fund, "stock_account", given);
		account = account != null ? account : state.stockAccount(fund, exchange);
		return account == null ? null : account.get("stock_account");
	}

	private String credit(String code, String column) {
		Map<String, String> credit = securities.first("stock_code", code);
		return credit == null ? "0" : credit.get(column);
	}

	private static double last(String code) {
		Securities.Security security = Securities.get(code);
		return security == null ? 0 : security.getLastPrice();
	}

	private String nextSerial(String prefix) {
		return prefix + new SimpleDateFormat("HHmmss").format(new Date()) + (++serial);
	}

	private static String day(int offset) {
		return TradeState.day(offset);
	}

	/** The date six months (180 days) after the day. */
	private static String endDate(String date) {
		return day(180 - days(date));
	}

	/** Days from the date (yyyyMMdd) to today. */
	private static int days(String date) {
		try {
			long then = new SimpleDateFormat("yyyyMMdd").parse(date).getTime();
			return (int) Math.round((new SimpleDateFormat("yyyyMMdd").parse(day(0)).getTime() - then) / 86400000.0);
		} catch (java.text.ParseException e) {
			return 0;
		}
	}

	/** Adds delta to the numeric field (money: two decimals, else whole). */
	private static void add(Map<String, String> row, String column, double delta, boolean money) {
		double value = number(row.get(column)) + delta;
		row.put(column, money ? money(value) : String.valueOf(Math.round(value)));
	}

	/** An answer of one row: all its fields, or the named ones. */
	private static TablePacket row(TablePacket request, Map<String, String> row, String... names) {
		TablePacket answer = new TablePacket(request.getSubSystemNo(), request.getFunctionId());
		answer.setErrorNo("0");
		answer.appendRow();
		for (String name : names.length == 0 ? row.keySet().toArray(new String[0]) : names) {
			answer.addColumn(name, TITLES.get(name));
			answer.setInfoByParam(name, row.get(name));
		}
		return answer;
	}

	/** An answer of the rows; its list shows the named columns. */
	private static TablePacket list(TablePacket request, List<Map<String, String>> rows, String... list) {
		return listAnswer(request, rows, TITLES, list);
	}
}
