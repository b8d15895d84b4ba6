package com.wellebex.armo.server;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the quote server: answers the quote functions (sub-system 102) from the securities
 * ({@link Securities}), their types (secutypes.txt), money flows (moneyflow.txt) and the listed goods'
 * terms (listings.txt): 257 init
 * data, 513 realtime, 514 static info, 527 realtime with limits, 1039 fields, 2561 realtime push,
 * 5009 sort list of a market type, 5011 sort list of given securities, 5013 DDX, 5014 money flow,
 * 36862 combined requests, 1020 the server's time, 1510 a contract's detail (titled columns) and
 * 7001/7002 keep and give back a user's watchlist (these three numbers the stand-in chose; the
 * stored watchlists start as watchlists.txt). Field
 * names and units are those of {@link QuotePacket}.
 */
public class QuoteService {

	private static final String[] REALTIME = { "stock_name", "new_price", "open_price", "high_price", "low_price",
			"pre_close_price", "volume", "amount", "buy_price1", "buy_amount1", "buy_price2", "buy_amount2", "buy_price3",
			"buy_amount3", "buy_price4", "buy_amount4", "buy_price5", "buy_amount5", "sell_price1", "sell_amount1",
			"sell_price2", "sell_amount2", "sell_price3", "sell_amount3", "sell_price4", "sell_amount4", "sell_price5",
			"sell_amount5" };
	private static final String[] LIMITS = { "up_price", "down_price" };
	private static final String[] STATIC_INFO = { "stock_name", "pre_close_price", "up_price", "down_price" };
	private static final String[] DDX = { "ddx1", "ddx3", "ddx10" };

	/** Sort field ids of the sort lists and the field each sorts by. */
	private static final Map<Integer, String> SORT_FIELDS = new HashMap<Integer, String>();

	static {
		String[] names = { "10049", "new_price", "10050", "change", "10051", "volume", "10053", "high_price",
				"10054", "low_price", "10057", "change_ratio", "10058", "change_ratio", "10059", "pre_close_price", "10060", "volume_ratio",
				"10067", "amount", "10070", "amplitude", "10122", "turnover_ratio", "10154", "open_price",
				"10156", "high_price", "10157", "low_price", "10170", "new_price", "10172", "open_interest",
				"10177", "change", "10178", "change_ratio", "10180", "pre_close_price", "11000", "ddx1", "11001", "ddx3", "11002", "ddx10", "11003", "main_net_inflow" };
		for (int i = 0; i < names.length; i += 2) {
			SORT_FIELDS.put(Integer.valueOf(names[i]), names[i + 1]);
		}
	}

	private final SeedTable types = SeedTable.load("secutypes.txt");
	private final SeedTable moneyFlows = SeedTable.load("moneyflow.txt");
	private final SeedTable listings = SeedTable.load("listings.txt");
	/** The watchlists kept by 7001, per user ("" for none), first those of watchlists.txt. */
	private final Map<String, String> watchlists = new HashMap<String, String>();

	public QuoteService() {
		for (Map<String, String> row : SeedTable.load("watchlists.txt").rows) {
			watchlists.put(row.get("user"), row.get("codes"));
		}
	}

	/** Answers a quote request; null when it is not one of the quote functions. */
	public TablePacket handle(TablePacket request) {
		if (request.getSubSystemNo() != QuotePacket.SYS_QUOTE) {
			return null;
		}
		int function = request.getFunctionId();
		TablePacket answer = new TablePacket(QuotePacket.SYS_QUOTE, function);
		switch (function) {
		case 257:
			for (Map<String, String> type : types.rows) {
				int stockType = Integer.decode(type.get("stock_type"));
				int total = 0;
				for (Securities.Security security : Securities.all()) {
					if (security.getCodeType() == stockType) {
						total++;
					}
				}
				answer.appendRow();
				answer.setInfoByParam("market_type", String.valueOf(stockType & 0xFF00));
				answer.setInfoByParam("market_name", type.get("market_name"));
				answer.setInfoByParam("stock_type", String.valueOf(stockType));
				answer.setInfoByParam("type_name", type.get("type_name"));
				answer.setInfoByParam("total", String.valueOf(total));
			}
			return answer;
		case 36862:
			for (int i = 0; i < request.getRowCount(); i++) {
				request.setIndex(i);
				TablePacket sub = new TablePacket(request.getInfoByParam("body").getBytes(StandardCharsets.UTF_8));
				TablePacket subAnswer = handle(sub);
				if (subAnswer == null) {
					subAnswer = error(new TablePacket(sub.getSubSystemNo(), sub.getFunctionId()), "-20", "功能号" + sub.getFunctionId() + "不是行情功能");
				}
				answer.appendRow();
				answer.setInfoByParam("body", new String(subAnswer.toByteArray(), StandardCharsets.UTF_8));
			}
			return answer;
		case 5009:
		case 5011:
			return sortList(request, answer);
		case 1020:
			Date now = new Date();
			answer.setInfoByParam("sys_date", new SimpleDateFormat("yyyyMMdd").format(now));
			answer.setInfoByParam("sys_time", new SimpleDateFormat("HH:mm:ss").format(now));
			return answer;
		case 1510:
			List<Securities.Security> contracts = requested(request);
			if (contracts.isEmpty()) {
				return error(answer, "-21", "证券代码不存在");
			}
			Map<String, String> contract = quote(contracts.get(0));
			String[] detail = { "stock_code", "合约代码", "stock_name", "合约名称", "hand", "交易单位", "pre_close_price",
					"昨收", "up_price", "涨停价", "down_price", "跌停价" };
			for (int i = 0; i < detail.length; i += 2) {
				String value = contract.get(detail[i]);
				answer.addColumn(detail[i], detail[i + 1]);
				answer.setInfoByParam(detail[i], detail[i].endsWith("_price")
						? BigDecimal.valueOf(Long.parseLong(value), 3).toPlainString() : value);
			}
			return answer;
		case 7001:
			request.setIndex(0);
			watchlists.put(request.getInfoByParam("user"), request.getInfoByParam("codes"));
			return answer;
		case 7002:
			request.setIndex(0);
			String watchlist = watchlists.get(request.getInfoByParam("user"));
			if (watchlist == null) {
				return error(answer, "-22", "服务器上没有该用户的自选股");
			}
			answer.setInfoByParam("codes", watchlist);
			return answer;
		case 513:
		case 527:
		case 2561:
		case 514:
		case 1039:
		case 5013:
		case 5014:
			List<Securities.Security> securities = requested(request);
			if (securities.isEmpty()) {
				return error(answer, "-21", "证券代码不存在");
			}
			for (Securities.Security security : securities) {
				Map<String, String> quote = quote(security);
				if (function == 5014) {
					moneyFlow(answer, quote);
				} else if (function == 5013) {
					put(answer, quote, DDX);
				} else if (function == 1039) {
					put(answer, quote, fieldNames(request, security.getCodeType()));
				} else if (function == 514) {
					put(answer, quote, STATIC_INFO);
				} else {
					put(answer, quote, REALTIME);
					if (function == 527) {
						put(answer, quote, LIMITS);
					}
				}
			}
			return answer;
		default:
			return null;
		}
	}

	/**
	 * Answers a push subscription (INetworkEvent.getQuoteSubscribe(): "type|codeType:code,...") once
	 * with the current data: the money flow for type "105", the realtime push (2561) otherwise.
	 */
	public TablePacket subscribe(String quoteSubscribe) {
		String[] parts = quoteSubscribe.split("\\|", 2);
		TablePacket request = new TablePacket(QuotePacket.SYS_QUOTE, "105".equals(parts[0]) ? 5014 : 2561);
		for (String item : parts[1].split(",")) {
			String[] code = item.split(":");
			request.appendRow();
			request.setInfoByParam("code_type", code[0]);
			request.setInfoByParam("code", code[1]);
		}
		return handle(request);
	}

	private TablePacket sortList(TablePacket request, TablePacket answer) {
		List<Securities.Security> list = new ArrayList<Securities.Security>();
		if (request.getFunctionId() == 5011) {
			list.addAll(requested(request));
		} else {
			int market = (int) param(request, "market_type");
			for (Securities.Security security : Securities.all()) {
				if (inMarket(market, security.getCodeType())) {
					list.add(security);
				}
			}
		}
		final List<Map<String, String>> quotes = new ArrayList<Map<String, String>>();
		for (Securities.Security security : list) {
			quotes.add(quote(security));
		}
		final String sortBy = SORT_FIELDS.get((int) param(request, "sort_field_id"));
		final boolean descending = param(request, "sort_order") == 1;
		if (sortBy != null) {
			Collections.sort(quotes, new Comparator<Map<String, String>>() {
				@Override
				public int compare(Map<String, String> a, Map<String, String> b) {
					int order = Double.compare(sortValue(a.get(sortBy)), sortValue(b.get(sortBy)));
					return descending ? -order : order;
				}
			});
		}
		int begin = (int) Math.min(param(request, "begin_index"), quotes.size());
		int count = (int) param(request, "count");
		int end = count <= 0 ? quotes.size() : Math.min(quotes.size(), begin + count);
		for (Map<String, String> quote : quotes.subList(begin, end)) {
			put(answer, quote, new String[] { "new_price" });
			put(answer, quote, fieldNames(request, Integer.parseInt(quote.get("code_type"))));
		}
		return answer;
	}

	/** A sort field's value, 0 for a security without it. */
	private static double sortValue(String value) {
		return value == null ? 0 : Double.parseDouble(value);
	}

	/**
	 * Whether a code type belongs to a market type: the same class, the same bourse unless the
	 * market's is 0 (all bourses), the same kind, where kind 1 (A shares) also holds the small and
	 * medium board (6) and the growth board (0x0D).
	 */
	private static boolean inMarket(int market, int codeType) {
		if ((market & 0xF000) != (codeType & 0xF000)) {
			return false;
		}
		if ((market & 0x0F00) != 0 && (market & 0x0F00) != (codeType & 0x0F00)) {
			return false;
		}
		int kind = codeType & 0xFF;
		return (market & 0xFF) == kind || ((market & 0xFF) == 1 && (kind == 6 || kind == 0x0D));
	}

	/** The known securities the request's rows name, in their order. */
	private static List<Securities.Security> requested(TablePacket request) {
		List<Securities.Security> found = new ArrayList<Securities.Security>();
		for (int i = 0; i < request.getRowCount(); i++) {
			request.setIndex(i);
			Securities.Security security = Securities.get(request.getInfoByParam("code"));
			String type = request.getInfoByParam("code_type");
			if (security != null && (type == null || type.equals("0") || Integer.parseInt(type) == security.getCodeType())) {
				found.add(security);
			}
		}
		return found;
	}

	/** A numeric parameter of the request's first row, 0 when absent. */
	private static long param(TablePacket request, String name) {
		request.setIndex(0);
		String value = request.getInfoByParam(name);
		return value == null || value.length() == 0 ? 0 : Long.parseLong(value);
	}

	/** The field names of the request's field_ids for a code type, each once. */
	private static String[] fieldNames(TablePacket request, int codeType) {
		request.setIndex(0);
		String ids = request.getInfoByParam("field_ids");
		Set<String> names = new LinkedHashSet<String>();
		if (ids != null && ids.length() > 0) {
			for (String id : ids.split(",")) {
				String name = QuotePacket.fieldName(Integer.parseInt(id), codeType);
				if (name != null) {
					names.add(name);
				}
			}
		}
		return names.toArray(new String[names.size()]);
	}

	/** Adds the security's row (when it is not the current one) and the given fields to it. */
	private static void put(TablePacket answer, Map<String, String> quote, String[] names) {
		if (answer.getRowCount() == 0 || !quote.get("code").equals(answer.getInfoByParam("code"))) {
			answer.appendRow();
			answer.setInfoByParam("code", quote.get("code"));
			answer.setInfoByParam("code_type", quote.get("code_type"));
		}
		for (String name : names) {
			answer.setInfoByParam(name, quote.get(name));
		}
	}

	private void moneyFlow(TablePacket answer, Map<String, String> quote) {
		for (Map<String, String> flow : moneyFlows.find("stock_code", quote.get("code"))) {
			long in = Long.parseLong(flow.get("amount_in"));
			long out = Long.parseLong(flow.get("amount_out"));
			long inSum = Long.parseLong(flow.get("amount_in_sum"));
			long outSum = Long.parseLong(flow.get("amount_out_sum"));
			answer.appendRow();
			answer.setInfoByParam("code", quote.get("code"));
			answer.setInfoByParam("code_type", quote.get("code_type"));
			answer.setInfoByParam("order_class", flow.get("order_class"));
			answer.setInfoByParam("m_amount_in", String.valueOf(in));
			answer.setInfoByParam("m_amount_out", String.valueOf(out));
			answer.setInfoByParam("m_net_amount", String.valueOf(in - out));
			answer.setInfoByParam("m_amount_in_sum", String.valueOf(inSum));
			answer.setInfoByParam("m_amount_out_sum", String.valueOf(outSum));
			answer.setInfoByParam("m_net_amount_sum", String.valueOf(inSum - outSum));
		}
	}

	/**
	 * Every quote field of a security, computed from its seed row: change, ratios (percent), the
	 * volume ratio (the day's volume to the 5-day average), price to earnings and to book value,
	 * open interest and its change from the day before (where the seed has them), main net inflow (super and large orders) and five bid and offer levels a tick apart from the
	 * last price within the limits, sized from the day's volume.
	 */
	private Map<String, String> quote(Securities.Security s) {
		Map<String, String> q = new LinkedHashMap<String, String>();
		int type = s.getCodeType();
		double pre = s.number("pre_close_price");
		double last = s.getLastPrice();
		double up = s.getUpLimit();
		double down = s.getDownLimit();
		long volume = (long) s.number("volume");
		long hand = (long) s.number("hand");
		q.put("code", s.getCode());
		q.put("code_type", String.valueOf(type));
		q.put("stock_code", s.getCode());
		q.put("stock_name", s.getName());
		q.put("hand", String.valueOf(hand));
		q.put("new_price", milli(last));
		q.put("open_price", milli(s.number("open_price")));
		q.put("high_price", milli(s.number("high_price")));
		q.put("low_price", milli(s.number("low_price")));
		q.put("pre_close_price", milli(pre));
		q.put("up_price", milli(up));
		q.put("down_price", milli(down));
		q.put("volume", String.valueOf(volume));
		q.put("amount", String.valueOf((long) s.number("amount")));
		q.put("average_price", milli(volume > 0 ? s.number("amount") / volume : 0));
		q.put("change", milli(last - pre));
		q.put("change_ratio", milli(pre > 0 ? (last - pre) / pre * 100 : 0));
		q.put("amplitude", milli(pre > 0 ? (s.number("high_price") - s.number("low_price")) / pre * 100 : 0));
		double shares = s.number("float_shares");
		q.put("turnover_ratio", milli(shares > 0 ? volume / shares * 100 : 0));
		if (s.number("volume5") > 0) {
			q.put("volume_ratio", milli(volume / s.number("volume5")));
		}
		if (s.number("eps") != 0) {
			q.put("pe_ratio", milli(last / s.number("eps")));
		}
		if (s.number("bvps") != 0) {
			q.put("pb_ratio", milli(last / s.number("bvps")));
		}
		if (s.number("open_interest") > 0) {
			q.put("open_interest", String.valueOf((long) s.number("open_interest")));
			q.put("open_interest_change", String.valueOf((long) (s.number("open_interest") - s.number("pre_open_interest"))));
		}
		for (String ddx : DDX) {
			q.put(ddx, milli(s.number(ddx)));
		}
		long mainNet = 0;
		for (Map<String, String> flow : moneyFlows.find("stock_code", s.getCode())) {
			if ("super".equals(flow.get("order_class")) || "large".equals(flow.get("order_class"))) {
				mainNet += Long.parseLong(flow.get("amount_in")) - Long.parseLong(flow.get("amount_out"));
			}
		}
		q.put("main_net_inflow", String.valueOf(mainNet));
		for (Map<String, String> listing : listings.find("stock_code", s.getCode())) {
			q.put("quote_time", listing.get("quote_time"));
			q.put("listing_date", listing.get("listing_date"));
			q.put("listing_price", milli(Double.parseDouble(listing.get("listing_price"))));
			q.put("margin_ratio", milli(Double.parseDouble(listing.get("margin_ratio"))));
			q.put("listing_end", listing.get("listing_end"));
			q.put("listing_left", daysLeft(listing.get("listing_end")));
			q.put("payment_end", listing.get("payment_end"));
			q.put("payment_left", daysLeft(listing.get("payment_end")));
		}
		int kind = type & 0xFF;
		double tick = (type & 0xF000) == 0x1000 && kind != 3 && kind != 4 ? 0.01 : 0.001;
		for (int i = 1; i <= 5; i++) {
			long size = hand > 0 ? Math.max(hand, volume / 1000 / i / hand * hand) : 0;
			double buy = last - (i - 1) * tick;
			double sell = last + i * tick;
			boolean buyOk = down <= 0 || buy >= down - 1e-9;
			boolean sellOk = up <= 0 || sell <= up + 1e-9;
			q.put("buy_price" + i, buyOk ? milli(buy) : "0");
			q.put("buy_amount" + i, buyOk ? String.valueOf(size) : "0");
			q.put("sell_price" + i, sellOk ? milli(sell) : "0");
			q.put("sell_amount" + i, sellOk ? String.valueOf(size) : "0");
		}
		return q;
	}

	/** The days from today to a date (yyyyMMdd), 0 once it has passed. */
	private static String daysLeft(String date) {
		LocalDate end = LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE);
		return String.valueOf(Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), end)));
	}

	private static String milli(double value) {
		return String.valueOf(Math.round(value * 1000));
	}

	private static TablePacket error(TablePacket answer, String errorNo, String errorInfo) {
		answer.setErrorNo(errorNo);
		answer.setErrorInfo(errorInfo);
		return answer;
	}
}
