package com.wellebex.armo.server;

import static com.wellebex.armo.server.TradeService.field;
import static com.wellebex.armo.server.TradeService.listAnswer;
import static com.wellebex.armo.server.TradeService.number;
import static com.wellebex.armo.server.TradeService.titles;

import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the trading server's trustee reservations and delivery applications of the "O1"
 * market (the cultural exchange's goods), worked on {@link TradeState} (sessions, stock accounts,
 * holdings) and its own seed files: the reservable products (reserve_products.txt), the
 * reservations (reservations.txt), the pickup addresses (picking_addresses.txt) and the delivery
 * applications (delivery_applies.txt). Functions: 28606 products, 28608 reserve, 28607
 * reservations, 28609 cancel a pending reservation; 13008 holdings, 314 addresses, 306 apply for
 * delivery (the amount is frozen in the holding), 307 applications, 28604 cancel one (released).
 */
public class NewStockService {

	private static final Map<String, String> TITLES = titles("stock_code", "产品代码", "stock_name", "产品名称", "issue_price", "发行价",
			"trustee_amount", "托管总量", "begin_date", "开始日期", "end_date", "截止日期", "apply_count", "申请数量",
			"apply_date", "申请日期", "approval_count", "通过数量", "back_amount", "退货数量", "current_amount", "当前数量",
			"enable_amount", "可用数量", "picking_address", "提货地址", "entrust_amount", "交割数量",
			"picking_date", "交割日期", "serial_no", "申请编号", "status_name", "状态");

	private final TradeState state;
	private final SeedTable products = SeedTable.load("reserve_products.txt");
	private final SeedTable reservations = SeedTable.load("reservations.txt");
	private final SeedTable addresses = SeedTable.load("picking_addresses.txt");
	private final SeedTable applies = SeedTable.load("delivery_applies.txt");
	private int lastNo;

	/** Dates the seeds give relative to today become dates. */
	public NewStockService(TradeState state) {
		this.state = state;
		for (SeedTable table : new SeedTable[] { products, reservations, applies }) {
			for (Map<String, String> row : table.rows) {
				for (String name : new String[] { "begin_date", "end_date", "apply_date", "init_date", "picking_date" }) {
					if (row.containsKey(name)) {
						row.put(name, date(row.get(name)));
					}
				}
				lastNo = Math.max(lastNo, (int) number(row.containsKey("apply_no") ? row.get("apply_no") : row.get("serial_no")));
			}
		}
	}

	/** The answer, or null when the function is not one of these. */
	public TablePacket handle(TablePacket request) {
		int function = request.getFunctionId();
		if (function != 28604 && function != 306 && function != 307 && function != 314 && function != 13008
				&& (function < 28606 || function > 28609)) {
			return null;
		}
		String fundAccount = field(request, "fund_account");
		if (!state.sessions.containsKey(fundAccount)) {
			return TradeService.error(request, "-1", "请先登录");
		}
		switch (function) {
		case 28606:
			return list(request, products.find(), "stock_code", "stock_name", "issue_price", "trustee_amount", "begin_date", "end_date");
		case 28607:
			return list(request, reservations.find("fund_account", fundAccount), "stock_code", "stock_name", "apply_count",
					"apply_date", "approval_count", "back_amount");
		case 28608:
			return reserve(request, fundAccount);
		case 28609:
			return cancelReservation(request, fundAccount);
		case 13008:
			// As for 307: a caller may send its default stock account (the cultural sell's list does),
			// the market's holdings are chosen by the fund account.
			request.setInfoByParam("stock_account", "");
			return list(request, state.holdings.find("fund_account", fundAccount), "stock_code", "stock_name", "current_amount", "enable_amount");
		case 314:
			return list(request, addresses.find(), "picking_address");
		case 306:
			return applyDelivery(request, fundAccount);
		case 307:
			// A caller may send its default stock account rather than the "O1" one: the applications,
			// all of the "O1" market, are chosen by the fund account alone.
			request.setInfoByParam("stock_account", "");
			return list(request, applies.find("fund_account", fundAccount), "stock_name", "stock_code", "entrust_amount",
					"picking_date", "serial_no", "status_name");
		default:
			return cancelDelivery(request, fundAccount);
		}
	}

	/** Reserves apply_count of a product open today, at least its low_amount: a pending reservation. */
	private TablePacket reserve(TablePacket request, String fundAccount) {
		Map<String, String> product = products.first("stock_code", field(request, "stock_code"));
		if (product == null) {
			return TradeService.error(request, "-61", "产品代码不存在");
		}
		if (state.today.compareTo(product.get("begin_date")) < 0 || state.today.compareTo(product.get("end_date")) > 0) {
			return TradeService.error(request, "-62", "不在预约期内");
		}
		long count = (long) number(field(request, "apply_count"));
		if (count < number(product.get("low_amount"))) {
			return TradeService.error(request, "-63", "申请数量低于起始数量" + product.get("low_amount"));
		}
		String stockAccount = account(request, fundAccount);
		if (stockAccount == null) {
			return TradeService.error(request, "-16", "没有该市场的股东账号");
		}
		Map<String, String> row = new HashMap<String, String>(product);
		row.put("fund_account", fundAccount);
		row.put("exchange_type", "O1");
		row.put("stock_account", stockAccount);
		row.put("apply_no", String.valueOf(++lastNo));
		row.put("apply_date", state.today);
		row.put("apply_count", String.valueOf(count));
		row.put("approval_count", "0");
		row.put("back_amount", "0");
		row.put("apply_type", "0");
		row.put("remark", "");
		reservations.add(row);
		return answer(request, "apply_no", row.get("apply_no"), "serial_no", row.get("apply_no"));
	}

	/** Cancels a pending reservation (apply_type 0, which the request's apply_type must name). */
	private TablePacket cancelReservation(TablePacket request, String fundAccount) {
		Map<String, String> row = reservations.first("fund_account", fundAccount, "apply_no", field(request, "apply_no"));
		if (row == null) {
			return TradeService.error(request, "-64", "托管申请不存在");
		}
		String type = field(request, "apply_type");
		if (!"0".equals(row.get("apply_type")) || type.length() > 0 && !type.equals(row.get("apply_type"))) {
			return TradeService.error(request, "-65", "该申请状态不能撤销");
		}
		row.put("apply_type", "7");
		return answer(request, "serial_no", String.valueOf(++lastNo));
	}

	/** Freezes entrust_amount of the holding and stores the application; mail needs an address. */
	private TablePacket applyDelivery(TablePacket request, String fundAccount) {
		String stockAccount = account(request, fundAccount);
		Map<String, String> holding = stockAccount == null ? null
				: state.holding(fundAccount, stockAccount, field(request, "stock_code"));
		if (holding == null) {
			return TradeService.error(request, "-66", "没有该产品的持仓");
		}
		long amount = (long) number(field(request, "entrust_amount"));
		if (amount <= 0 || amount > number(holding.get("enable_amount"))) {
			return TradeService.error(request, "-67", "交割数量超出可交割头寸");
		}
		if ("1".equals(field(request, "picking_type")) && field(request, "picking_address").length() == 0) {
			return TradeService.error(request, "-68", "请选择邮寄地址");
		}
		freeze(holding, amount);
		Map<String, String> row = new HashMap<String, String>(holding);
		row.put("init_date", state.today);
		row.put("serial_no", String.valueOf(++lastNo));
		row.put("entrust_amount", String.valueOf(amount));
		for (String name : new String[] { "picking_date", "picking_type", "picking_address" }) {
			row.put(name, field(request, name));
		}
		row.put("status", "0");
		row.put("status_name", "已申请");
		applies.add(row);
		return answer(request, "serial_no", row.get("serial_no"));
	}

	/** Cancels an application still applied for: its amount is released. */
	private TablePacket cancelDelivery(TablePacket request, String fundAccount) {
		Map<String, String> row = applies.first("fund_account", fundAccount, "serial_no", field(request, "serial_no"));
		if (row == null || !"0".equals(row.get("status"))) {
			return TradeService.error(request, "-69", row == null ? "交割申请不存在" : "该申请" + row.get("status_name") + "，不能撤单");
		}
		freeze(state.holding(fundAccount, row.get("stock_account"), row.get("stock_code")), -(long) number(row.get("entrust_amount")));
		row.put("status", "2");
		row.put("status_name", "已撤单");
		return answer(request, "serial_no", row.get("serial_no"));
	}

	private static void freeze(Map<String, String> holding, long amount) {
		holding.put("enable_amount", String.valueOf((long) number(holding.get("enable_amount")) - amount));
		holding.put("frozen_amount", String.valueOf((long) number(holding.get("frozen_amount")) + amount));
	}

	/** The request's stock account if it is the fund account's, else its "O1" one; null if none. */
	private String account(TablePacket request, String fundAccount) {
		String stockAccount = field(request, "stock_account");
		if (state.stockAccounts.first("fund_account", fundAccount, "stock_account", stockAccount) != null) {
			return stockAccount;
		}
		Map<String, String> account = state.stockAccount(fundAccount, "O1");
		return account == null ? null : account.get("stock_account");
	}

	/**
	 * The rows matching the request's fields that are their columns (apply_date from begin_date to
	 * end_date), showing the list columns.
	 */
	private static TablePacket list(TablePacket request, List<Map<String, String>> rows, String... list) {
		String begin = field(request, "begin_date");
		String end = field(request, "end_date");
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows) {
			boolean match = true;
			for (Map.Entry<String, String> cell : row.entrySet()) {
				String value = field(request, cell.getKey());
				match &= value.length() == 0 || cell.getKey().endsWith("_date") || value.equals(cell.getValue());
			}
			String date = row.get("apply_date");
			if (date != null && (begin.length() > 0 && date.compareTo(begin) < 0 || end.length() > 0 && date.compareTo(end) > 0)) {
				match = false;
			}
			if (match) {
				found.add(row);
			}
		}
		return listAnswer(request, found, TITLES, list);
	}

	/** An answer without error, holding the name/value pairs. */
	private static TablePacket answer(TablePacket request, String... nameValues) {
		TablePacket answer = new TablePacket(request.getSubSystemNo(), request.getFunctionId());
		answer.setErrorNo("0");
		for (int i = 0; i + 1 < nameValues.length; i += 2) {
			answer.setInfoByParam(nameValues[i], nameValues[i + 1]);
		}
		return answer;
	}

	/** A seed date: 0, -N or +N days from today become yyyyMMdd; a full date stays. */
	private static String date(String text) {
		if (text.length() >= 8) {
			return text;
		}
		return TradeState.day((int) number(text));
	}
}
