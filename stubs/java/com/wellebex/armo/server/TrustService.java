package com.wellebex.armo.server;

import static com.wellebex.armo.server.TradeService.listAnswer;
import static com.wellebex.armo.server.TradeService.money;
import static com.wellebex.armo.server.TradeService.number;
import static com.wellebex.armo.server.TradeService.titles;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the trading server's trust (asset management) products, worked on
 * {@link TradeState}'s money: product lookup (8100, seed file trust_products.txt), subscriptions
 * (8111: checks the minimum and the enable balance, freezes the money), the subscriptions (8101)
 * and their cancel (8112, releases the money).
 */
public class TrustService {

	private static final Map<String, String> TITLES = titles("prod_code", "产品代码",
			"prod_name", "产品名称", "prodta_no", "TA编号", "prod_end_date", "到期日期",
			"prodpre_ratio", "预期收益率", "min_balance", "起购金额", "allot_no", "申请编号",
			"serial_no", "流水号", "entrust_balance", "委托金额", "status_name", "状态",
			"init_date", "日期");

	private final TradeState state;

	private final SeedTable products = SeedTable.load("trust_products.txt");

	private final SeedTable entrusts = new SeedTable("fund_account", "init_date", "allot_no",
			"serial_no", "prod_code", "prod_name", "prodta_no", "entrust_balance", "status",
			"status_name");

	public TrustService(TradeState state) {
		this.state = state;
	}

	/** The answer, or null when the function is not one of these. */
	public TablePacket handle(TablePacket request) {
		int function = request.getFunctionId();
		if (function != 8100 && function != 8101 && function != 8111 && function != 8112) {
			return null;
		}
		request.setIndex(0);
		String fundAccount = field(request, "fund_account");
		if (!state.sessions.containsKey(fundAccount)) {
			return TradeService.error(request, "-1", "请先登录");
		}
		String code = field(request, "prod_code");
		switch (function) {
		case 8100:
			return rows(request, code.length() == 0 ? products.rows
					: products.find("prod_code", code), "prod_code", "prod_name", "prodpre_ratio",
					"prod_end_date");
		case 8101:
			return rows(request, entrusts.find("fund_account", fundAccount),
					"prod_name", "entrust_balance", "status_name", "init_date", "allot_no");
		case 8111:
			return subscribe(request, fundAccount, code);
		default:
			return cancel(request, fundAccount);
		}
	}

	private TablePacket subscribe(TablePacket request, String fundAccount, String code) {
		Map<String, String> product = products.first("prod_code", code, "prodta_no",
				field(request, "prodta_no"));
		if (product == null) {
			return TradeService.error(request, "-31", "产品不存在");
		}
		double balance = number(field(request, "entrust_balance"));
		if (balance <= 0 || balance < number(product.get("min_balance"))) {
			return TradeService.error(request, "-32", "认购金额不能低于起购金额"
					+ product.get("min_balance"));
		}
		Map<String, String> money = state.money(fundAccount, "0");
		if (money == null || number(money.get("enable_balance")) < balance) {
			return TradeService.error(request, "-17", "可用资金不足");
		}
		freeze(money, balance);
		Map<String, String> fields = new HashMap<String, String>(product);
		String no = state.nextEntrustNo();
		fields.put("fund_account", fundAccount);
		fields.put("init_date", state.today);
		fields.put("allot_no", no);
		fields.put("serial_no", no);
		fields.put("entrust_balance", money(balance));
		fields.put("status", "2");
		fields.put("status_name", "已报");
		Map<String, String> entrust = entrusts.add(fields);
		return rows(request, Collections.singletonList(entrust), "serial_no", "allot_no");
	}

	private TablePacket cancel(TablePacket request, String fundAccount) {
		Map<String, String> entrust = entrusts.first("fund_account", fundAccount, "allot_no",
				field(request, "allot_no"));
		if (entrust == null) {
			return TradeService.error(request, "-21", "委托不存在");
		}
		if (!"2".equals(entrust.get("status"))) {
			return TradeService.error(request, "-22", "该委托" + entrust.get("status_name")
					+ "，不能撤单");
		}
		freeze(state.money(fundAccount, "0"), -number(entrust.get("entrust_balance")));
		entrust.put("status", "6");
		entrust.put("status_name", "已撤");
		return rows(request, Collections.singletonList(entrust), "allot_no");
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

	private static String field(TablePacket request, String name) {
		String value = request.getInfoByParam(name);
		return value == null ? "" : value.trim();
	}
}
