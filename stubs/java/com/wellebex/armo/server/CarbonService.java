package com.wellebex.armo.server;

import static com.wellebex.armo.server.TradeService.listAnswer;
import static com.wellebex.armo.server.TradeService.titles;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the carbon exchange's trading server (sub-system 118), worked on {@link TradeState}'s
 * accounts, money and bank transfers and on its own tables from the seed files under stubs/: the
 * carbon kinds (carbon_kinds.txt: product code and variety; names and prices are the
 * securities'), holdings per kind, 0 original and 1 traded, with the units left in the registry
 * (carbon_holds.txt), the exchange's banks (carbon_banks.txt), the clients' data
 * (carbon_clients.txt) and the orders and sell-side applications (carbon_entrusts.txt).
 * Functions: 300 sellable, 302 listed order (fills at the last price when its price reaches it,
 * else stays reported with its money or units frozen), 403 holdings, 405 money, 305/306 transfer
 * in from / out to the registry (the trade password checked), 307/308 the units that can go in /
 * out, 452 banks, 500 bank transfer, 415/206 the client's data, 201 the password (the old one
 * checked), 600 sell-side application (freezes the units), 602 fixed-price buy (fills against the
 * open applications of the variety priced at or below it, cheapest first; the rest stays reported
 * with its money frozen), 608 buyable amount, 611 today's fixed-price orders and applications.
 */
public class CarbonService {

	public static final int SYS_CARBON = 118;

	private static final Map<String, String> TITLES = titles("stock_account", "交易账号", "stock_code", "产品代码", "stock_name", "产品名称",
			"stock_kind", "持碳类型代码", "kind_name", "持碳类型", "variety_code", "品种代码", "current_amount", "持有数量",
			"enable_amount", "可用数量", "cost_price", "成本价", "last_price", "最新价", "market_value", "市值",
			"income_balance", "浮动盈亏", "registry_amount", "登记系统数量", "money_type", "币种",
			"current_balance", "资金余额", "enable_balance", "可用资金", "frozen_balance", "冻结资金",
			"init_date", "日期", "entrust_no", "委托编号", "entrust_time", "委托时间", "entrust_bs", "买卖标志",
			"bs_name", "买卖方向", "entrust_price", "委托价格", "entrust_amount", "委托数量",
			"business_amount", "成交数量", "entrust_status", "状态代码", "status_name", "委托状态",
			"entrust_type", "委托类别", "entrust_rate", "最小成交比例", "deal_type", "成交方式",
			"entrust_end_date", "有效期", "bank_no", "银行代码", "bank_name", "银行名称", "bank_account", "银行账号",
			"amount_in", "可转入数量", "orig_amount_out", "原始持碳可转出", "trade_amount_out", "交易持碳可转出",
			"client_name", "姓名", "e_mail", "电子邮件", "id_kind", "证件类型", "id_no", "证件号码",
			"id_address", "证件地址", "phonecode", "电话", "mobiletelephone", "手机", "address", "联系地址");

	/** The client data fields that 206 changes: the request's name, then the stored one. */
	private static final String[] CLIENT_FIELDS = { "address", "address", "phone_code", "phonecode", "id_no", "id_no",
			"id_kind", "id_kind", "mobile_telephone", "mobiletelephone", "id_address", "id_address", "email", "e_mail" };

	private final TradeState state;
	private final SeedTable kinds = SeedTable.load("carbon_kinds.txt");
	private final SeedTable holds = SeedTable.load("carbon_holds.txt");
	private final SeedTable banks = SeedTable.load("carbon_banks.txt");
	private final SeedTable clients = SeedTable.load("carbon_clients.txt");
	private final SeedTable entrusts = SeedTable.load("carbon_entrusts.txt");

	public CarbonService(TradeState state) {
		this.state = state;
		for (Map<String, String> row : entrusts.rows) {
			row.put("init_date", state.today);
		}
	}

	/** The answer, or null when the request is not one of these. */
	public TablePacket handle(TablePacket request) {
		if (request.getSubSystemNo() != SYS_CARBON) {
			return null;
		}
		String fundAccount = field(request, "fund_account");
		Map<String, String> account = state.accounts.first("fund_account", fundAccount);
		if (!state.sessions.containsKey(fundAccount) || account == null) {
			return TradeService.error(request, "-1", "请先登录");
		}
		String code = field(request, "stock_code");
		String kind = field(request, "stock_kind");
		switch (request.getFunctionId()) {
		case 300:
			Map<String, String> hold = holds.first("fund_account", fundAccount, "stock_code", code, "stock_kind", kind);
			return answer(request, row("enable_amount", hold == null ? "0" : hold.get("enable_amount")), "enable_amount");
		case 302:
			return entrust(request, fundAccount, code, kind);
		case 403:
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> row : holds.find("fund_account", fundAccount)) {
				rows.add(valued(row));
			}
			return answer(request, rows, "stock_name", "kind_name", "current_amount", "enable_amount", "cost_price", "income_balance");
		case 405:
			Map<String, String> money = state.money(fundAccount, field(request, "money_type"));
			return money == null ? TradeService.error(request, "-31", "没有该币种的资金")
					: answer(request, list(money), "current_balance", "enable_balance", "frozen_balance");
		case 305:
		case 306:
			return transfer(request, account, code, kind, request.getFunctionId() == 305);
		case 307:
		case 308:
			long in = 0;
			Map<String, String> out = row("amount_in", "0");
			out.put("orig_amount_out", "0");
			out.put("trade_amount_out", "0");
			for (Map<String, String> row : holds.find("fund_account", fundAccount, "stock_code", code)) {
				in += (long) number(row.get("registry_amount"));
				out.put("0".equals(row.get("stock_kind")) ? "orig_amount_out" : "trade_amount_out", row.get("enable_amount"));
			}
			out.put("amount_in", String.valueOf(in));
			return answer(request, list(out), "amount_in", "orig_amount_out", "trade_amount_out");
		case 452:
			List<Map<String, String>> found = new ArrayList<Map<String, String>>();
			for (Map<String, String> bank : banks.find("fund_account", fundAccount)) {
				Map<String, String> shown = new LinkedHashMap<String, String>(bank);
				shown.remove("bank_password");
				found.add(shown);
			}
			return answer(request, found, "bank_name", "bank_account");
		case 500:
			return bankTransfer(request, account);
		case 415:
		case 206:
			Map<String, String> client = clients.first("fund_account", fundAccount);
			if (client == null) {
				return TradeService.error(request, "-32", "没有客户资料");
			}
			for (int i = 0; request.getFunctionId() == 206 && i < CLIENT_FIELDS.length; i += 2) {
				if (request.getInfoByParam(CLIENT_FIELDS[i]) != null) {
					client.put(CLIENT_FIELDS[i + 1], field(request, CLIENT_FIELDS[i]));
				}
			}
			return answer(request, list(client), "client_name", "mobiletelephone", "address");
		case 201:
			if (!account.get("password").equals(field(request, "password"))) {
				return TradeService.error(request, "-52", "原密码错误");
			}
			if (field(request, "new_password").length() == 0) {
				return TradeService.error(request, "-33", "新密码不能为空");
			}
			account.put("password", field(request, "new_password"));
			return answer(request, new ArrayList<Map<String, String>>());
		case 600:
			return apply(request, fundAccount);
		case 602:
			return buy(request, fundAccount, code);
		case 608:
			Map<String, String> cash = state.money(fundAccount, "0");
			double price = number(field(request, "entrust_price"));
			long amount = cash == null || price <= 0 ? 0 : (long) (number(cash.get("enable_balance")) / price);
			return answer(request, row("enable_amount", String.valueOf(amount)), "enable_amount");
		case 611:
			return answer(request, entrusts.find("fund_account", fundAccount, "init_date", state.today), "stock_name",
					"bs_name", "entrust_price", "entrust_amount", "business_amount", "status_name");
		default:
			return null;
		}
	}

	/** A listed order: checks money or units, stores it and fills it at the last price when it reaches it. */
	private TablePacket entrust(TablePacket request, String fundAccount, String code, String kind) {
		Securities.Security security = Securities.get(code);
		if (security == null || kinds.first("stock_code", code) == null) {
			return TradeService.error(request, "-41", "碳产品不存在");
		}
		String bs = field(request, "entrust_bs");
		long amount = (long) number(field(request, "entrust_amount"));
		double price = number(field(request, "entrust_price"));
		if (amount <= 0 || price <= 0 || !"1".equals(bs) && !"2".equals(bs)) {
			return TradeService.error(request, "-42", "委托数量、价格或方向错误");
		}
		if (price > security.getUpLimit() + 1e-6 || price < security.getDownLimit() - 1e-6) {
			return TradeService.error(request, "-43", "委托价格超出涨跌停范围");
		}
		boolean buy = "1".equals(bs);
		Map<String, String> money = state.money(fundAccount, "0");
		Map<String, String> hold = holds.first("fund_account", fundAccount, "stock_code", code, "stock_kind", buy ? "1" : kind);
		if (buy ? money == null || number(money.get("enable_balance")) < price * amount - 1e-6
				: hold == null || number(hold.get("enable_amount")) < amount) {
			return TradeService.error(request, "-44", buy ? "可用资金不足" : "可卖数量不足");
		}
		Map<String, String> entrust = store(request, fundAccount, "YJ", code, bs, buy ? "1" : kind, price, amount);
		double last = security.getLastPrice();
		if (buy ? price >= last - 1e-6 : price <= last + 1e-6) {
			move(entrust, fundAccount, last, amount, buy ? 1 : -1);
			done(entrust, amount);
		} else if (buy) {
			freeze(money, price * amount);
		} else {
			hold.put("enable_amount", String.valueOf((long) number(hold.get("enable_amount")) - amount));
		}
		return answer(request, list(entrust), "entrust_no");
	}

	/** A sell-side application of the variety: freezes the units of one kind (original first). */
	private TablePacket apply(TablePacket request, String fundAccount) {
		Map<String, String> variety = kinds.first("variety_code", field(request, "variety_code"));
		long amount = (long) number(field(request, "entrust_amount"));
		double price = number(field(request, "entrust_price"));
		if (variety == null) {
			return TradeService.error(request, "-41", "碳产品不存在");
		}
		if (amount <= 0 || price <= 0 || field(request, "entrust_end_date").compareTo(state.today) < 0) {
			return TradeService.error(request, "-42", "委托数量、价格或有效期错误");
		}
		String code = variety.get("stock_code");
		for (String kind : new String[] { "0", "1" }) {
			Map<String, String> hold = holds.first("fund_account", fundAccount, "stock_code", code, "stock_kind", kind);
			if (hold != null && number(hold.get("enable_amount")) >= amount) {
				hold.put("enable_amount", String.valueOf((long) number(hold.get("enable_amount")) - amount));
				Map<String, String> entrust = store(request, fundAccount, "SQ", code, "2", kind, price, amount);
				for (String name : new String[] { "entrust_rate", "deal_type", "entrust_end_date" }) {
					entrust.put(name, field(request, name));
				}
				return answer(request, list(entrust), "entrust_no");
			}
		}
		return TradeService.error(request, "-44", "可卖数量不足");
	}

	/** A fixed-price buy: fills against the open applications of the product, cheapest first. */
	private TablePacket buy(TablePacket request, String fundAccount, String code) {
		long amount = (long) number(field(request, "entrust_amount"));
		double price = number(field(request, "entrust_price"));
		Map<String, String> money = state.money(fundAccount, "0");
		if (kinds.first("stock_code", code) == null) {
			return TradeService.error(request, "-41", "碳产品不存在");
		}
		if (amount <= 0 || price <= 0) {
			return TradeService.error(request, "-42", "委托数量、价格或方向错误");
		}
		if (money == null || number(money.get("enable_balance")) < price * amount - 1e-6) {
			return TradeService.error(request, "-44", "可用资金不足");
		}
		Map<String, String> entrust = store(request, fundAccount, "DJ", code, "1", "1", price, amount);
		long left = amount;
		while (left > 0) {
			Map<String, String> best = null;
			for (Map<String, String> sale : entrusts.find("entrust_type", "SQ", "stock_code", code, "entrust_status", "2")) {
				if (!fundAccount.equals(sale.get("fund_account")) && number(sale.get("entrust_price")) <= price + 1e-6
						&& sale.get("entrust_end_date").compareTo(state.today) >= 0
						&& (best == null || number(sale.get("entrust_price")) < number(best.get("entrust_price")))) {
					best = sale;
				}
			}
			if (best == null) {
				break;
			}
			long part = Math.min(left, (long) (number(best.get("entrust_amount")) - number(best.get("business_amount"))));
			double salePrice = number(best.get("entrust_price"));
			move(entrust, fundAccount, salePrice, part, 1);
			move(best, best.get("fund_account"), salePrice, part, 0);
			done(best, part);
			done(entrust, part);
			left -= part;
		}
		freeze(money, price * left);
		return answer(request, list(entrust), "entrust_no");
	}

	/**
	 * Moves money and units of a fill: a buy (sign 1) pays and gets traded units; a listed sell
	 * (-1) gives units out of its enable amount, an application's fill (0) out of its frozen ones,
	 * and is paid; the money flow carries this fill's amount and price.
	 */
	private void move(Map<String, String> entrust, String fundAccount, double price, long amount, int sign) {
		double value = price * amount;
		Map<String, String> money = state.money(fundAccount, "0");
		if (money != null) {
			double change = sign > 0 ? -value : value;
			money.put("current_balance", money(number(money.get("current_balance")) + change));
			money.put("enable_balance", money(number(money.get("enable_balance")) + change));
			Map<String, String> fill = new HashMap<String, String>(entrust);
			fill.put("business_amount", String.valueOf(amount));
			fill.put("business_price", TradeService.price(price));
			state.flow(fill, sign > 0 ? "买入" : "卖出", change);
		}
		String code = entrust.get("stock_code");
		Map<String, String> hold = holds.first("fund_account", fundAccount, "stock_code", code, "stock_kind", entrust.get("stock_kind"));
		if (hold == null) {
			Map<String, String> fields = new HashMap<String, String>(entrust);
			fields.put("cost_price", TradeService.price(price));
			fields.put("current_amount", "0");
			fields.put("enable_amount", "0");
			fields.put("registry_amount", "0");
			hold = holds.add(fields);
		}
		long held = (long) number(hold.get("current_amount"));
		long change = sign > 0 ? amount : -amount;
		if (sign > 0) {
			hold.put("cost_price", TradeService.price((number(hold.get("cost_price")) * held + value) / (held + amount)));
		}
		hold.put("current_amount", String.valueOf(held + change));
		hold.put("enable_amount", String.valueOf((long) number(hold.get("enable_amount")) + (sign == 0 ? 0 : change)));
	}

	/** Adds the filled amount to the order and marks it filled when it is whole. */
	private static void done(Map<String, String> entrust, long amount) {
		long filled = (long) number(entrust.get("business_amount")) + amount;
		entrust.put("business_amount", String.valueOf(filled));
		boolean whole = filled >= number(entrust.get("entrust_amount"));
		entrust.put("entrust_status", whole ? "8" : "2");
		entrust.put("status_name", whole ? "已成" : "部成");
	}

	private Map<String, String> store(TablePacket request, String fundAccount, String type, String code, String bs, String kind,
			double price, long amount) {
		Securities.Security security = Securities.get(code);
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("fund_account", fundAccount);
		fields.put("init_date", state.today);
		fields.put("entrust_no", state.nextEntrustNo());
		fields.put("entrust_time", new SimpleDateFormat("HHmmss").format(new Date()));
		fields.put("entrust_type", type);
		fields.put("stock_account", field(request, "stock_account"));
		fields.put("stock_code", code);
		fields.put("stock_name", security == null ? code : security.getName());
		fields.put("entrust_bs", bs);
		fields.put("bs_name", "1".equals(bs) ? "买入" : "卖出");
		fields.put("stock_kind", kind);
		fields.put("entrust_price", TradeService.price(price));
		fields.put("entrust_amount", String.valueOf(amount));
		fields.put("business_amount", "0");
		fields.put("entrust_status", "2");
		fields.put("status_name", "已报");
		return entrusts.add(fields);
	}

	/** Units between the registry and the trading account, of one kind; the trade password checked. */
	private TablePacket transfer(TablePacket request, Map<String, String> account, String code, String kind, boolean in) {
		long amount = (long) number(field(request, "amount"));
		if (!account.get("password").equals(field(request, "stock_password"))) {
			return TradeService.error(request, "-52", "密码错误");
		}
		if (kinds.first("stock_code", code) == null || amount <= 0) {
			return TradeService.error(request, "-42", "产品代码或数量错误");
		}
		String fundAccount = account.get("fund_account");
		Map<String, String> hold = holds.first("fund_account", fundAccount, "stock_code", code, "stock_kind", kind);
		long registry = 0;
		for (Map<String, String> row : holds.find("fund_account", fundAccount, "stock_code", code)) {
			registry += (long) number(row.get("registry_amount"));
		}
		if (in ? registry < amount : hold == null || number(hold.get("enable_amount")) < amount) {
			return TradeService.error(request, "-45", in ? "登记系统可转入数量不足" : "可转出数量不足");
		}
		if (hold == null && in) {
			Map<String, String> fields = new HashMap<String, String>();
			fields.put("fund_account", fundAccount);
			fields.put("stock_account", field(request, "stock_account"));
			fields.put("stock_code", code);
			fields.put("stock_kind", kind);
			fields.put("cost_price", TradeService.price(0));
			hold = holds.add(fields);
		}
		long need = amount;
		for (Map<String, String> row : holds.find("fund_account", fundAccount, "stock_code", code)) {
			long take = in ? Math.min(need, (long) number(row.get("registry_amount"))) : 0;
			row.put("registry_amount", String.valueOf((long) number(row.get("registry_amount")) - take));
			need -= take;
		}
		long change = in ? amount : -amount;
		hold.put("current_amount", String.valueOf((long) number(hold.get("current_amount")) + change));
		hold.put("enable_amount", String.valueOf((long) number(hold.get("enable_amount")) + change));
		if (!in) {
			hold.put("registry_amount", String.valueOf((long) number(hold.get("registry_amount")) + amount));
		}
		return answer(request, list(hold), "stock_code", "current_amount");
	}

	/** Money between the bank and the account: direction 1 in (bank password), 2 out (fund password); its money flow. */
	private TablePacket bankTransfer(TablePacket request, Map<String, String> account) {
		String fundAccount = account.get("fund_account");
		Map<String, String> bank = banks.first("fund_account", fundAccount, "bank_no", field(request, "bank_num"));
		boolean in = "1".equals(field(request, "transfer_direction"));
		double balance = number(field(request, "occur_balance"));
		Map<String, String> money = state.money(fundAccount, bank == null ? "0" : bank.get("money_type"));
		if (bank == null || money == null || balance <= 0) {
			return TradeService.error(request, "-46", "银行或金额错误");
		}
		if (in ? !bank.get("bank_password").equals(field(request, "bank_password"))
				: !account.get("password").equals(field(request, "fund_password"))) {
			return TradeService.error(request, "-52", "密码错误");
		}
		if (!in && number(money.get("enable_balance")) < balance - 1e-6) {
			return TradeService.error(request, "-17", "可用资金不足");
		}
		double change = in ? balance : -balance;
		money.put("current_balance", money(number(money.get("current_balance")) + change));
		money.put("enable_balance", money(number(money.get("enable_balance")) + change));
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("fund_account", fundAccount);
		fields.put("init_date", state.today);
		fields.put("trans_time", new SimpleDateFormat("HHmmss").format(new Date()));
		fields.put("serial_no", state.nextEntrustNo());
		fields.put("bank_name", bank.get("bank_name"));
		fields.put("trans_name", in ? "银行转交易所" : "交易所转银行");
		fields.put("money_type", bank.get("money_type"));
		fields.put("occur_balance", money(balance));
		fields.put("trans_status", "成功");
		Map<String, String> transfer = state.bankTransfers.add(fields);
		state.flow(transfer, fields.get("trans_name"), change);
		return answer(request, list(transfer), "serial_no");
	}

	/** A copy of the holding with its kind's name, last price, value and floating profit. */
	private static Map<String, String> valued(Map<String, String> hold) {
		Map<String, String> row = new LinkedHashMap<String, String>(hold);
		Securities.Security security = Securities.get(hold.get("stock_code"));
		double last = security == null ? number(hold.get("cost_price")) : security.getLastPrice();
		double amount = number(hold.get("current_amount"));
		row.put("stock_name", security == null ? hold.get("stock_code") : security.getName());
		row.put("kind_name", "0".equals(hold.get("stock_kind")) ? "原始持碳" : "交易持碳");
		row.put("last_price", TradeService.price(last));
		row.put("market_value", money(last * amount));
		row.put("income_balance", money((last - number(hold.get("cost_price"))) * amount));
		return row;
	}

	private static void freeze(Map<String, String> money, double value) {
		money.put("enable_balance", money(number(money.get("enable_balance")) - value));
		money.put("frozen_balance", money(number(money.get("frozen_balance")) + value));
	}

	private static Map<String, String> row(String name, String value) {
		Map<String, String> row = new HashMap<String, String>();
		row.put(name, value);
		return row;
	}

	private static TablePacket answer(TablePacket request, Map<String, String> row, String... list) {
		return answer(request, list(row), list);
	}

	private static TablePacket answer(TablePacket request, List<Map<String, String>> rows, String... list) {
		return listAnswer(request, rows, TITLES, list);
	}

	private static List<Map<String, String>> list(Map<String, String> row) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		rows.add(row);
		return rows;
	}

	private static String field(TablePacket request, String name) {
		return TradeService.field(request, name);
	}

	private static double number(String text) {
		return TradeService.number(text);
	}

	private static String money(double value) {
		return TradeService.money(value);
	}
}
