package com.wellebex.armo.server;

import static com.wellebex.armo.server.TradeService.field;
import static com.wellebex.armo.server.TradeService.listAnswer;
import static com.wellebex.armo.server.TradeService.number;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the trading server's new third market (share transfer, exchange_type 9), worked on
 * {@link TradeState} (sessions, stock accounts, money, holdings, deals, entrust numbers) with
 * {@link TradeService}'s freezing and filling, and its own seed files: the quotes of others
 * (third_quotes.txt) and the entrusts (third_entrusts.txt). Functions: 393 quotes (of a code, of a
 * trans type 6B fixed-price buys or 6S sells); 332 order: an intent (entrust_prop a) is only
 * reported, a fixed price (b) or mutual report (e: agreement number, opposing seat and account)
 * is reported with its money or holding frozen, a confirmation (c) trades against the quote of its
 * agreement number and seat at the quote's price; 333 entrusts (action_in 1: the open ones;
 * sort_direction 1: newest first); 334 cancels an open entrust; 407 with exg_type: the stock
 * accounts of that market with their seats (seat_num).
 */
public class ThirdMarketService {

	private static final Map<String, String> TITLES = new HashMap<String, String>();
	/** Entrust properties: the trans type's first half. */
	private static final Map<String, String> PROPS = new HashMap<String, String>();
	/** Quote trans type codes and names. */
	private static final Map<String, String> TRANS_TYPES = new HashMap<String, String>();
	static {
		String[] titles = { "stock_code", "证券代码", "stock_name", "证券名称", "trans_type", "委托类型",
				"entrust_price", "委托价格", "entrust_amount", "委托数量", "seat_no", "席位号", "confer_no", "约定号",
				"entrust_no", "委托编号", "entrust_time", "委托时间", "status_name", "委托状态", "stock_account", "股东账号",
				"business_amount", "成交数量", "oppo_seatno", "对方席位", "oppo_stkaccount", "对方股东账号" };
		for (int i = 0; i < titles.length; i += 2) {
			TITLES.put(titles[i], titles[i + 1]);
		}
		String[] props = { "a", "意向", "b", "定价", "c", "确认", "e", "互报" };
		for (int i = 0; i < props.length; i += 2) {
			PROPS.put(props[i], props[i + 1]);
		}
		TRANS_TYPES.put("6B", "定价买入");
		TRANS_TYPES.put("6S", "定价卖出");
	}

	private final TradeState state;
	private final TradeService trade;
	private final SeedTable quotes = SeedTable.load("third_quotes.txt");
	private final SeedTable entrusts = SeedTable.load("third_entrusts.txt");

	/** Dates the seeds give relative to today become dates. */
	public ThirdMarketService(TradeState state, TradeService trade) {
		this.state = state;
		this.trade = trade;
		for (Map<String, String> row : entrusts.rows) {
			row.put("init_date", TradeState.day((int) number(row.get("init_date"))));
		}
	}

	/** The answer, or null when the request is not one of these. */
	public TablePacket handle(TablePacket request) {
		int function = request.getFunctionId();
		boolean holders = function == 407 && field(request, "exg_type").length() > 0;
		if (function != 393 && (function < 332 || function > 334) && !holders) {
			return null;
		}
		String fundAccount = field(request, "fund_account");
		if (!state.sessions.containsKey(fundAccount)) {
			return TradeService.error(request, "-1", "请先登录");
		}
		if (holders) {
			TablePacket answer = answer(request);
			for (Map<String, String> account : state.stockAccounts.find("fund_account", fundAccount, "exchange_type",
					field(request, "exg_type"))) {
				answer.appendRow();
				answer.setInfoByParam("exchange_type", account.get("exchange_type"));
				answer.setInfoByParam("stock_account", account.get("stock_account"));
				answer.setInfoByParam("seat_num", account.get("seat_no"));
			}
			return answer;
		}
		switch (function) {
		case 393:
			List<Map<String, String>> found = new ArrayList<Map<String, String>>();
			String code = field(request, "stock_code");
			String type = field(request, "trans_type");
			for (Map<String, String> quote : quotes.rows) {
				if ((code.length() == 0 || code.equals(quote.get("stock_code")))
						&& (type.length() == 0 || quote.get("trans_type").equals(TRANS_TYPES.get(type)))) {
					found.add(quote);
				}
			}
			return list(request, found, "stock_name", "trans_type", "entrust_price", "entrust_amount", "confer_no", "seat_no");
		case 332:
			return entrust(request, fundAccount);
		case 333:
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (Map<String, String> entrust : entrusts.find("fund_account", fundAccount)) {
				if (!"1".equals(field(request, "action_in")) || "2".equals(entrust.get("entrust_status"))) {
					rows.add(entrust);
				}
			}
			if ("1".equals(field(request, "sort_direction"))) {
				Collections.reverse(rows);
			}
			return list(request, rows, "stock_name", "trans_type", "entrust_price", "entrust_amount", "confer_no", "status_name");
		default:
			return cancel(request, fundAccount);
		}
	}

	private TablePacket entrust(TablePacket request, String fundAccount) {
		Securities.Security security = Securities.get(field(request, "stock_code"));
		if (security == null || !"9".equals(security.getExchangeType())) {
			return TradeService.error(request, "-11", "不是股份转让证券");
		}
		String bs = field(request, "entrust_bs");
		String prop = field(request, "entrust_prop");
		long amount = (long) number(field(request, "entrust_amount"));
		double price = number(field(request, "entrust_price"));
		String stockAccount = field(request, "stock_account");
		Map<String, String> account = state.stockAccount(fundAccount, "9");
		if (stockAccount.length() == 0 && account != null) {
			stockAccount = account.get("stock_account");
		}
		String conferNo = field(request, "confer_no");
		String oppoSeat = field(request, "oppo_seatno");
		String oppoAccount = field(request, "oppo_stkaccount");
		Map<String, String> quote = null;
		String fault = null;
		if (!"1".equals(bs) && !"2".equals(bs)) {
			fault = "-12 买卖方向错误";
		} else if (!PROPS.containsKey(prop)) {
			fault = "-41 委托属性错误";
		} else if (amount <= 0) {
			fault = "-13 委托数量错误";
		} else if (price <= 0) {
			fault = "-14 委托价格错误";
		} else if (stockAccount.length() == 0) {
			fault = "-16 没有股份转让股东账号";
		} else if ("c".equals(prop)) {
			quote = quotes.first("confer_no", conferNo, "seat_no", oppoSeat, "stock_code", security.getCode());
			if (quote == null || bs.equals(quote.get("entrust_bs"))) {
				fault = "-44 没有该约定号的报价";
			} else if (Math.abs(number(quote.get("entrust_price")) - price) > 1e-6) {
				fault = "-45 委托价格与报价不符";
			} else if (amount > number(quote.get("entrust_amount"))) {
				fault = "-46 委托数量超过报价数量";
			}
		} else if ("e".equals(prop) && (conferNo.length() == 0 || oppoSeat.length() == 0 || oppoAccount.length() == 0)) {
			fault = "-42 约定号、对方席位和对方股东账号不能为空";
		} else if ("e".equals(prop) && oppoAccount.equals(stockAccount)) {
			fault = "-43 对方股东账号不能与本方相同";
		}
		boolean buy = "1".equals(bs);
		if (fault == null && !"a".equals(prop)) {
			Map<String, String> money = state.money(fundAccount, "0");
			Map<String, String> holding = state.holding(fundAccount, stockAccount, security.getCode());
			if (buy && (money == null || number(money.get("enable_balance")) < price * amount - 1e-6)) {
				fault = "-17 可用资金不足";
			} else if (!buy && (holding == null || number(holding.get("enable_amount")) < amount)) {
				fault = "-18 可卖数量不足";
			}
		}
		if (fault != null) {
			return TradeService.error(request, fault.split(" ")[0], fault.split(" ")[1]);
		}
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("fund_account", fundAccount);
		fields.put("init_date", state.today);
		fields.put("entrust_no", state.nextEntrustNo());
		fields.put("entrust_time", new SimpleDateFormat("HHmmss").format(new Date()));
		fields.put("exchange_type", "9");
		fields.put("stock_account", stockAccount);
		fields.put("stock_code", security.getCode());
		fields.put("stock_name", security.getName());
		fields.put("entrust_bs", bs);
		fields.put("bs_name", buy ? "买入" : "卖出");
		fields.put("entrust_prop", prop);
		fields.put("trans_type", PROPS.get(prop) + (buy ? "买入" : "卖出"));
		fields.put("entrust_price", String.format(Locale.US, "%.3f", price));
		fields.put("entrust_amount", String.valueOf(amount));
		fields.put("business_amount", "0");
		fields.put("business_price", "0.000");
		fields.put("entrust_status", "2");
		fields.put("status_name", "已报");
		fields.put("confer_no", conferNo);
		fields.put("oppo_seatno", oppoSeat);
		fields.put("oppo_stkaccount", oppoAccount);
		Map<String, String> entrust = entrusts.add(fields);
		if (quote != null) {
			trade.fill(entrust, price);
			long left = (long) number(quote.get("entrust_amount")) - amount;
			quote.put("entrust_amount", String.valueOf(left));
			if (left == 0) {
				quotes.rows.remove(quote);
			}
		} else if (!"a".equals(prop)) {
			trade.freeze(entrust, 1);
		}
		TablePacket answer = answer(request);
		answer.setInfoByParam("entrust_no", entrust.get("entrust_no"));
		answer.setInfoByParam("status_name", entrust.get("status_name"));
		return answer;
	}

	/** Cancels a reported entrust: what it froze is released. */
	private TablePacket cancel(TablePacket request, String fundAccount) {
		Map<String, String> entrust = entrusts.first("fund_account", fundAccount, "entrust_no", field(request, "entrust_no"));
		if (entrust == null) {
			return TradeService.error(request, "-21", "委托不存在");
		}
		if (!"2".equals(entrust.get("entrust_status"))) {
			return TradeService.error(request, "-22", "该委托" + entrust.get("status_name") + "，不能撤单");
		}
		if (!"a".equals(entrust.get("entrust_prop"))) {
			trade.freeze(entrust, -1);
		}
		entrust.put("entrust_status", "6");
		entrust.put("status_name", "已撤");
		TablePacket answer = answer(request);
		answer.setInfoByParam("entrust_no", entrust.get("entrust_no"));
		return answer;
	}

	/** The rows with their titles, the list showing the given columns. */
	private static TablePacket list(TablePacket request, List<Map<String, String>> rows, String... list) {
		return listAnswer(request, rows, TITLES, list);
	}

	private static TablePacket answer(TablePacket request) {
		TablePacket answer = new TablePacket(request.getSubSystemNo(), request.getFunctionId());
		answer.setErrorNo("0");
		return answer;
	}
}
