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
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the futures trading server (sub-system 111), worked on its own tables loaded from
 * the seed files under stubs/: the futures accounts with their money (futures_accounts.txt), the
 * contracts (futures_contracts.txt: multiplier, margin ratio, price step; names, last prices and
 * limits are the securities'), holdings (futures_holds.txt), orders and deals of today and before
 * (futures_entrusts.txt, futures_deals.txt; an init_date of 0 or -N means today or N days before).
 * Functions: 1510 a contract and its best bid and offer, 1004 order (an opening one holds margin
 * out of the enable balance, a closing one needs the opposite holding; it fills at the last price
 * when its price reaches it, else stays reported with its margin or holding frozen), 1005 cancel
 * of an open order (entrust_no) or, without one, close of a holding (contract_code, entrust_bs)
 * at the last price, 1503 holdings, 1504/1506 today's orders/deals, 1505/1507 orders/deals
 * between begin_date and end_date, 1521 the bill of those dates (HTML in check_tab_data:
 * total_type 1 deals, 2 funds, 0 both) and 1008 its confirmation.
 */
public class FuturesService {

	public static final int SYS_FUTURES = 111;

	private static final Map<String, String> TITLES = titles("fund_account", "资金账号", "futures_account", "交易编码", "futu_exch_type", "交易所",
			"contract_code", "合约代码", "contract_name", "合约名称", "entrust_bs", "买卖标志", "bs_name", "买卖",
			"futures_direction", "开平标志", "direction_name", "开平", "entrust_no", "委托编号",
			"entrust_time", "委托时间", "futu_entrust_price", "委托价格", "entrust_amount", "委托数量",
			"business_amount", "成交数量", "business_price", "成交价格", "business_balance", "成交金额",
			"business_time", "成交时间", "entrust_status", "状态代码", "status_name", "委托状态",
			"init_date", "日期", "current_amount", "持仓数量", "enable_amount", "可平数量",
			"open_price", "开仓均价", "hold_margin", "占用保证金", "last_price", "最新价",
			"income_balance", "浮动盈亏", "multiple", "合约乘数", "margin_ratio", "保证金比例",
			"price_step", "最小变动价位", "up_limit", "涨停价", "down_limit", "跌停价", "buy_price1", "买一价",
			"sell_price1", "卖一价", "current_balance", "客户权益", "enable_balance", "可用资金",
			"frozen_balance", "冻结保证金", "check_tab_data", "账单");

	private final TradeState state;
	private final SeedTable accounts = SeedTable.load("futures_accounts.txt");
	private final SeedTable contracts = SeedTable.load("futures_contracts.txt");
	private final SeedTable holds = SeedTable.load("futures_holds.txt");
	private final SeedTable entrusts = SeedTable.load("futures_entrusts.txt");
	private final SeedTable deals = SeedTable.load("futures_deals.txt");
	private final SeedTable confirms = new SeedTable("fund_account", "check_date", "check_time");

	public FuturesService(TradeState state) {
		this.state = state;
		for (SeedTable table : new SeedTable[] { entrusts, deals }) {
			for (Map<String, String> row : table.rows) {
				if (row.get("init_date").length() < 8) {
					row.put("init_date", TradeState.day(Integer.parseInt(row.get("init_date"))));
				}
				names(row);
			}
		}
	}

	/** The answer, or null when the request is not one of these. */
	public TablePacket handle(TablePacket request) {
		int function = request.getFunctionId();
		if (request.getSubSystemNo() != SYS_FUTURES) {
			return null;
		}
		String fundAccount = field(request, "fund_account");
		if (!state.sessions.containsKey(fundAccount)) {
			return TradeService.error(request, "-1", "请先登录");
		}
		Map<String, String> account = accounts.first("fund_account", fundAccount);
		if (account == null) {
			return TradeService.error(request, "-61", "没有期货账户");
		}
		switch (function) {
		case 1510:
			Map<String, String> contract = contract(field(request, "contract_code"));
			return contract == null ? TradeService.error(request, "-62", "合约不存在")
					: rows(request, list(contract), "contract_code", "contract_name", "last_price", "buy_price1", "sell_price1");
		case 1004:
			return entrust(request, account, field(request, "contract_code"), field(request, "entrust_bs"),
					field(request, "futures_direction"), field(request, "futu_entrust_price"), field(request, "entrust_amount"));
		case 1005:
			return field(request, "entrust_no").length() > 0 ? cancel(request, fundAccount) : close(request, account);
		case 1503:
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> hold : holds.find("fund_account", fundAccount)) {
				rows.add(valued(hold));
			}
			return rows(request, rows, "contract_name", "bs_name", "current_amount", "enable_amount", "open_price", "income_balance");
		case 1504:
		case 1505:
			return rows(request, dated(request, entrusts, fundAccount, function == 1504), "contract_name", "bs_name",
					"futu_entrust_price", "entrust_amount", "business_amount", "status_name");
		case 1506:
		case 1507:
			return rows(request, dated(request, deals, fundAccount, function == 1506), "contract_name", "bs_name",
					"direction_name", "business_price", "business_amount", "business_time");
		case 1521:
			return bill(request, account);
		case 1008:
			Map<String, String> confirm = new HashMap<String, String>();
			confirm.put("fund_account", fundAccount);
			confirm.put("check_date", field(request, "check_date"));
			confirm.put("check_time", field(request, "check_time"));
			return rows(request, list(confirms.add(confirm)));
		default:
			return null;
		}
	}

	/** The contract's row with its name, prices and best bid (last) and offer (a step above), or null. */
	private Map<String, String> contract(String code) {
		Map<String, String> contract = contracts.first("contract_code", code);
		Securities.Security security = Securities.get(code);
		if (contract == null || security == null) {
			return null;
		}
		Map<String, String> row = new LinkedHashMap<String, String>(contract);
		double last = security.getLastPrice();
		row.put("contract_name", security.getName());
		row.put("last_price", price(last));
		row.put("up_limit", price(security.getUpLimit()));
		row.put("down_limit", price(security.getDownLimit()));
		row.put("buy_price1", price(last));
		row.put("sell_price1", price(Math.min(last + number(contract.get("price_step")), security.getUpLimit())));
		return row;
	}

	private TablePacket entrust(TablePacket request, Map<String, String> account, String code, String bs,
			String direction, String priceText, String amountText) {
		Map<String, String> contract = contract(code);
		if (contract == null) {
			return TradeService.error(request, "-62", "合约不存在");
		}
		if (!"1".equals(bs) && !"2".equals(bs) || !"1".equals(direction) && !"2".equals(direction)) {
			return TradeService.error(request, "-63", "买卖或开平方向错误");
		}
		long amount = (long) number(amountText);
		double price = number(priceText);
		if (amount <= 0) {
			return TradeService.error(request, "-64", "委托数量错误");
		}
		if (price <= 0 || price > number(contract.get("up_limit")) + 1e-6 || price < number(contract.get("down_limit")) - 1e-6) {
			return TradeService.error(request, "-65", "委托价格超出涨跌停范围");
		}
		String fundAccount = account.get("fund_account");
		boolean open = "1".equals(direction);
		if (open) {
			if (number(account.get("enable_balance")) < margin(contract, price, amount) - 1e-6) {
				return TradeService.error(request, "-66", "可用资金不足");
			}
		} else {
			Map<String, String> hold = holds.first("fund_account", fundAccount, "contract_code", code, "entrust_bs", "1".equals(bs) ? "2" : "1");
			if (hold == null || number(hold.get("enable_amount")) < amount) {
				return TradeService.error(request, "-67", "可平仓数量不足");
			}
		}
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("fund_account", fundAccount);
		fields.put("init_date", state.today);
		fields.put("entrust_no", state.nextEntrustNo());
		fields.put("entrust_time", new SimpleDateFormat("HHmmss").format(new Date()));
		fields.put("futures_account", account.get("futures_account"));
		fields.put("contract_code", code);
		fields.put("entrust_bs", bs);
		fields.put("futures_direction", direction);
		fields.put("futu_entrust_price", price(price));
		fields.put("entrust_amount", String.valueOf(amount));
		fields.put("business_amount", "0");
		fields.put("business_price", price(0));
		fields.put("entrust_status", "2");
		Map<String, String> entrust = names(entrusts.add(fields));
		double last = number(contract.get("last_price"));
		if ("1".equals(bs) ? price >= last - 1e-6 : price <= last + 1e-6) {
			fill(account, contract, entrust, last);
		} else {
			freeze(account, contract, entrust, 1);
		}
		return rows(request, list(entrust), "entrust_no");
	}

	/** Margin of the amount at the price: price x amount x multiplier x margin ratio. */
	private static double margin(Map<String, String> contract, double price, long amount) {
		return price * amount * number(contract.get("multiple")) * number(contract.get("margin_ratio"));
	}

	/** Freezes (sign 1) or releases (-1) an open order's margin, or the holding it closes. */
	private void freeze(Map<String, String> account, Map<String, String> contract, Map<String, String> entrust, int sign) {
		long amount = (long) (number(entrust.get("entrust_amount")) - number(entrust.get("business_amount")));
		if ("1".equals(entrust.get("futures_direction"))) {
			double margin = sign * margin(contract, number(entrust.get("futu_entrust_price")), amount);
			account.put("enable_balance", money(number(account.get("enable_balance")) - margin));
			account.put("frozen_balance", money(number(account.get("frozen_balance")) + margin));
		} else {
			Map<String, String> hold = holds.first("fund_account", entrust.get("fund_account"), "contract_code",
					entrust.get("contract_code"), "entrust_bs", "1".equals(entrust.get("entrust_bs")) ? "2" : "1");
			hold.put("enable_amount", String.valueOf((long) number(hold.get("enable_amount")) - sign * amount));
		}
	}

	/**
	 * Fills the whole order at the price: an opening one adds to the holding of its side and holds
	 * its margin; a closing one reduces the opposite holding, frees its share of the margin and
	 * books the profit. A deal is added.
	 */
	private void fill(Map<String, String> account, Map<String, String> contract, Map<String, String> entrust, double price) {
		long amount = (long) number(entrust.get("entrust_amount"));
		double multiple = number(contract.get("multiple"));
		String bs = entrust.get("entrust_bs");
		double enable = number(account.get("enable_balance"));
		double balance = number(account.get("current_balance"));
		if ("1".equals(entrust.get("futures_direction"))) {
			Map<String, String> hold = holds.first("fund_account", entrust.get("fund_account"), "contract_code",
					entrust.get("contract_code"), "entrust_bs", bs);
			if (hold == null) {
				Map<String, String> fields = new HashMap<String, String>();
				for (String name : new String[] { "fund_account", "futures_account", "contract_code", "entrust_bs" }) {
					fields.put(name, entrust.get(name));
				}
				fields.put("current_amount", "0");
				fields.put("enable_amount", "0");
				fields.put("open_price", price(price));
				fields.put("hold_margin", money(0));
				hold = holds.add(fields);
			}
			double margin = margin(contract, price, amount);
			long held = (long) number(hold.get("current_amount"));
			hold.put("open_price", price((number(hold.get("open_price")) * held + price * amount) / (held + amount)));
			hold.put("current_amount", String.valueOf(held + amount));
			hold.put("enable_amount", String.valueOf((long) number(hold.get("enable_amount")) + amount));
			hold.put("hold_margin", money(number(hold.get("hold_margin")) + margin));
			enable -= margin;
		} else {
			Map<String, String> hold = holds.first("fund_account", entrust.get("fund_account"), "contract_code",
					entrust.get("contract_code"), "entrust_bs", "1".equals(bs) ? "2" : "1");
			long held = (long) number(hold.get("current_amount"));
			double freed = number(hold.get("hold_margin")) * amount / held;
			double profit = (price - number(hold.get("open_price"))) * amount * multiple * ("1".equals(bs) ? -1 : 1);
			hold.put("current_amount", String.valueOf(held - amount));
			hold.put("enable_amount", String.valueOf((long) number(hold.get("enable_amount")) - amount));
			hold.put("hold_margin", money(number(hold.get("hold_margin")) - freed));
			if (held == amount) {
				holds.rows.remove(hold);
			}
			enable += freed + profit;
			balance += profit;
		}
		account.put("enable_balance", money(enable));
		account.put("current_balance", money(balance));
		entrust.put("business_amount", String.valueOf(amount));
		entrust.put("business_price", price(price));
		entrust.put("entrust_status", "8");
		Map<String, String> deal = new HashMap<String, String>(entrust);
		deal.put("business_time", entrust.get("entrust_time"));
		names(deals.add(deal));
		names(entrust);
	}

	private TablePacket cancel(TablePacket request, String fundAccount) {
		Map<String, String> entrust = entrusts.first("fund_account", fundAccount, "entrust_no", field(request, "entrust_no"),
				"init_date", state.today);
		if (entrust == null) {
			return TradeService.error(request, "-21", "委托不存在");
		}
		String status = entrust.get("entrust_status");
		if (!"0".equals(status) && !"2".equals(status) && !"7".equals(status)) {
			return TradeService.error(request, "-22", "该委托" + entrust.get("status_name") + "，不能撤单");
		}
		freeze(accounts.first("fund_account", fundAccount), contract(entrust.get("contract_code")), entrust, -1);
		entrust.put("entrust_status", "6");
		return rows(request, list(names(entrust)), "entrust_no");
	}

	/** Closes the holding's whole enable amount with an order at the last price. */
	private TablePacket close(TablePacket request, Map<String, String> account) {
		String code = field(request, "contract_code");
		String side = field(request, "entrust_bs");
		Map<String, String> hold = holds.first("fund_account", account.get("fund_account"), "contract_code", code, "entrust_bs", side);
		Map<String, String> contract = contract(code);
		if (hold == null || contract == null) {
			return TradeService.error(request, "-68", "没有该合约的持仓");
		}
		return entrust(request, account, code, "1".equals(side) ? "2" : "1", "2", contract.get("last_price"), hold.get("enable_amount"));
	}

	/** A copy of the holding with its last price and floating profit. */
	private Map<String, String> valued(Map<String, String> hold) {
		Map<String, String> row = new LinkedHashMap<String, String>(hold);
		Map<String, String> contract = contract(hold.get("contract_code"));
		double last = contract == null ? number(hold.get("open_price")) : number(contract.get("last_price"));
		double multiple = contract == null ? 1 : number(contract.get("multiple"));
		row.put("contract_name", contract == null ? hold.get("contract_code") : contract.get("contract_name"));
		row.put("bs_name", "1".equals(hold.get("entrust_bs")) ? "买持" : "卖持");
		row.put("last_price", price(last));
		row.put("income_balance", money((last - number(hold.get("open_price"))) * number(hold.get("current_amount")) * multiple
				* ("1".equals(hold.get("entrust_bs")) ? 1 : -1)));
		return row;
	}

	/** The account's rows of the table: today's, or those from begin_date (start_date) to end_date. */
	private List<Map<String, String>> dated(TablePacket request, SeedTable table, String fundAccount, boolean today) {
		String begin = today ? state.today : field(request, "begin_date");
		begin = begin.length() > 0 ? begin : field(request, "start_date");
		String end = today ? state.today : field(request, "end_date");
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : table.find("fund_account", fundAccount)) {
			String date = row.get("init_date");
			if ((begin.length() == 0 || date.compareTo(begin) >= 0) && (end.length() == 0 || date.compareTo(end) <= 0)) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** The bill of the dates as an HTML page: the deals (total_type 1), the funds (2) or both (0). */
	private TablePacket bill(TablePacket request, Map<String, String> account) {
		String type = field(request, "total_type");
		StringBuilder html = new StringBuilder("<h3>" + account.get("fund_account") + " " + field(request, "begin_date") + "-"
				+ field(request, "end_date") + "</h3>");
		if (!"1".equals(type)) {
			double income = 0;
			double margin = 0;
			for (Map<String, String> hold : holds.find("fund_account", account.get("fund_account"))) {
				income += number(valued(hold).get("income_balance"));
				margin += number(hold.get("hold_margin"));
			}
			html.append("<table><tr><td>客户权益</td><td>").append(account.get("current_balance"))
					.append("</td></tr><tr><td>可用资金</td><td>").append(account.get("enable_balance"))
					.append("</td></tr><tr><td>冻结保证金</td><td>").append(account.get("frozen_balance"))
					.append("</td></tr><tr><td>占用保证金</td><td>").append(money(margin))
					.append("</td></tr><tr><td>浮动盈亏</td><td>").append(money(income)).append("</td></tr></table>");
		}
		if (!"2".equals(type)) {
			html.append("<table><tr><td>日期</td><td>合约</td><td>买卖</td><td>开平</td><td>成交价</td><td>成交量</td></tr>");
			for (Map<String, String> deal : dated(request, deals, account.get("fund_account"), false)) {
				html.append("<tr><td>").append(deal.get("init_date")).append("</td><td>").append(deal.get("contract_code"))
						.append("</td><td>").append(deal.get("bs_name")).append("</td><td>").append(deal.get("direction_name"))
						.append("</td><td>").append(deal.get("business_price")).append("</td><td>")
						.append(deal.get("business_amount")).append("</td></tr>");
			}
			html.append("</table>");
		}
		Map<String, String> row = new HashMap<String, String>();
		row.put("check_tab_data", html.toString());
		return rows(request, list(row));
	}

	/** Puts the names of the row's codes: contract, buy/sell, open/close, status, and a deal's value. */
	private Map<String, String> names(Map<String, String> row) {
		Map<String, String> contract = contract(row.get("contract_code"));
		row.put("contract_name", contract == null ? row.get("contract_code") : contract.get("contract_name"));
		row.put("bs_name", "1".equals(row.get("entrust_bs")) ? "买入" : "卖出");
		row.put("direction_name", "1".equals(row.get("futures_direction")) ? "开仓" : "平仓");
		String status = row.get("entrust_status");
		row.put("status_name", status == null ? "" : "8".equals(status) ? "已成" : "6".equals(status) ? "已撤" : "已报");
		if (contract != null && row.containsKey("business_time")) {
			row.put("business_balance", money(number(row.get("business_price")) * number(row.get("business_amount"))
					* number(contract.get("multiple"))));
		}
		return row;
	}

	private static List<Map<String, String>> list(Map<String, String> row) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		rows.add(row);
		return rows;
	}

	/** An answer of the rows, every field a titled column, listing the named columns. */
	static TablePacket rows(TablePacket request, List<Map<String, String>> rows, String... list) {
		return listAnswer(request, rows, TITLES, list);
	}
}
