package com.wellebex.armo.server;

import static com.wellebex.armo.server.TradeService.field;
import static com.wellebex.armo.server.TradeService.listAnswer;
import static com.wellebex.armo.server.TradeService.money;
import static com.wellebex.armo.server.TradeService.number;
import static com.wellebex.armo.server.TradeService.titles;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import io.airlift.compress.lzo.LzoCompressor;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the strait commodity exchange's trading server (any sub-system but the futures
 * one, 111), worked on its own tables loaded from the seed files under stubs/: the contracts
 * (strait_contracts.txt; names, last prices and limits are the securities'), the trading accounts
 * and their money (strait_accounts.txt), the positions, one lot a row (strait_holds.txt), and the
 * orders (strait_entrusts.txt). A request's futures_account, when given, must be the fund
 * account's. Functions: 1510 contracts, 1508 money, 1503 positions, 1504 today's orders, 1003
 * the most that can be opened (订立) or transferred (转让), 1004 order: 订立 holds margin out of the
 * enable balance, 转让 takes the first opposite lot that has enough; it fills at the last price
 * when its price reaches it, else stays reported with its margin or amount frozen; 28398 转让 of
 * the lot named (position_detail_no); 1005 cancel of a reported order; 1521 the bill of the days
 * begin_date to end_date (GBK HTML, LZO1X-compressed, Base64 with '=' written '-', in
 * check_tab_data); 1008 its confirmation (check_date, check_time).
 */
public class StraitService {

	private static final Map<String, String> TITLES = titles("contract_code", "合约代码", "contract_name", "合约名称", "unit_name", "单位",
			"last_price", "最新价", "up_limit", "涨停价", "down_limit", "跌停价", "margin_ratio", "保证金比例",
			"entrust_no", "委托编号", "bs_name", "买卖", "direction_name", "订转", "futu_entrust_price", "委托价格",
			"entrust_amount", "委托数量", "business_amount", "成交数量", "business_price", "成交价格",
			"status_name", "状态", "entrust_time", "委托时间", "position_detail_no", "持仓明细",
			"current_amount", "持仓数量", "enable_amount", "可转数量", "futu_average_price", "持仓均价",
			"hold_margin", "占用保证金", "current_balance", "客户权益", "enable_balance", "可用资金", "init_date", "日期");

	private final TradeState state;
	private final SeedTable contracts = SeedTable.load("strait_contracts.txt");
	private final SeedTable accounts = SeedTable.load("strait_accounts.txt");
	private final SeedTable holds = SeedTable.load("strait_holds.txt");
	private final SeedTable entrusts = SeedTable.load("strait_entrusts.txt");
	private final SeedTable confirms = new SeedTable("fund_account", "check_date", "check_time");
	private int lastEntrustNo;
	private int lastDetailNo;

	/** Seed dates given relative to today become dates; the orders get their shown names. */
	public StraitService(TradeState state) {
		this.state = state;
		for (Map<String, String> row : entrusts.rows) {
			row.put("init_date", TradeState.day(Integer.parseInt(row.get("init_date"))));
			lastEntrustNo = Math.max(lastEntrustNo, Integer.parseInt(row.get("entrust_no")));
			names(row);
		}
		for (Map<String, String> row : holds.rows) {
			lastDetailNo = Math.max(lastDetailNo, Integer.parseInt(row.get("position_detail_no")));
		}
	}

	/** The answer, or null when the request is not one of these. */
	public TablePacket handle(TablePacket request) {
		int function = request.getFunctionId();
		if (request.getSubSystemNo() == 111 || function != 28398 && function != 1521 && function != 1008
				&& (function < 1003 || function > 1005) && function != 1503 && function != 1504 && function != 1508
				&& function != 1510) {
			return null;
		}
		String fundAccount = field(request, "fund_account");
		if (!state.sessions.containsKey(fundAccount)) {
			return TradeService.error(request, "-1", "请先登录");
		}
		Map<String, String> account = accounts.first("fund_account", fundAccount);
		String futuresAccount = field(request, "futures_account");
		if (account == null) {
			return TradeService.error(request, "-70", "没有海峡交易账户");
		}
		if (futuresAccount.length() > 0 && !futuresAccount.equals(account.get("futures_account"))) {
			return TradeService.error(request, "-71", "交易编码不符");
		}
		switch (function) {
		case 1510:
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> contract : contracts.rows) {
				Map<String, String> row = new LinkedHashMap<String, String>(contract);
				Securities.Security security = Securities.get(contract.get("contract_code"));
				row.put("last_price", price(security.getLastPrice()));
				row.put("up_limit", price(security.getUpLimit()));
				row.put("down_limit", price(security.getDownLimit()));
				rows.add(row);
			}
			return listAnswer(request, rows, TITLES, "contract_code", "contract_name", "unit_name", "last_price", "up_limit",
					"down_limit");
		case 1508:
			return listAnswer(request, accounts.find("fund_account", fundAccount), TITLES, "current_balance",
					"enable_balance");
		case 1503:
			rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> hold : holds.find("fund_account", fundAccount)) {
				Map<String, String> row = new LinkedHashMap<String, String>(hold);
				row.put("bs_name", "1".equals(hold.get("entrust_bs")) ? "买入" : "卖出");
				rows.add(row);
			}
			return listAnswer(request, rows, TITLES, "contract_name", "bs_name", "current_amount", "enable_amount",
					"futu_average_price", "hold_margin");
		case 1504:
			return listAnswer(request, entrusts.find("fund_account", fundAccount, "init_date", state.today), TITLES,
					"contract_name", "bs_name", "futu_entrust_price", "entrust_amount", "business_amount",
					"status_name");
		case 1003:
			return maxAmount(request, account);
		case 1005:
			return cancel(request, account);
		case 1521:
			return bill(request, account);
		case 1008:
			Map<String, String> confirm = new HashMap<String, String>();
			confirm.put("fund_account", fundAccount);
			confirm.put("check_date", field(request, "check_date"));
			confirm.put("check_time", field(request, "check_time"));
			confirms.add(confirm);
			return answer(request);
		default:
			return entrust(request, account, function == 28398);
		}
	}

	/** The bill's confirmations of the fund account (check_date, check_time), oldest first. */
	public List<Map<String, String>> confirmations(String fundAccount) {
		return confirms.find("fund_account", fundAccount);
	}

	/** 订立: the enable balance over one contract's margin at the price; 转让: the first opposite lot's. */
	private TablePacket maxAmount(TablePacket request, Map<String, String> account) {
		Map<String, String> contract = contracts.first("contract_code", field(request, "contract_code"));
		if (contract == null) {
			return TradeService.error(request, "-72", "合约代码不存在");
		}
		long amount = 0;
		if ("2".equals(field(request, "futures_direction"))) {
			Map<String, String> lot = lot(account, contract, field(request, "entrust_bs"), 0);
			amount = lot == null ? 0 : (long) number(lot.get("enable_amount"));
		} else {
			double margin = margin(contract, number(field(request, "futu_entrust_price")), 1);
			amount = margin > 0 ? (long) (number(account.get("enable_balance")) / margin) : 0;
		}
		return answer(request, "enable_amount", String.valueOf(amount));
	}

	/**
	 * An order (1004, or 28398 转让 of the lot named): checked, stored under a new entrust_no, then
	 * filled at the last price when its price reaches it, else left reported with its margin (订立)
	 * or the lot's amount (转让) frozen.
	 */
	private TablePacket entrust(TablePacket request, Map<String, String> account, boolean designated) {
		Map<String, String> contract = contracts.first("contract_code", field(request, "contract_code"));
		if (contract == null) {
			return TradeService.error(request, "-72", "合约代码不存在");
		}
		String bs = field(request, "entrust_bs");
		String direction = designated ? "2" : field(request, "futures_direction");
		long amount = (long) number(field(request, "entrust_amount"));
		double price = number(field(request, designated ? "entrust_price" : "futu_entrust_price"));
		Securities.Security security = Securities.get(contract.get("contract_code"));
		if (!"1".equals(bs) && !"2".equals(bs) || !"1".equals(direction) && !"2".equals(direction)) {
			return TradeService.error(request, "-73", "买卖方向或订立转让标志错误");
		}
		if (amount <= 0 || price <= 0) {
			return TradeService.error(request, "-74", "委托数量或价格错误");
		}
		if (price > security.getUpLimit() + 1e-6 || price < security.getDownLimit() - 1e-6) {
			return TradeService.error(request, "-75", "委托价格超出涨跌停范围");
		}
		Map<String, String> lot = null;
		if ("1".equals(direction)) {
			if (number(account.get("enable_balance")) < margin(contract, price, amount) - 1e-6) {
				return TradeService.error(request, "-76", "可用资金不足");
			}
		} else {
			lot = designated ? holds.first("fund_account", account.get("fund_account"), "position_detail_no",
					field(request, "position_detail_no")) : lot(account, contract, bs, amount);
			if (lot == null || bs.equals(lot.get("entrust_bs"))
					|| !lot.get("contract_code").equals(contract.get("contract_code"))
					|| number(lot.get("enable_amount")) < amount) {
				return TradeService.error(request, "-77", "可转让数量不足");
			}
		}
		Map<String, String> fields = new HashMap<String, String>(contract);
		fields.put("init_date", state.today);
		fields.put("fund_account", account.get("fund_account"));
		fields.put("entrust_no", String.valueOf(++lastEntrustNo));
		fields.put("entrust_bs", bs);
		fields.put("futures_direction", direction);
		fields.put("futu_entrust_price", price(price));
		fields.put("entrust_amount", String.valueOf(amount));
		fields.put("business_amount", "0");
		fields.put("business_price", price(0));
		fields.put("entrust_status", "2");
		fields.put("status_name", "已报");
		fields.put("entrust_time", new SimpleDateFormat("HHmmss").format(new Date()));
		fields.put("position_detail_no", lot == null ? "" : lot.get("position_detail_no"));
		Map<String, String> entrust = names(entrusts.add(fields));
		freeze(account, entrust, 1);
		double last = security.getLastPrice();
		if ("1".equals(bs) ? price >= last - 1e-6 : price <= last + 1e-6) {
			fill(account, entrust, last);
		}
		return answer(request, "entrust_no", entrust.get("entrust_no"));
	}

	/** Freezes (sign 1) or releases (sign -1) a reported order's margin (订立) or lot amount (转让). */
	private void freeze(Map<String, String> account, Map<String, String> entrust, int sign) {
		long amount = (long) number(entrust.get("entrust_amount"));
		if ("1".equals(entrust.get("futures_direction"))) {
			double margin = sign * margin(contract(entrust), number(entrust.get("futu_entrust_price")), amount);
			account.put("enable_balance", money(number(account.get("enable_balance")) - margin));
			account.put("frozen_balance", money(number(account.get("frozen_balance")) + margin));
		} else {
			Map<String, String> lot = holds.first("position_detail_no", entrust.get("position_detail_no"));
			lot.put("enable_amount", String.valueOf((long) number(lot.get("enable_amount")) - sign * amount));
		}
	}

	/**
	 * Fills the whole order at the price: 订立 opens a lot holding its margin; 转让 takes the amount
	 * out of its lot, whose margin share and the gain at the price go to the enable balance.
	 */
	private void fill(Map<String, String> account, Map<String, String> entrust, double price) {
		freeze(account, entrust, -1);
		long amount = (long) number(entrust.get("entrust_amount"));
		Map<String, String> contract = contract(entrust);
		if ("1".equals(entrust.get("futures_direction"))) {
			double margin = margin(contract, price, amount);
			Map<String, String> lot = new HashMap<String, String>(entrust);
			lot.put("position_detail_no", String.valueOf(++lastDetailNo));
			lot.put("current_amount", String.valueOf(amount));
			lot.put("enable_amount", String.valueOf(amount));
			lot.put("futu_average_price", price(price));
			lot.put("hold_margin", money(margin));
			holds.add(lot);
			entrust.put("position_detail_no", lot.get("position_detail_no"));
			account.put("enable_balance", money(number(account.get("enable_balance")) - margin));
		} else {
			Map<String, String> lot = holds.first("position_detail_no", entrust.get("position_detail_no"));
			double held = number(lot.get("current_amount"));
			double margin = number(lot.get("hold_margin")) * amount / held;
			double gain = (price - number(lot.get("futu_average_price"))) * amount * number(contract.get("multiple"))
					* ("1".equals(lot.get("entrust_bs")) ? 1 : -1);
			lot.put("current_amount", String.valueOf((long) held - amount));
			lot.put("enable_amount", String.valueOf((long) number(lot.get("enable_amount")) - amount));
			lot.put("hold_margin", money(number(lot.get("hold_margin")) - margin));
			if (held == amount) {
				holds.rows.remove(lot);
			}
			account.put("enable_balance", money(number(account.get("enable_balance")) + margin + gain));
			account.put("current_balance", money(number(account.get("current_balance")) + gain));
		}
		entrust.put("business_amount", String.valueOf(amount));
		entrust.put("business_price", price(price));
		entrust.put("entrust_status", "8");
		entrust.put("status_name", "已成");
	}

	/** Cancels a reported order of the account (its futu_exch_type, when given, must be the order's). */
	private TablePacket cancel(TablePacket request, Map<String, String> account) {
		Map<String, String> entrust = entrusts.first("fund_account", account.get("fund_account"), "entrust_no",
				field(request, "entrust_no"));
		if (entrust == null) {
			return TradeService.error(request, "-78", "委托不存在");
		}
		String exchange = field(request, "futu_exch_type");
		if (exchange.length() > 0 && !exchange.equals(entrust.get("futu_exch_type"))) {
			return TradeService.error(request, "-79", "交易所类别错误");
		}
		if (!"2".equals(entrust.get("entrust_status"))) {
			return TradeService.error(request, "-80", "该委托" + entrust.get("status_name") + "，不能撤单");
		}
		freeze(account, entrust, -1);
		entrust.put("entrust_status", "6");
		entrust.put("status_name", "已撤");
		return answer(request, "entrust_no", entrust.get("entrust_no"));
	}

	/** The bill of the days asked: the orders and the money, as the counter sends it. */
	private TablePacket bill(TablePacket request, Map<String, String> account) {
		String begin = field(request, "begin_date");
		String end = field(request, "end_date");
		StringBuilder html = new StringBuilder("<body><h3>海峡交易账单 " + begin + "-" + end + "</h3><p>交易编码："
				+ account.get("futures_account") + "</p><table border=\"1\"><tr>");
		String[] columns = { "init_date", "entrust_no", "contract_name", "bs_name", "direction_name",
				"futu_entrust_price", "entrust_amount", "business_price", "business_amount", "status_name" };
		for (String column : columns) {
			html.append("<th>").append(TITLES.get(column)).append("</th>");
		}
		html.append("</tr>");
		for (Map<String, String> entrust : entrusts.find("fund_account", account.get("fund_account"))) {
			String date = entrust.get("init_date");
			if (date.compareTo(begin) >= 0 && date.compareTo(end) <= 0) {
				html.append("<tr>");
				for (String column : columns) {
					html.append("<td>").append(entrust.get(column)).append("</td>");
				}
				html.append("</tr>");
			}
		}
		html.append("</table><p>客户权益：").append(account.get("current_balance")).append(" 可用资金：")
				.append(account.get("enable_balance")).append("</p></body>");
		byte[] text = html.toString().getBytes(Charset.forName("GBK"));
		LzoCompressor compressor = new LzoCompressor();
		byte[] packed = new byte[compressor.maxCompressedLength(text.length)];
		int length = compressor.compress(text, 0, text.length, packed, 0, packed.length);
		byte[] coded = Base64.getMimeEncoder(76, new byte[] { '\n' }).encode(Arrays.copyOf(packed, length));
		return answer(request, "check_tab_data", new String(coded, Charset.forName("US-ASCII")).replace('=', '-'));
	}

	/** The account's first lot of the contract held the other way than bs with at least amount enabled. */
	private Map<String, String> lot(Map<String, String> account, Map<String, String> contract, String bs, long amount) {
		for (Map<String, String> lot : holds.find("fund_account", account.get("fund_account"), "contract_code",
				contract.get("contract_code"))) {
			if (!bs.equals(lot.get("entrust_bs")) && number(lot.get("enable_amount")) >= amount) {
				return lot;
			}
		}
		return null;
	}

	private Map<String, String> contract(Map<String, String> entrust) {
		return contracts.first("contract_code", entrust.get("contract_code"));
	}

	private static double margin(Map<String, String> contract, double price, long amount) {
		return price * amount * number(contract.get("multiple")) * number(contract.get("margin_ratio"));
	}

	/** Adds the shown names of an order's direction (bs_name, direction_name) and returns it. */
	private static Map<String, String> names(Map<String, String> entrust) {
		entrust.put("bs_name", "1".equals(entrust.get("entrust_bs")) ? "买入" : "卖出");
		entrust.put("direction_name", "1".equals(entrust.get("futures_direction")) ? "订立" : "转让");
		return entrust;
	}

	/** An answer without error, holding the name/value pairs. */
	static TablePacket answer(TablePacket request, String... nameValues) {
		TablePacket answer = new TablePacket(request.getSubSystemNo(), request.getFunctionId());
		answer.setErrorNo("0");
		for (int i = 0; i + 1 < nameValues.length; i += 2) {
			answer.setInfoByParam(nameValues[i], nameValues[i + 1]);
		}
		return answer;
	}

	static String price(double value) {
		return String.format(Locale.US, "%.2f", value);
	}
}
