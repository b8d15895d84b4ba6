package com.wellebex.armo.server;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * Stand-in for the trading, quote and news server: answers each request in process from its
 * in-memory state, loaded from the seed files under stubs/data. Quote functions go to
 * {@link QuoteService}, the margin ones to {@link MarginService}, the trading ones to
 * {@link TradeService}; any other function answers an error.
 */
public class StandInServer {

	private static StandInServer instance;

	private final QuoteService quotes = new QuoteService();
	private final InfoService news = new InfoService();
	private final TradeState state = new TradeState();
	private final TradeService trade = new TradeService(state);
	private final MarginService margin = new MarginService(state);
	private final TrustService trust = new TrustService(state);
	private final FuturesService futures = new FuturesService(state);
	private final CarbonService carbon = new CarbonService(state);
	private final OrderService orders = new OrderService(state);
	private final NewStockService newStock = new NewStockService(state);
	private final ThirdMarketService thirdMarket = new ThirdMarketService(state, trade);
	private final OtcService otc = new OtcService(state);
	private final CulturalService cultural = new CulturalService(state, trade);
	private final EtfFundService etfFund = new EtfFundService(state);
	private final RepurchaseService repurchase = new RepurchaseService(state);
	private final StraitService strait = new StraitService(state);
	private final CashService cash = new CashService(state);
	private final RefinanceService refinance = new RefinanceService(state);

	public static synchronized StandInServer getInstance() {
		if (instance == null) {
			instance = new StandInServer();
		}
		return instance;
	}

	/** Answers one request, on the day it is asked. */
	public synchronized TablePacket handle(TablePacket request) {
		state.today = TradeState.day(0);
		TablePacket answer = quotes.handle(request);
		answer = answer != null ? answer : news.handle(request);
		answer = answer != null ? answer : futures.handle(request);
		answer = answer != null ? answer : carbon.handle(request);
		answer = answer != null ? answer : margin.handle(request);
		answer = answer != null ? answer : orders.handle(request);
		answer = answer != null ? answer : cash.handle(request);
		answer = answer != null ? answer : etfFund.handle(request);
		answer = answer != null ? answer : thirdMarket.handle(request);
		if (answer == null) {
			answer = trade.handle(request);
		}
		answer = answer != null ? answer : trust.handle(request);
		answer = answer != null ? answer : newStock.handle(request);
		answer = answer != null ? answer : otc.handle(request);
		answer = answer != null ? answer : cultural.handle(request);
		answer = answer != null ? answer : repurchase.handle(request);
		answer = answer != null ? answer : strait.handle(request);
		answer = answer != null ? answer : refinance.handle(request);
		if (answer == null) {
			answer = TradeService.error(request, "-1", "功能号" + request.getFunctionId() + "暂不支持");
		}
		return answer;
	}

	/** Answers a subscription to pushes ("type|codes") once with the current data. */
	public synchronized TablePacket subscribe(String quoteSubscribe) {
		return quotes.subscribe(quoteSubscribe);
	}
}
