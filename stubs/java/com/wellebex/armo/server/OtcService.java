package com.wellebex.armo.server;

import static com.wellebex.armo.server.TradeService.field;
import static com.wellebex.armo.server.TradeService.listAnswer;
import static com.wellebex.armo.server.TradeService.money;
import static com.wellebex.armo.server.TradeService.number;
import static com.wellebex.armo.server.TradeService.titles;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the trading server's over-the-counter business, worked on {@link TradeState}'s
 * money: bank financial products (10300 products, 10351 lots, 10301 orders, 10311 subscribe,
 * 10312 purchase, 10313 redeem), securities financial products (10400, 10451, 10411, 10413),
 * services (10000 products, 10001 orders, 10002 subscriptions, 10010 order, 10011 unsubscribe),
 * the cancel of any of their orders (10012), and the agency transfer plans (452 bank accounts,
 * 9607 plans, 9873 register, 9874 modify, 9875 cancel, 225/226 the account's data flags). Seed
 * files otc_products.txt, otc_lots.txt, bank_accounts.txt, transfer_plans.txt.
 */
public class OtcService {

	private static final Map<String, String> TITLES = titles("prod_code", "产品代码", "prod_name", "产品名称", "prodta_no", "TA编号",
			"prod_end_date", "到期日期", "prodpre_ratio", "预期收益率", "prodrisk_level", "风险等级",
			"min_balance", "起购金额", "issue_price", "单价", "prod_term", "期限", "init_date", "日期",
			"allot_no", "申请编号", "current_amount", "持有份额", "enable_amount", "可用份额",
			"begin_date", "起始日期", "end_date", "结束日期", "business_name", "业务名称",
			"entrust_balance", "委托金额", "entrust_amount", "委托份额", "status_name", "状态",
			"bank_name", "银行名称", "bank_account", "银行账号", "occur_balance", "预留金额",
			"plan_type_name", "转账类型", "plan_status_name", "计划状态", "serial_no", "流水号");

	/** The product kind of each product function. */
	private static final Map<Integer, String> KINDS = new HashMap<Integer, String>();
	static {
		for (int function : new int[] { 10300, 10301, 10311, 10312, 10313, 10351 }) {
			KINDS.put(function, "bank");
		}
		for (int function : new int[] { 10400, 10411, 10413, 10451 }) {
			KINDS.put(function, "secu");
		}
		for (int function : new int[] { 10000, 10001, 10002, 10010, 10011 }) {
			KINDS.put(function, "service");
		}
	}

	private final TradeState state;
	private final SeedTable products = SeedTable.load("otc_products.txt");
	private final SeedTable lots = SeedTable.load("otc_lots.txt");
	private final SeedTable banks = SeedTable.load("bank_accounts.txt");
	private final SeedTable plans = SeedTable.load("transfer_plans.txt");
	private final SeedTable orders = new SeedTable("kind", "fund_account", "init_date", "allot_no",
			"serial_no", "batch_no", "prod_code", "prod_name", "prodta_no", "business_name",
			"entrust_balance", "entrust_amount", "lot_no", "begin_date", "end_date", "status",
			"status_name");
	/** The account data flags (account_data_char) set by 225, per fund account. */
	private final Map<String, String> accountData = new HashMap<String, String>();

	public OtcService(TradeState state) {
		this.state = state;
		for (SeedTable table : new SeedTable[] { lots, plans }) {
			for (Map<String, String> row : table.rows) {
				for (String name : new String[] { "init_date", "begin_date", "end_date" }) {
					String date = row.get(name);
					if (date.length() > 0 && date.length() < 8) {
						row.put(name, TradeState.day(Integer.parseInt(date)));
					}
				}
			}
		}
	}

	/** The answer, or null when the function is not one of these. */
	public TablePacket handle(TablePacket request) {
		int function = request.getFunctionId();
		String kind = KINDS.get(function);
		if (kind == null && function != 10012 && function != 452 && function != 9607
				&& (function < 9873 || function > 9875) && function != 225 && function != 226) {
			return null;
		}
		String fundAccount = field(request, "fund_account");
		if (!state.sessions.containsKey(fundAccount)) {
			return TradeService.error(request, "-1", "请先登录");
		}
		String code = field(request, "prod_code");
		switch (function) {
		case 10300:
		case 10400:
		case 10000:
			return rows(request, code.length() == 0 ? products.find("kind", kind)
					: products.find("kind", kind, "prod_code", code), "prod_code", "prod_name",
					"prodpre_ratio", "prod_end_date", "min_balance");
		case 10351:
		case 10451:
		case 10002:
			List<Map<String, String>> held = new ArrayList<Map<String, String>>();
			for (Map<String, String> lot : lots.find("kind", kind, "fund_account", fundAccount)) {
				if (code.length() == 0 || code.equals(lot.get("prod_code"))) {
					Map<String, String> row = new LinkedHashMap<String, String>(lot);
					row.put("original_appno", lot.get("allot_no"));
					held.add(row);
				}
			}
			return rows(request, held, "prod_name", "current_amount", "enable_amount", "init_date",
					"allot_no");
		case 10301:
		case 10001:
			List<Map<String, String>> found = new ArrayList<Map<String, String>>();
			for (Map<String, String> order : orders.find("kind", kind, "fund_account", fundAccount)) {
				if (!"1".equals(field(request, "action_in")) || "2".equals(order.get("status"))) {
					found.add(order);
				}
			}
			return rows(request, found, "prod_name", "business_name", "entrust_balance",
					"entrust_amount", "status_name", "allot_no");
		case 10311:
		case 10312:
		case 10411:
		case 10010:
			return buy(request, fundAccount, kind, code);
		case 10313:
		case 10413:
			return redeem(request, fundAccount, kind, code);
		case 10011:
			return unsubscribe(request, fundAccount);
		case 10012:
			return cancel(request, fundAccount);
		case 452:
			return rows(request, banks.find("fund_account", fundAccount), "bank_name", "bank_account");
		case 225:
		case 226:
			return accountData(request, fundAccount);
		case 9607:
			List<Map<String, String>> active = new ArrayList<Map<String, String>>();
			for (Map<String, String> plan : plans.find("fund_account", fundAccount)) {
				if (!"2".equals(plan.get("plan_status"))) {
					active.add(plan);
				}
			}
			return rows(request, active, "begin_date", "end_date", "plan_type_name", "bank_name",
					"occur_balance", "plan_status_name");
		default:
			return plan(request, fundAccount, function);
		}
	}

	/**
	 * An order of money: a subscription (10311, 10411) while the product raises, a purchase
	 * (10312) once it is open, a service order (10010) of whole months at the product's price
	 * between begin_date and end_date. Checks the least order and the enable balance, freezes the
	 * money and keeps the order reported.
	 */
	private TablePacket buy(TablePacket request, String fundAccount, String kind, String code) {
		int function = request.getFunctionId();
		Map<String, String> product = products.first("kind", kind, "prod_code", code);
		if (product == null) {
			return TradeService.error(request, "-31", "产品不存在");
		}
		boolean subscription = function == 10311 || function == 10411;
		if (subscription != "1".equals(product.get("prod_status"))) {
			return TradeService.error(request, "-33", subscription ? "该产品不在认购期" : "该产品不在开放期");
		}
		double balance = number(field(request, "entrust_balance"));
		if (balance <= 0 || balance < number(product.get("min_balance")) - 1e-6) {
			return TradeService.error(request, "-32", "委托金额不能低于起购金额" + product.get("min_balance"));
		}
		String begin = field(request, "begin_date");
		String end = field(request, "end_date");
		if (function == 10010) {
			double price = number(product.get("issue_price"));
			if (Math.abs(balance / price - Math.rint(balance / price)) > 1e-6) {
				return TradeService.error(request, "-34", "委托金额须为产品单价的整数倍");
			}
			if (begin.length() != 8 || end.compareTo(begin) <= 0) {
				return TradeService.error(request, "-35", "服务起止日期错误");
			}
		}
		Map<String, String> money = state.money(fundAccount, "0");
		if (money == null || number(money.get("enable_balance")) < balance - 1e-6) {
			return TradeService.error(request, "-17", "可用资金不足");
		}
		freeze(money, balance);
		Map<String, String> fields = new HashMap<String, String>(product);
		fields.put("business_name", function == 10010 ? "服务订购" : subscription ? "认购" : "申购");
		fields.put("entrust_balance", money(balance));
		fields.put("begin_date", begin);
		fields.put("end_date", end);
		return order(request, fundAccount, fields);
	}

	/**
	 * A redemption of shares (10313, 10413) from the lot named by allot_no, or else from the
	 * first lot of the product holding enough; the shares are frozen while the order is reported.
	 */
	private TablePacket redeem(TablePacket request, String fundAccount, String kind, String code) {
		double amount = number(field(request, "entrust_amount"));
		if (amount <= 0) {
			return TradeService.error(request, "-13", "赎回份额错误");
		}
		String allotNo = field(request, "allot_no");
		Map<String, String> lot = null;
		for (Map<String, String> row : lots.find("kind", kind, "fund_account", fundAccount, "prod_code", code)) {
			if (allotNo.length() > 0 ? allotNo.equals(row.get("allot_no"))
					: lot == null && number(row.get("enable_amount")) >= amount - 1e-6) {
				lot = row;
			}
		}
		if (lot == null || number(lot.get("enable_amount")) < amount - 1e-6) {
			return TradeService.error(request, "-18", "可赎回份额不足");
		}
		lot.put("enable_amount", money(number(lot.get("enable_amount")) - amount));
		Map<String, String> fields = new HashMap<String, String>(lot);
		fields.put("business_name", "赎回");
		fields.put("entrust_amount", money(amount));
		fields.put("lot_no", lot.get("allot_no"));
		return order(request, fundAccount, fields);
	}

	/** Stores a reported order under a new application number; answers its numbers. */
	private TablePacket order(TablePacket request, String fundAccount, Map<String, String> fields) {
		String no = state.nextEntrustNo();
		fields.put("fund_account", fundAccount);
		fields.put("init_date", state.today);
		fields.put("allot_no", no);
		fields.put("serial_no", no);
		fields.put("batch_no", no);
		fields.put("status", "2");
		fields.put("status_name", "已报");
		return rows(request, Collections.singletonList(orders.add(fields)), "serial_no", "allot_no");
	}

	/** Cancels a reported order of any product (10012): its money or shares are released. */
	private TablePacket cancel(TablePacket request, String fundAccount) {
		Map<String, String> order = orders.first("fund_account", fundAccount, "allot_no",
				field(request, "allot_no"));
		if (order == null) {
			return TradeService.error(request, "-21", "委托不存在");
		}
		if (!"2".equals(order.get("status"))) {
			return TradeService.error(request, "-22", "该委托" + order.get("status_name") + "，不能撤单");
		}
		if (order.get("lot_no").length() > 0) {
			Map<String, String> lot = lots.first("allot_no", order.get("lot_no"));
			lot.put("enable_amount", money(number(lot.get("enable_amount")) + number(order.get("entrust_amount"))));
		} else {
			freeze(state.money(fundAccount, "0"), -number(order.get("entrust_balance")));
		}
		order.put("status", "6");
		order.put("status_name", "已撤");
		return rows(request, Collections.singletonList(order), "allot_no");
	}

	/** Ends a service subscription (10011) named by its original application number. */
	private TablePacket unsubscribe(TablePacket request, String fundAccount) {
		Map<String, String> lot = lots.first("kind", "service", "fund_account", fundAccount,
				"allot_no", field(request, "original_appno"));
		if (lot == null) {
			return TradeService.error(request, "-23", "服务不存在");
		}
		lots.rows.remove(lot);
		return rows(request, Collections.singletonList(lot), "allot_no");
	}

	/** Sets (225) or clears (226) the account data flags given in account_data_char. */
	private TablePacket accountData(TablePacket request, String fundAccount) {
		String flags = accountData.containsKey(fundAccount) ? accountData.get(fundAccount) : "";
		for (char flag : field(request, "account_data_char").toCharArray()) {
			flags = flags.replace(String.valueOf(flag), "");
			if (request.getFunctionId() == 225) {
				flags += flag;
			}
		}
		accountData.put(fundAccount, flags);
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("account_data", flags);
		return rows(request, Collections.singletonList(row));
	}

	/**
	 * Registers (9873), modifies (9874) or cancels (9875) an agency transfer plan. A register or
	 * modify needs a bank account of the fund account and its password, a reserve of money and
	 * a period ending today or later; modify and cancel name the plan by serial_no.
	 */
	private TablePacket plan(TablePacket request, String fundAccount, int function) {
		Map<String, String> plan = null;
		if (function != 9873) {
			plan = plans.first("fund_account", fundAccount, "serial_no", field(request, "serial_no"));
			if (plan == null || "2".equals(plan.get("plan_status"))) {
				return TradeService.error(request, "-41", "转账计划不存在");
			}
		}
		if (function == 9875) {
			plan.put("plan_status", "2");
			plan.put("plan_status_name", "已取消");
			return rows(request, Collections.singletonList(plan), "serial_no");
		}
		Map<String, String> bank = banks.first("fund_account", fundAccount, "bank_num",
				plan == null ? field(request, "bank_no") : plan.get("bank_no"));
		if (bank == null) {
			return TradeService.error(request, "-42", "银行账户不存在");
		}
		if ("1".equals(bank.get("bank_pwd_require"))
				&& !bank.get("bank_password").equals(field(request, "bank_password"))) {
			return TradeService.error(request, "-43", "银行密码错误");
		}
		String reserve = field(request, "reserve_balance");
		if (!reserve.matches("\\d+(\\.\\d+)?")) {
			return TradeService.error(request, "-44", "预留金额错误");
		}
		String begin = field(request, "begin_date");
		String end = field(request, "end_date");
		if (!begin.matches("\\d{8}") || !end.matches("\\d{8}") || end.compareTo(begin) < 0
				|| end.compareTo(state.today) < 0) {
			return TradeService.error(request, "-45", "起止日期错误");
		}
		String status = field(request, "trans_status");
		if (plan == null) {
			Map<String, String> fields = new HashMap<String, String>();
			String no = state.nextEntrustNo();
			fields.put("fund_account", fundAccount);
			fields.put("init_date", state.today);
			fields.put("serial_no", no);
			fields.put("fund_account_s", fundAccount);
			fields.put("fund_account_d", fundAccount);
			fields.put("bank_no", bank.get("bank_num"));
			fields.put("bank_name", bank.get("bank_name"));
			fields.put("money_type", bank.get("money_type"));
			fields.put("plan_type", field(request, "trans_type"));
			fields.put("plan_type_name", "代理转账");
			for (String name : new String[] { "plan_period", "plan_date", "exec_type" }) {
				fields.put(name, field(request, name));
			}
			plan = plans.add(fields);
		}
		plan.put("occur_balance", money(number(reserve)));
		plan.put("begin_date", begin);
		plan.put("end_date", end);
		plan.put("plan_status", "1".equals(status) ? "1" : "0");
		plan.put("plan_status_name", "1".equals(status) ? "暂停" : "正常");
		return rows(request, Collections.singletonList(plan), "serial_no");
	}

	/** Moves the amount from enable to frozen money (back when negative). */
	private static void freeze(Map<String, String> money, double amount) {
		money.put("enable_balance", money(number(money.get("enable_balance")) - amount));
		money.put("frozen_balance", money(number(money.get("frozen_balance")) + amount));
	}

	/** An answer of the rows, every field a column with its title, listing the named columns. */
	private static TablePacket rows(TablePacket request, List<Map<String, String>> rows, String... list) {
		return listAnswer(request, rows, TITLES, list);
	}
}
