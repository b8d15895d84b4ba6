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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the trading server's cultural exchange (the "O1" market, whose goods are in
 * securities.txt), worked on {@link TradeState} (sessions, stock accounts, money, holdings,
 * entrusts, bank transfers; the fills and freezes of {@link TradeService}) and its own seed files:
 * the market's quotes (cultural_quotes.txt), the exchange rates (exchange_rates.txt), the money
 * in and out applications (cultural_transfers.txt) and the accounts' banks (bank_accounts.txt).
 * Functions: 13016 the "O1" stock accounts (an error without one); 6177 the quotes of the trans_types asked; 13001
 * can-buy count; 13003 order (filled at the last price when its price reaches it, else reported
 * with its money or goods frozen); 13019 quote-market order: entrust_prop "1B0"/"1S0" takes the
 * quote inv_promise_no names at its price, any other stays reported, frozen, and is quoted itself
 * (its trans_type the prop's first two letters, its agreement number the entrust number); 28600
 * banks; 28602 money in ("01") or out ("02", the money frozen); 28603 applications; 28369 cancel a
 * pending one; 28368 rate of money_type in money_type_q; 500 bank transfer (transfer_direction 1
 * in, 2 out with the fund password). A request may name its fund account by its stock account.
 */
public class CulturalService {

	private static final Map<String, String> TITLES = titles("stock_code", "代码", "stock_name", "名称", "trans_type", "报价类型", "bjsbjg", "报价价格",
			"bjsbsl", "报价数量", "bjzdydh", "约定号", "exchange_type", "交易市场", "stock_account", "股东账号",
			"bank_no", "银行代码", "bank_name", "银行名称", "bank_account", "银行账号", "init_date", "申请日期",
			"serial_no", "流水号", "trans_name", "业务类型", "occur_balance", "金额", "money_type", "币种",
			"status_name", "状态", "exchange_rate", "汇率", "enable_amount", "可用数量");

	private static final List<Integer> FUNCTIONS = Arrays.asList(13016, 6177, 13001, 13003, 13019, 28600, 28602,
			28603, 28369, 28368, 500);

	private final TradeState state;
	private final TradeService trade;
	private final SeedTable quotes = SeedTable.load("cultural_quotes.txt");
	private final SeedTable rates = SeedTable.load("exchange_rates.txt");
	private final SeedTable transfers = SeedTable.load("cultural_transfers.txt");
	private final SeedTable banks = SeedTable.load("bank_accounts.txt");
	private int lastSerialNo;

	/** The applications' seed dates (0 or -N: today or N days before) become dates. */
	public CulturalService(TradeState state, TradeService trade) {
		this.state = state;
		this.trade = trade;
		for (Map<String, String> row : transfers.rows) {
			row.put("init_date", TradeState.day(Integer.parseInt(row.get("init_date"))));
			lastSerialNo = Math.max(lastSerialNo, Integer.parseInt(row.get("serial_no")));
		}
	}

	/** The answer, or null when the function is not one of these (500: of sub-system 103 only). */
	public TablePacket handle(TablePacket request) {
		int function = request.getFunctionId();
		if (!FUNCTIONS.contains(function) || function == 500 && request.getSubSystemNo() != 103) {
			return null;
		}
		String fundAccount = field(request, "fund_account");
		Map<String, String> owner = state.stockAccounts.first("stock_account", fundAccount);
		if (!state.sessions.containsKey(fundAccount) && owner != null) {
			fundAccount = owner.get("fund_account");
		}
		if (!state.sessions.containsKey(fundAccount)) {
			return TradeService.error(request, "-1", "请先登录");
		}
		switch (function) {
		case 13016:
			List<Map<String, String>> accounts = state.stockAccounts.find("fund_account", fundAccount, "exchange_type", "O1");
			return accounts.isEmpty() ? TradeService.error(request, "-16", "没有该市场的股东账号")
					: list(request, accounts, "exchange_type", "stock_account");
		case 6177:
			List<String> types = Arrays.asList(field(request, "trans_type").split(","));
			List<Map<String, String>> found = new ArrayList<Map<String, String>>();
			for (Map<String, String> quote : quotes.rows) {
				if (types.contains(quote.get("trans_type"))) {
					found.add(quote);
				}
			}
			return list(request, found, "stock_name", "stock_code", "trans_type", "bjsbjg", "bjsbsl", "bjzdydh");
		case 13001:
			return canBuy(request, fundAccount);
		case 13003:
		case 13019:
			return entrust(request, fundAccount);
		case 28600:
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> bank : banks.find("fund_account", fundAccount)) {
				rows.add(row("bank_no", bank.get("bank_num"), "bank_name", bank.get("bank_name"), "bank_account",
						bank.get("bank_account")));
			}
			return list(request, rows, "bank_name", "bank_account");
		case 28602:
			return apply(request, fundAccount);
		case 28603:
			List<Map<String, String>> applied = new ArrayList<Map<String, String>>();
			for (Map<String, String> transfer : transfers.find("fund_account", fundAccount)) {
				String date = transfer.get("init_date");
				if (field(request, "trans_type").equals(transfer.get("trans_type"))
						&& date.compareTo(field(request, "start_date")) >= 0
						&& (field(request, "end_date").length() == 0 || date.compareTo(field(request, "end_date")) <= 0)) {
					applied.add(transfer);
				}
			}
			return list(request, applied, "init_date", "trans_name", "bank_name", "occur_balance", "serial_no",
					"status_name");
		case 28369:
			return cancel(request, fundAccount);
		case 28368:
			Map<String, String> rate = rates.first("money_type", field(request, "money_type"), "money_type_q",
					field(request, "money_type_q"));
			return rate == null ? TradeService.error(request, "-71", "没有该币种的汇率")
					: list(request, Arrays.asList(rate), "money_type", "money_type_q", "exchange_rate");
		default:
			return bankTransfer(request, fundAccount);
		}
	}

	/** The enable balance over the price (the last price when none is given), in whole units. */
	private TablePacket canBuy(TablePacket request, String fundAccount) {
		Securities.Security security = Securities.get(field(request, "stock_code"));
		if (security == null) {
			return TradeService.error(request, "-11", "证券代码不存在");
		}
		double price = number(field(request, "entrust_price"));
		price = price > 0 ? price : security.getLastPrice();
		Map<String, String> money = state.money(fundAccount, "0");
		long amount = money == null || price <= 0 ? 0 : (long) (number(money.get("enable_balance")) / price);
		return list(request, Arrays.asList(row("stock_code", security.getCode(), "enable_amount", String.valueOf(amount))),
				"enable_amount");
	}

	/**
	 * An order of the "O1" market: the prop's second letter is the side (B buy, S sell). Money or
	 * goods are checked; a quote taken (prop "1B0"/"1S0") fills at its price, a 13003 order at the last
	 * price when its price reaches it; otherwise the order stays reported, frozen, and a 13019 one is
	 * quoted.
	 */
	private TablePacket entrust(TablePacket request, String fundAccount) {
		Securities.Security security = Securities.get(field(request, "stock_code"));
		if (security == null || !"O1".equals(security.getExchangeType())) {
			return TradeService.error(request, "-11", "证券代码不存在");
		}
		String prop = field(request, "entrust_prop");
		boolean buy = prop.length() > 1 && prop.charAt(1) == 'B';
		long amount = (long) number(field(request, "entrust_amount"));
		if (amount <= 0) {
			return TradeService.error(request, "-13", "委托数量错误");
		}
		Map<String, String> quote = null;
		double price = number(field(request, "entrust_price"));
		if (prop.startsWith("1")) {
			quote = quotes.first("bjzdydh", field(request, "inv_promise_no"), "stock_code", security.getCode());
			if (quote == null) {
				return TradeService.error(request, "-72", "约定号不存在");
			}
			if (amount > number(quote.get("bjsbsl"))) {
				return TradeService.error(request, "-73", "委托数量超出报价数量");
			}
			price = number(quote.get("bjsbjg"));
		}
		if (price <= 0) {
			return TradeService.error(request, "-14", "委托价格错误");
		}
		Map<String, String> account = state.stockAccount(fundAccount, "O1");
		if (account == null) {
			return TradeService.error(request, "-16", "没有该市场的股东账号");
		}
		String stockAccount = account.get("stock_account");
		if (buy) {
			Map<String, String> money = state.money(fundAccount, "0");
			if (money == null || number(money.get("enable_balance")) < price * amount - 1e-6) {
				return TradeService.error(request, "-17", "可用资金不足");
			}
		} else {
			Map<String, String> holding = state.holding(fundAccount, stockAccount, security.getCode());
			if (holding == null || number(holding.get("enable_amount")) < amount) {
				return TradeService.error(request, "-18", "可卖数量不足");
			}
		}
		Map<String, String> fields = row("fund_account", fundAccount, "init_date", state.today, "entrust_no",
				state.nextEntrustNo(), "entrust_time", new SimpleDateFormat("HHmmss").format(new Date()), "exchange_type",
				"O1", "stock_account", stockAccount, "stock_code", security.getCode(), "stock_name", security.getName(),
				"entrust_bs", buy ? "1" : "2", "bs_name", buy ? "买入" : "卖出", "entrust_prop", prop, "entrust_price",
				price(price), "entrust_amount", String.valueOf(amount), "business_amount", "0", "business_price",
				price(0), "entrust_status", "2", "status_name", "已报");
		Map<String, String> entrust = state.entrusts.add(fields);
		double last = security.getLastPrice();
		if (quote != null) {
			trade.fill(entrust, price);
			long left = (long) number(quote.get("bjsbsl")) - amount;
			quote.put("bjsbsl", String.valueOf(left));
			if (left == 0) {
				quotes.rows.remove(quote);
			}
		} else if (request.getFunctionId() == 13003 && (buy ? price >= last - 1e-6 : price <= last + 1e-6)) {
			trade.fill(entrust, last);
		} else {
			trade.freeze(entrust, 1);
			if (request.getFunctionId() == 13019) {
				quotes.add(row("trans_type", prop.substring(0, 2), "bjzdydh", entrust.get("entrust_no"), "stock_code",
						security.getCode(), "stock_name", security.getName(), "bjsbjg", price(price), "bjsbsl",
						String.valueOf(amount)));
			}
		}
		return list(request, Arrays.asList(row("entrust_no", entrust.get("entrust_no"), "entrust_status",
				entrust.get("entrust_status"), "status_name", entrust.get("status_name"))), "entrust_no");
	}

	/** Money in (01) or out (02, its amount frozen) through one of the account's banks: pending. */
	private TablePacket apply(TablePacket request, String fundAccount) {
		String type = field(request, "trans_type");
		Map<String, String> bank = banks.first("fund_account", fundAccount, "bank_num", field(request, "bank_no"));
		double balance = number(field(request, "occur_balance"));
		String moneyType = field(request, "money_type").length() == 0 ? "0" : field(request, "money_type");
		Map<String, String> money = state.money(fundAccount, moneyType);
		if (bank == null || money == null || balance <= 0 || !"01".equals(type) && !"02".equals(type)) {
			return TradeService.error(request, "-74", "银行、币种或金额错误");
		}
		if ("02".equals(type)) {
			if (number(money.get("enable_balance")) < balance - 1e-6) {
				return TradeService.error(request, "-17", "可用资金不足");
			}
			freeze(money, balance);
		}
		Map<String, String> transfer = transfers.add(row("fund_account", fundAccount, "init_date", state.today,
				"serial_no", String.valueOf(++lastSerialNo), "trans_type", type, "trans_name", "01".equals(type) ? "入金"
						: "出金", "bank_no", bank.get("bank_num"), "bank_name", bank.get("bank_name"), "bank_account",
				bank.get("bank_account"), "money_type", moneyType, "occur_balance", money(balance), "status", "0",
				"status_name", "已申请"));
		return list(request, Arrays.asList(row("serial_no", transfer.get("serial_no"))), "serial_no");
	}

	/** Cancels a pending application of the date; money out is released. */
	private TablePacket cancel(TablePacket request, String fundAccount) {
		Map<String, String> transfer = transfers.first("fund_account", fundAccount, "serial_no",
				field(request, "serial_no_t"), "init_date", field(request, "build_date"));
		if (transfer == null || !"0".equals(transfer.get("status"))) {
			return TradeService.error(request, "-75", transfer == null ? "申请不存在" : "该申请" + transfer.get("status_name")
					+ "，不能撤销");
		}
		if ("02".equals(transfer.get("trans_type"))) {
			freeze(state.money(fundAccount, transfer.get("money_type")), -number(transfer.get("occur_balance")));
		}
		transfer.put("status", "2");
		transfer.put("status_name", "已撤销");
		return list(request, Arrays.asList(row("serial_no", transfer.get("serial_no"))), "serial_no");
	}

	/** Moves the money of the currency in from (1) or out to (2, the fund password checked) the bank, with its money flow. */
	private TablePacket bankTransfer(TablePacket request, String fundAccount) {
		boolean in = "1".equals(field(request, "transfer_direction"));
		double balance = number(field(request, "occur_balance"));
		Map<String, String> money = state.money(fundAccount, field(request, "money_type"));
		if (money == null || balance <= 0) {
			return TradeService.error(request, "-74", "币种或金额错误");
		}
		Map<String, String> account = state.accounts.first("fund_account", fundAccount);
		String password = account.containsKey("fund_password") ? account.get("fund_password") : account.get("password");
		if (!in && !password.equals(field(request, "password"))) {
			return TradeService.error(request, "-52", "资金密码错误");
		}
		if (!in && number(money.get("enable_balance")) < balance - 1e-6) {
			return TradeService.error(request, "-17", "可用资金不足");
		}
		double change = in ? balance : -balance;
		money.put("current_balance", money(number(money.get("current_balance")) + change));
		money.put("enable_balance", money(number(money.get("enable_balance")) + change));
		Map<String, String> bank = banks.first("fund_account", fundAccount);
		Map<String, String> transfer = state.bankTransfers.add(row("fund_account", fundAccount, "init_date", state.today,
				"trans_time", new SimpleDateFormat("HHmmss").format(new Date()), "serial_no", state.nextEntrustNo(),
				"bank_name", bank == null ? "" : bank.get("bank_name"), "trans_name", in ? "银行转交易所" : "交易所转银行",
				"money_type", field(request, "money_type"), "occur_balance", money(balance), "trans_status", "成功"));
		state.flow(transfer, transfer.get("trans_name"), change);
		return list(request, Arrays.asList(row("serial_no", transfer.get("serial_no"))), "serial_no");
	}

	private static void freeze(Map<String, String> money, double value) {
		money.put("enable_balance", money(number(money.get("enable_balance")) - value));
		money.put("frozen_balance", money(number(money.get("frozen_balance")) + value));
	}

	/** An answer holding the rows, its list showing the columns given. */
	private static TablePacket list(TablePacket request, List<Map<String, String>> rows, String... shown) {
		return listAnswer(request, rows, TITLES, shown);
	}

	private static Map<String, String> row(String... nameValues) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < nameValues.length; i += 2) {
			row.put(nameValues[i], nameValues[i + 1]);
		}
		return row;
	}
}
