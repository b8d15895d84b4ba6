package com.wellebex.armo.server;

import static com.wellebex.armo.server.TradeService.field;
import static com.wellebex.armo.server.TradeService.number;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the trading server's account functions beside {@link TradeService}'s, worked on
 * {@link TradeState}: password changes (201: password_type 1 trade, the sign-in password, 2 fund,
 * 3 communication) and the two orders that trade nothing: 登记指定 (302 of 799999 in Shanghai),
 * which marks the Shanghai stock account designated, and warrant exercise (302 with entrust_prop
 * "P"), which takes the warrants held into an exercise entrust (reported, the warrants frozen,
 * as a sell is, so that a cancel frees them).
 */
public class OrderService {

	private final TradeState state;

	public OrderService(TradeState state) {
		this.state = state;
	}

	/** The answer, or null when the request is not one of these. */
	public TablePacket handle(TablePacket request) {
		int function = request.getFunctionId();
		boolean designation = function == 302 && "799999".equals(field(request, "stock_code"));
		boolean exercise = function == 302 && "P".equals(field(request, "entrust_prop"));
		if (function != 201 && !designation && !exercise) {
			return null;
		}
		String fundAccount = field(request, "fund_account");
		if (!state.sessions.containsKey(fundAccount)) {
			return TradeService.error(request, "-1", "请先登录");
		}
		if (function == 201) {
			return changePassword(request, fundAccount);
		}
		return designation ? designate(request, fundAccount) : exercise(request, fundAccount);
	}

	/** Checks the old password of the type and stores the new one; fund and communication passwords start as the trade one. */
	private TablePacket changePassword(TablePacket request, String fundAccount) {
		Map<String, String> account = state.accounts.first("fund_account", fundAccount);
		String type = field(request, "password_type");
		String column = "2".equals(type) ? "fund_password" : "3".equals(type) ? "comm_password" : "password";
		String current = account.containsKey(column) ? account.get(column) : account.get("password");
		if (!current.equals(field(request, "password"))) {
			return TradeService.error(request, "-52", "原密码错误");
		}
		account.put(column, field(request, "new_password"));
		return answer(request, new HashMap<String, String>());
	}

	private TablePacket designate(TablePacket request, String fundAccount) {
		Map<String, String> stockAccount = state.stockAccount(fundAccount, "1");
		if (stockAccount == null) {
			return TradeService.error(request, "-16", "没有该市场的股东账号");
		}
		if ("1".equals(stockAccount.get("designated"))) {
			return TradeService.error(request, "-31", "该股东账号已登记指定");
		}
		stockAccount.put("designated", "1");
		Map<String, String> entrust = state.report(fundAccount, "1", stockAccount.get("stock_account"), "799999", "登记指定", "1",
				"指定", "0", 1, 1);
		entrust.put("business_amount", "1");
		entrust.put("business_price", "1.000");
		entrust.put("entrust_status", "8");
		entrust.put("status_name", "已成");
		return answer(request, entrust);
	}

	private TablePacket exercise(TablePacket request, String fundAccount) {
		Securities.Security security = Securities.get(field(request, "stock_code"));
		if (security == null) {
			return TradeService.error(request, "-11", "证券代码不存在");
		}
		long amount = (long) number(field(request, "entrust_amount"));
		if (amount <= 0) {
			return TradeService.error(request, "-13", "委托数量错误");
		}
		Map<String, String> holding = state.holding(fundAccount, field(request, "stock_account"), security.getCode());
		if (holding == null || number(holding.get("enable_amount")) < amount) {
			return TradeService.error(request, "-19", "可行权数量不足");
		}
		holding.put("enable_amount", String.valueOf((long) number(holding.get("enable_amount")) - amount));
		holding.put("frozen_amount", String.valueOf((long) number(holding.get("frozen_amount")) + amount));
		Map<String, String> entrust = state.report(fundAccount, holding.get("exchange_type"), holding.get("stock_account"),
				security.getCode(), security.getName(), "2", "行权", "P", 0, amount);
		return answer(request, entrust);
	}

	/** A good answer with the entrust's number (none for a password change). */
	private static TablePacket answer(TablePacket request, Map<String, String> entrust) {
		TablePacket answer = new TablePacket(request.getSubSystemNo(), request.getFunctionId());
		answer.setErrorNo("0");
		if (entrust.containsKey("entrust_no")) {
			answer.setInfoByParam("entrust_no", entrust.get("entrust_no"));
		}
		return answer;
	}
}
