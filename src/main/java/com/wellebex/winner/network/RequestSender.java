package com.wellebex.winner.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsBlockPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustWithDrawPacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.armo.sdk.net.Connection;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.ExchangeManager;
import com.wellebex.winner.util.MessageHandler;

import java.util.Collections;
import java.util.List;

/**
 * Sends the app's requests. Each helper builds its packet; every packet goes through
 * {@link #send(TablePacket, Handler, boolean)}, which adds the current session's fund account and
 * hands it to the SDK's connection. The answer reaches the handler as Message.obj, an
 * INetworkEvent. Each send returns the request's event id.
 */
public class RequestSender {

	public static final int SYS_TRADE = 103;

	public static int send(TablePacket packet, Handler handler, boolean showProgress) {
		ExchangeManager session = WinnerApplication.getInstance().getTradeSessionManager()
				.getCurrentSession();
		if (session != null && packet.getInfoByParam("fund_account") == null) {
			packet.setInfoByParam("fund_account", session.getFundAccount());
		}
		if (showProgress && handler instanceof MessageHandler) {
			((MessageHandler) handler).onStart();
		}
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(packet);
		return Connection.send(event, handler);
	}

	public static int send(TablePacket packet, Handler handler) {
		return send(packet, handler, true);
	}

	public static int send(TablePacket packet, NetworkListener listener, boolean showProgress) {
		return send(packet, toHandler(listener), showProgress);
	}

	/** Sends a bare query of the function. */
	public static int send(Handler handler, int functionId) {
		return send(new TradeQuery(SYS_TRADE, functionId), handler, true);
	}

	public static int sendRequest(TablePacket packet, Handler handler) {
		return send(packet, handler, true);
	}

	public static int sendRequest(TablePacket packet, Handler handler, boolean showProgress) {
		return send(packet, handler, showProgress);
	}

	public static int sendRequest(TablePacket packet, NetworkListener listener) {
		return send(packet, listener, true);
	}

	public static int sendRequest(TablePacket packet, NetworkListener listener, boolean showProgress) {
		return send(packet, listener, showProgress);
	}

	public static int sendQuery(TablePacket packet, Handler handler) {
		return send(packet, handler, true);
	}

	public static int sendQuery(TablePacket packet, Handler handler, boolean showProgress) {
		return send(packet, handler, showProgress);
	}

	public static int sendQuery(Handler handler, TablePacket packet) {
		return send(packet, handler, true);
	}

	/** A bare query of the function. */
	public static int sendQuery(int functionId, Handler handler) {
		return send(handler, functionId);
	}

	public static int sendTradeRequest(TablePacket packet, Handler handler) {
		return send(packet, handler, true);
	}

	public static int sendTradeQuery(TablePacket packet, Handler handler, boolean showProgress) {
		return send(packet, handler, showProgress);
	}

	public static int sendTradePacket(TablePacket packet, Handler handler) {
		return send(packet, handler, true);
	}

	public static int sendPacket(TablePacket packet, Handler handler) {
		return send(packet, handler, true);
	}

	public static int sendOtherRequest(TablePacket packet, Handler handler) {
		return send(packet, handler, true);
	}

	public static int sendEntrust(TablePacket packet, Handler handler) {
		return send(packet, handler, true);
	}

	public static String getErrorNo(TablePacket packet) {
		return packet.getErrorNo();
	}

	/** Today's entrusts: 1504 on the new counter and for a futures session (the strait's), else 401. */
	public static int queryTodayEntrust(Handler handler) {
		ExchangeManager session = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession();
		boolean futures = session != null && session.isFutures();
		return send(handler, futures || WinnerApplication.getInstance().getRuntimeConfig().isNewCounter() ? 1504 : 401);
	}

	/** Money (405). */
	public static int queryFund(Handler handler) {
		return send(handler, 405);
	}

	/** Sends the query; tag is the caller's mark of it, which this connection does not use. */
	public static int sendQuery(Handler handler, TablePacket packet, String tag) {
		return send(packet, handler, true);
	}

	public static int sendTradeQuery(TablePacket packet, Handler handler) {
		return send(packet, handler, true);
	}

	/** A query of the second (futures) trade system; the packet carries its sub-system. */
	public static int sendSecondTypeTradeQuery(TablePacket packet, Handler handler) {
		return send(packet, handler, true);
	}

	/** A query of a "main-sub" function id: the sub-function goes as sub_function_no. */
	public static int sendSubQuery(TablePacket packet, Handler handler, boolean showProgress, String subFunctionNo) {
		packet.setInfoByParam("sub_function_no", subFunctionNo);
		return send(packet, handler, showProgress);
	}

	/** Holdings (403), of the market and stock account when given. */
	public static int queryHoldings(Handler handler, String exchangeType, String stockAccount) {
		TradeQuery query = new TradeQuery(SYS_TRADE, 403);
		query.setInfoByParam("exchange_type", exchangeType);
		query.setInfoByParam("stock_account", stockAccount);
		return send(query, handler, true);
	}

	/** Holdings (403) of the margin (credit, sub-system 112) or the general account. */
	public static int queryHoldingsByCredit(Handler handler, String exchangeType, boolean credit) {
		TradeQuery query = new TradeQuery(credit ? 112 : SYS_TRADE, 403);
		query.setInfoByParam("exchange_type", exchangeType);
		return send(query, handler, true);
	}

	/** Fund flow (404/412) of the query's dates. */
	public static int queryFundFlow(TablePacket query, Handler handler) {
		return send(query, handler, true);
	}

	/** A trade table query, e.g. earlier entrusts (421). */
	public static int queryTradeTable(TablePacket query, Handler handler) {
		return send(query, handler, true);
	}

	/** Earlier deals (411); tag is the caller's mark, which this connection does not use. */
	public static int queryHisBargain(TablePacket query, Handler handler, String tag) {
		return send(query, handler, true);
	}

	/** Allotted numbers (406) of the query's dates. */
	public static int queryPeiHao(TablePacket query, Handler handler) {
		return send(query, handler, true);
	}

	/** Statement (308) of the query's dates. */
	public static int queryCheckBill(TablePacket query, Handler handler) {
		return send(query, handler, true);
	}

	/** Bonds (408). */
	public static int queryBonds(Handler handler) {
		return send(handler, 408);
	}

	/** Today's entrusts that can still be cancelled (401, action_in 1). */
	public static int queryWithdrawList(Handler handler) {
		TradeQuery query = new TradeQuery(SYS_TRADE, 401);
		query.setInfoByParam("action_in", "1");
		return send(query, handler, true);
	}

	/** Cancels the order entrustNo of the market (304); row is its row, whose stock_code goes too. */
	public static int withdrawEntrust(Handler handler, String exchangeType, String entrustNo, TablePacket row) {
		EntrustWithDrawPacket packet = new EntrustWithDrawPacket();
		packet.setInfoByParam("exchange_type", exchangeType);
		packet.setInfoByParam("entrust_no", entrustNo);
		packet.setInfoByParam("stock_code", row.getInfoByParam("stock_code"));
		return send(packet, handler, true);
	}

	/** The news services under the site (20018), in site order. */
	public static int requestServiceNos(Handler handler, String site) {
		InfoServiceNoQuery query = new InfoServiceNoQuery();
		query.setInfoByParam("vc_service_site", site);
		return send(query, handler, true);
	}

	/** The service's news serial numbers (20526): limit rows from the 0-based row offset start. */
	public static int requestSerialNos(String serviceNo, String start, int limit, Handler handler) {
		InfoGetSerialNoPacket packet = new InfoGetSerialNoPacket();
		packet.setInfoByParam("service_no", serviceNo);
		packet.setInfoByParam("start", start);
		packet.setInfoByParam("limit", String.valueOf(limit));
		return send(packet, handler, true);
	}

	/**
	 * The sort list of a market type (5009), or of the given securities when there are any (5011):
	 * count rows from row begin, sorted by the sort field id (order 1 descending, 0 ascending), each
	 * with the quote fields asked. The answer carries senderId (INetworkEvent.getSenderId).
	 */
	public static int sendSortRequest(int marketType, int begin, int count, int sortField, int sortOrder,
			byte[] fields, List<CodeInfo> codes, Handler handler, int senderId) {
		QuoteMacsSortPacket packet = codes != null && codes.size() > 0 ? new QuoteMacsBlockPacket()
				: new QuoteMacsSortPacket();
		if (codes != null) {
			for (CodeInfo code : codes) {
				packet.addCodeInfo(code);
			}
		}
		packet.setMarketType(marketType);
		packet.setSortFieldId(sortField);
		packet.setSortOrder(sortOrder);
		packet.setBeginIndex(begin);
		packet.setCount(count);
		packet.addFields(fields);
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(packet);
		event.setSenderId(senderId);
		return ComboPacketSender.send(event, handler);
	}

	public static int sendSortRequest(int marketType, int begin, int count, int sortField, int sortOrder,
			byte[] fields, List<CodeInfo> codes, Handler handler) {
		return sendSortRequest(marketType, begin, count, sortField, sortOrder, fields, codes, handler, 0);
	}

	/** The quote fields (1039) of the securities; tag is the caller's mark, which is not used. */
	public static int sendCodeInfoQuery(List<CodeInfo> codes, byte[] fields, String tag, Handler handler) {
		QuoteFieldsPacket packet = new QuoteFieldsPacket();
		for (CodeInfo code : codes) {
			packet.addCodeInfo(code);
		}
		packet.addFields(fields);
		return ComboPacketSender.sendQuoteRequest(packet, handler);
	}

	/**
	 * The contract detail of a security (1510), then its quote fields (1039; field 51, the
	 * previous close, when fields is null).
	 */
	public static int requestContractData(CodeInfo code, byte[] fields, Handler handler) {
		QuotePacket contract = new QuotePacket(1510);
		contract.setReqCodeInfo(code);
		ComboPacketSender.sendQuoteRequest(contract, handler);
		return sendCodeInfoQuery(Collections.singletonList(code), fields == null ? new byte[] { 51 } : fields, null,
				handler);
	}

	/** Stores the watchlist ("type-code,...") on the quote server under the user ("" for none) (7001). */
	public static int sendMyStockUpload(String user, String codes, Handler handler) {
		QuotePacket packet = new QuotePacket(7001);
		packet.setInfoByParam("user", user);
		packet.setInfoByParam("codes", codes);
		return ComboPacketSender.sendQuoteRequest(packet, handler);
	}

	/** The watchlist the quote server holds for the user (7002). */
	public static int sendMyStockDownload(String user, Handler handler) {
		QuotePacket packet = new QuotePacket(7002);
		packet.setInfoByParam("user", user);
		return ComboPacketSender.sendQuoteRequest(packet, handler);
	}

	/** Passes the answer of a request to a listener, on the main thread. */
	private static Handler toHandler(final NetworkListener listener) {
		return new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (listener != null && msg.obj instanceof INetworkEvent) {
					listener.onResponse((INetworkEvent) msg.obj);
				}
			}
		};
	}

	// ---- trust products (otc/affiance): the generic pages' OTC jobs

	/** The money of the currency (405). */
	public static int queryAvailableFunds(String moneyType, Handler handler) {
		TablePacket query =
				new com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery();
		query.setInfoByParam("money_type", moneyType);
		return send(query, handler, false);
	}

	/** The trust product of the code (8100). */
	public static int queryTrustProduct(String prodCode, Handler handler, boolean showProgress) {
		TablePacket query =
				new com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustCodeInfoQuery();
		query.setInfoByParam("prod_code", prodCode);
		return send(query, handler, showProgress);
	}

	/** Subscribes the amount (money) of the trust product (8111). */
	public static int subscribeTrust(String prodCode, String prodtaNo, String amount,
			Handler handler) {
		TablePacket packet =
				new com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustReservedPurchase();
		packet.setInfoByParam("prod_code", prodCode);
		packet.setInfoByParam("prodta_no", prodtaNo);
		packet.setInfoByParam("entrust_balance", amount);
		return send(packet, handler, true);
	}

	/** Cancels the trust product entrust (8112). */
	public static int cancelTrustEntrust(String prodCode, String prodtaNo, String allotNo,
			Handler handler) {
		TablePacket packet = new com.wellebex.armo.sdk.common.busi.trade.TradePacket(8112);
		packet.setInfoByParam("prod_code", prodCode);
		packet.setInfoByParam("prodta_no", prodtaNo);
		packet.setInfoByParam("allot_no", allotNo);
		return send(packet, handler, true);
	}

	// ---- order screens (stock buy/sell, warrant exercise, password, registration)

	/**
	 * Asks how much of an order can be entrusted at the price: 301 for a buy, 300 (sellable) for
	 * a sell, of the margin sub-system (112) when credit. entrustFunctionId is the order's
	 * function and amount its amount so far; the stand-in's amounts don't depend on them. The
	 * answer has no handler: it goes to the connection's listeners (the entrust screen in front).
	 */
	public static int sendEntrust(boolean buy, int entrustFunctionId, String stockCode, String amount,
			boolean credit, String stockAccount, String exchangeType, String price) {
		TradeQuery query = new TradeQuery(credit ? 112 : SYS_TRADE, buy ? 301 : 300);
		query.setInfoByParam("stock_code", stockCode);
		query.setInfoByParam("stock_account", stockAccount);
		query.setInfoByParam("exchange_type", exchangeType);
		query.setInfoByParam("entrust_price", price);
		query.setInfoByParam("entrust_bs", buy ? "1" : "2");
		return send(query, (Handler) null, false);
	}

	/** The entrust screens' list: the holdings (403) of the market (all when null), margin ones when credit. */
	public static int sendEntrustQuery(Handler handler, String exchangeType, boolean credit) {
		return queryHoldingsByCredit(handler, exchangeType, credit);
	}

	/** Looks a code up (200): its name, market (exchange_type), code type (stock_type), last price and limits. */
	public static int queryStock(Handler handler, String stockCode) {
		TradeQuery query = new TradeQuery(SYS_TRADE, 200);
		query.setInfoByParam("stock_code", stockCode);
		return send(query, handler, true);
	}

	/** The session's stock accounts (407); mark is the caller's, which this connection does not use. */
	public static int queryStockAccounts(Handler handler, int mark) {
		return send(handler, 407);
	}

	/**
	 * Exercises amount warrants of the code held in the stock account of the market: an order
	 * (302) with entrust_prop "P".
	 */
	public static int submitWarrantExercise(String exchangeType, String stockCode, String stockAccount,
			String amount, String entrustProp, Handler handler) {
		TradeQuery packet = new TradeQuery(SYS_TRADE, 302);
		packet.setInfoByParam("exchange_type", exchangeType);
		packet.setInfoByParam("stock_code", stockCode);
		packet.setInfoByParam("stock_account", stockAccount);
		packet.setInfoByParam("entrust_amount", amount);
		packet.setInfoByParam("entrust_bs", "1");
		packet.setInfoByParam("entrust_prop", entrustProp);
		return send(packet, handler, true);
	}

	/** Changes a password (201): type 1 trade, 2 fund, 3 communication. */
	public static int changePassword(Handler handler, String passwordType, String oldPassword, String newPassword) {
		TradeQuery packet = new TradeQuery(SYS_TRADE, 201);
		packet.setInfoByParam("password_type", passwordType);
		packet.setInfoByParam("password", oldPassword);
		packet.setInfoByParam("new_password", newPassword);
		return send(packet, handler, true);
	}

	/** Registers the Shanghai stock account's designated trading (登记指定): a buy of 1 of 799999 at 1. */
	public static int registerDesignation(Handler handler, String stockAccount) {
		TradeQuery packet = new TradeQuery(SYS_TRADE, 302);
		packet.setInfoByParam("exchange_type", "1");
		packet.setInfoByParam("stock_account", stockAccount);
		packet.setInfoByParam("stock_code", "799999");
		packet.setInfoByParam("entrust_amount", "1");
		packet.setInfoByParam("entrust_price", "1");
		packet.setInfoByParam("entrust_bs", "1");
		packet.setInfoByParam("entrust_prop", "0");
		return send(packet, handler, true);
	}

	// ---- new stock: reservations and delivery applications

	/** The delivery applications (307) of the session's "O1" stock account. */
	public static int sendDeliveryApplyQuery(Handler handler) {
		TradeQuery query = new TradeQuery(SYS_TRADE, 307);
		query.setInfoByParam("exchange_type", "O1");
		query.setInfoByParam("stock_account", WinnerApplication.getInstance().getTradeSessionManager()
				.getCurrentSession().getStockAccount("O1", 0));
		return send(query, handler, true);
	}

	// ---- new third market: quotes

	/** The third market's quotes (393) of the code and trans type ("6B" buy, "6S" sell), "" for all. */
	public static int sendNewQuoteQuery(String stockCode, String transType, Handler handler, boolean showProgress) {
		TablePacket query = new com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketNewQuoteQuery();
		query.setInfoByParam("stock_code", stockCode);
		query.setInfoByParam("trans_type", transType);
		return send(query, handler, showProgress);
	}

	// ---- over-the-counter products (otc/bank, otc/securities, otc/service)

	/** The money of the currency (405). */
	public static int queryBankCapital(String moneyType, Handler handler) {
		return queryAvailableFunds(moneyType, handler);
	}

	/** The bank financial product of the code (10300). */
	public static int queryBankProduct(String prodCode, Handler handler, boolean showProgress) {
		return send(product(new com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankCodeQuery(),
				prodCode, null), handler, showProgress);
	}

	/** The lots held of the bank financial product (10351). */
	public static int queryProductDetail(String prodCode, Handler handler) {
		return send(product(new com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankLotQuery(),
				prodCode, null), handler, false);
	}

	/** Subscribes the money to the bank financial product while it raises (10311). */
	public static int subscribeBank(String prodCode, String prodtaNo, String balance, Handler handler) {
		TablePacket packet = product(
				new com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankSubscription(), prodCode, prodtaNo);
		packet.setInfoByParam("entrust_balance", balance);
		return send(packet, handler, true);
	}

	/** Buys the open bank financial product for the money (10312). */
	public static int purchaseBank(String prodCode, String prodtaNo, String balance, Handler handler) {
		TablePacket packet = product(
				new com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankPurchase(), prodCode, prodtaNo);
		packet.setInfoByParam("entrust_balance", balance);
		return send(packet, handler, true);
	}

	/** Redeems shares of the bank financial product, from the lot allotNo when given (10313). */
	public static int redeemBank(String prodCode, String prodtaNo, String allotNo, String amount, Handler handler) {
		TablePacket packet = product(
				new com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankRedeem(), prodCode, prodtaNo);
		packet.setInfoByParam("allot_no", allotNo);
		packet.setInfoByParam("entrust_amount", amount);
		return send(packet, handler, true);
	}

	/** Cancels the reported bank product order allotNo (10012). */
	public static int cancelBankEntrust(String prodCode, String prodtaNo, String allotNo, Handler handler) {
		TablePacket packet = product(new com.wellebex.armo.sdk.common.busi.trade.TradePacket(10012), prodCode, prodtaNo);
		packet.setInfoByParam("allot_no", allotNo);
		return send(packet, handler, true);
	}

	/** The securities financial product of the code (10400). */
	public static int querySecuCode(String prodCode, Handler handler, boolean showProgress) {
		return send(product(new com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeQuery(),
				prodCode, null), handler, showProgress);
	}

	/** The lots held of the securities financial product (10451). */
	public static int querySecuLot(String prodCode, Handler handler) {
		return send(product(new com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuLotQuery(),
				prodCode, null), handler, false);
	}

	/** Subscribes the money to the securities financial product (10411). */
	public static int subscribeSecu(String prodCode, String prodtaNo, String balance, Handler handler) {
		TablePacket packet = product(
				new com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubscription(), prodCode, prodtaNo);
		packet.setInfoByParam("entrust_balance", balance);
		return send(packet, handler, true);
	}

	/** Redeems shares of the securities financial product (10413). */
	public static int redeemSecu(String prodCode, String prodtaNo, String amount, Handler handler) {
		TablePacket packet = product(
				new com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuRedeem(), prodCode, prodtaNo);
		packet.setInfoByParam("entrust_amount", amount);
		return send(packet, handler, true);
	}

	/** The service product of the code: its price a month (10000). */
	public static int queryServiceCode(String prodCode, Handler handler, boolean showProgress) {
		return send(product(new com.wellebex.armo.sdk.common.busi.trade.finance_service.FinanceServiceCodeQuery(),
				prodCode, null), handler, showProgress);
	}

	/** Orders the service from beginDate to endDate for the money (10010). */
	public static int entrustService(String prodCode, String prodtaNo, String beginDate, String endDate,
			String balance, Handler handler) {
		TablePacket packet = product(
				new com.wellebex.armo.sdk.common.busi.trade.finance_service.ServicePREntrust(), prodCode, prodtaNo);
		packet.setInfoByParam("begin_date", beginDate);
		packet.setInfoByParam("end_date", endDate);
		packet.setInfoByParam("entrust_balance", balance);
		return send(packet, handler, true);
	}

	/** Ends the service subscription made by the application originalAppno (10011). */
	public static int unsubscribeService(String prodCode, String originalAppno, String prodtaNo, Handler handler) {
		TablePacket packet = product(new com.wellebex.armo.sdk.common.busi.trade.TradePacket(10011), prodCode, prodtaNo);
		packet.setInfoByParam("original_appno", originalAppno);
		return send(packet, handler, true);
	}

	/** Cancels the reported service order allotNo (10012). */
	public static int sendServiceWithdraw(String prodCode, String allotNo, Handler handler) {
		TablePacket packet = product(new com.wellebex.armo.sdk.common.busi.trade.TradePacket(10012), prodCode, null);
		packet.setInfoByParam("allot_no", allotNo);
		return send(packet, handler, true);
	}

	/** The packet with the product's code and, when given, its TA number. */
	private static TablePacket product(TablePacket packet, String prodCode, String prodtaNo) {
		packet.setInfoByParam("prod_code", prodCode);
		if (prodtaNo != null) {
			packet.setInfoByParam("prodta_no", prodtaNo);
		}
		return packet;
	}

	// ---- futures (sub-system 111) and the carbon exchange (118): trade/futures, trade/hubeicarbon

	public static final int SYS_FUTURES = 111;

	/** Today's futures orders (1504). */
	public static int queryFuturesEntrust(Handler handler) {
		return send(new TradeQuery(SYS_FUTURES, 1504), handler, true);
	}

	/** Today's futures deals (1506). */
	public static int queryFuturesDeal(Handler handler) {
		return send(new TradeQuery(SYS_FUTURES, 1506), handler, true);
	}

	/** The futures holdings (1503). */
	public static int queryFuturesHoldings(Handler handler) {
		return send(new TradeQuery(SYS_FUTURES, 1503), handler, true);
	}

	/** The futures contract with its best bid and offer (1510). */
	public static int queryFuturesContract(Handler handler, String contractCode) {
		TradeQuery query = new TradeQuery(SYS_FUTURES, 1510);
		query.setInfoByParam("contract_code", contractCode);
		return send(query, handler, true);
	}

	/** A futures order (1004): entrust_bs 1 buy, 2 sell; direction 1 open, 2 close. */
	public static int sendFuturesEntrust(Handler handler, String contractCode, String entrustBs,
			String direction, String price, String amount) {
		com.wellebex.armo.sdk.common.busi.trade.other.OtherEntrustConfirmPacket packet =
				new com.wellebex.armo.sdk.common.busi.trade.other.OtherEntrustConfirmPacket();
		packet.setSubSystemNo(SYS_FUTURES);
		packet.setContractCode(contractCode);
		packet.setEntrustBs(entrustBs);
		packet.setFuturesDirection(direction);
		packet.setFutuEntrustPrice(price);
		packet.setEntrustAmount(amount);
		return send(packet, handler, true);
	}

	/**
	 * Cancels the futures order of the row's entrust_no (1005); a row without one is a holding,
	 * which the same function closes.
	 */
	public static int cancelFuturesEntrust(Handler handler, TablePacket row) {
		TablePacket packet = new com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustCancelPacket();
		packet.setSubSystemNo(SYS_FUTURES);
		for (String name : new String[] { "entrust_no", "contract_code", "entrust_bs" }) {
			String value = row.getInfoByParam(name);
			if (value != null) {
				packet.setInfoByParam(name, value);
			}
		}
		return send(packet, handler, true);
	}

	/** The futures bill (1521) of the fields given: total_type, money_type and the dates. */
	public static int sendBillQuery(java.util.Map<?, ?> fields, Handler handler) {
		TradeQuery query = new TradeQuery(SYS_FUTURES, 1521);
		for (java.util.Map.Entry<?, ?> field : fields.entrySet()) {
			query.setInfoByParam(String.valueOf(field.getKey()), String.valueOf(field.getValue()));
		}
		return send(query, handler, true);
	}

	/** Confirms the futures bill of the date (1008). */
	public static int confirmFuturesBill(Handler handler, String date) {
		com.wellebex.armo.sdk.common.busi.trade.other.OtherBillQuery packet =
				new com.wellebex.armo.sdk.common.busi.trade.other.OtherBillQuery();
		packet.setSubSystemNo(SYS_FUTURES);
		packet.setCheckDate(date);
		packet.setCheckTime(new java.text.SimpleDateFormat("HHmmss").format(new java.util.Date()));
		return send(packet, handler, true);
	}

	/** The banks of the carbon exchange's money transfers (452, sub-system 118). */
	public static int queryBankAccounts(Handler handler) {
		TablePacket query = new com.wellebex.armo.sdk.common.busi.trade.stock.BankAccountQuery();
		query.setSubSystemNo(118);
		return send(query, handler, true);
	}

	/** A money transfer between bank and account (500); the packet names its sub-system. */
	public static int sendTransfer(TablePacket packet, Handler handler) {
		return send(packet, handler, true);
	}

	public static int sendPacket(TablePacket packet, Handler handler, boolean showProgress) {
		return send(packet, handler, showProgress);
	}

	/** Sends a request whose answer comes with those of the screen's other requests. */
	public static int sendCombined(TablePacket packet, Handler handler) {
		return send(packet, handler, false);
	}

	// ---- margin trading (sub-system 112)

	/** The credit info of the margin session: its credit assets (705). */
	public static int requestCreditInfo(Handler handler) {
		return queryCreditAssets(0, handler, null);
	}

	/** The credit assets (705) of the currency; tag picks the view ("01" debts ... "05" all). */
	public static int queryCreditAssets(int moneyType, Handler handler, String tag) {
		TradeQuery query = new TradeQuery(112, 705);
		query.setInfoByParam("money_type", String.valueOf(moneyType));
		return sendMarginQuery(query, handler, tag);
	}

	/** The credit assets table (705, every field). */
	public static int queryCreditMoney(int moneyType, Handler handler) {
		return queryCreditAssets(moneyType, handler, null);
	}

	/** A margin query; tag, when given, goes as its sub_function_no (705-03: "03"). */
	public static int sendMarginQuery(TablePacket packet, Handler handler, String tag) {
		if (tag != null) {
			packet.setInfoByParam("sub_function_no", tag);
		}
		return send(packet, handler, true);
	}

	public static int sendMarginQuery(TablePacket packet, Handler handler) {
		return send(packet, handler, true);
	}

	public static int sendQuery(TablePacket packet, Handler handler, boolean showProgress, String tag) {
		return sendMarginQuery(packet, handler, tag);
	}

	public static int sendWithCode(TablePacket packet, Handler handler, String tag) {
		return sendMarginQuery(packet, handler, tag);
	}

	/** Sends the request; tag is the caller's mark of it, which this connection does not use. */
	public static int sendRequest(TablePacket packet, Handler handler, String tag) {
		return send(packet, handler, true);
	}

	/** The credit contracts (730). */
	public static int queryCreditContracts(Handler handler) {
		return send(new TradeQuery(112, 730), handler, true);
	}

	/** The credit limits (28325). */
	public static int queryCreditLimit(Handler handler) {
		return send(new TradeQuery(112, 28325), handler, true);
	}

	/** The money (405) of the margin account. */
	public static int requestMoneyInfo(Handler handler) {
		return send(new TradeQuery(112, 405), handler, true);
	}

	/** The debt changes (728) of the query's dates and business flag. */
	public static int sendDebitChangesQuery(TablePacket query, Handler handler) {
		return send(query, handler, true);
	}

	/** The lending debt (722) of the query's code. */
	public static int sendSloDebitQuery(TablePacket query, Handler handler) {
		return send(query, handler, true);
	}

	public static int sendDebit(TablePacket query, Handler handler) {
		return send(query, handler, true);
	}

	/** The holdings (403) of the market (all when null), the margin account's when credit. */
	public static int send(Handler handler, String exchangeType, boolean credit) {
		return queryHoldingsByCredit(handler, exchangeType, credit);
	}

	public static int queryHoldings(Handler handler, String exchangeType, boolean credit) {
		return queryHoldingsByCredit(handler, exchangeType, credit);
	}

	/** Puts the current session's fund account, client and branch into the packet. */
	public static void initPacket(TablePacket packet) {
		ExchangeManager session = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession();
		packet.setInfoByParam("fund_account", session.getFundAccount());
		packet.setInfoByParam("client_id", session.getClientId());
		packet.setInfoByParam("branch_no", session.getBranchNo());
	}

	/** The session's holdings (403, credit) of the market's stock account. */
	public static int queryStockHoldings(Handler handler, ExchangeManager session, String exchangeType, String stockAccount) {
		TradeQuery query = new TradeQuery(112, 403);
		query.setInfoByParam("fund_account", session.getFundAccount());
		query.setInfoByParam("exchange_type", exchangeType);
		query.setInfoByParam("stock_account", stockAccount);
		return send(query, handler, true);
	}

	/** The session's stock accounts (407). */
	public static int queryStockAccounts(Handler handler, ExchangeManager session) {
		TradeQuery query = new TradeQuery(112, 407);
		query.setInfoByParam("fund_account", session.getFundAccount());
		return send(query, handler, true);
	}

	/** The holdings of the code in the client's common account (717), the collateral to submit. */
	public static int queryCrossSysStocks(Handler handler, String exchangeType, String stockAccount, String stockCode) {
		TablePacket query = new com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysStocksQuery();
		query.setInfoByParam("exchange_type", exchangeType);
		query.setInfoByParam("stock_account", stockAccount);
		query.setInfoByParam("stock_code", stockCode);
		return send(query, handler, true);
	}

	/** The credit holdings (403) of the code, the collateral to return. */
	public static int queryStockByCode(Handler handler, String stockCode) {
		TradeQuery query = new TradeQuery(112, 403);
		query.setInfoByParam("stock_code", stockCode);
		return send(query, handler, true);
	}

	/** The common account's holdings (717) of the market and code (all when null) that the session may submit. */
	public static int queryAssureStocks(Handler handler, String exchangeType, String stockCode, ExchangeManager session,
			boolean showProgress) {
		return queryAllAssureStocks(handler, exchangeType, null, stockCode, showProgress);
	}

	public static int queryAllAssureStocks(Handler handler, String exchangeType, String stockAccount, String stockCode,
			boolean showProgress) {
		return queryCrossSysStocks(handler, exchangeType, stockAccount, stockCode);
	}

	/** The credit holdings (403) of the market (all when null). */
	public static int queryCreditHoldings(Handler handler, String exchangeType, boolean showProgress) {
		return queryHoldingsByCredit(handler, exchangeType, true);
	}

	// ---- the cultural exchange (trade/cultural): orders, delivery, money in and out

	/** Asks an enable amount (13001 can-buy, 301 buyable, ...). */
	public static int queryEnableAmount(TablePacket packet, Handler handler) {
		return send(packet, handler, false);
	}

	/** Looks a code up with its market (217); kind is the caller's mark, which this connection does not use. */
	public static int queryCode(Handler handler, int kind, String stockCode) {
		TablePacket query = new com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery();
		query.setInfoByParam("stock_code", stockCode);
		return send(query, handler, true);
	}

	/**
	 * The holding (403) of the code in the stock account of the market, of the margin sub-system
	 * (112) when credit; positionStr and queryMode page the answer, which this connection sends whole.
	 */
	public static int queryPosition(boolean showProgress, Handler handler, String stockCode, String stockAccount,
			boolean credit, String exchangeType, String positionStr, String queryMode) {
		com.wellebex.armo.sdk.common.busi.trade.stock.StockPositionQuery query =
				new com.wellebex.armo.sdk.common.busi.trade.stock.StockPositionQuery();
		query.setSubSystemNo(credit ? 112 : SYS_TRADE);
		query.setExchangeType(exchangeType);
		query.setPositionStr(positionStr);
		query.setInfoByParam("stock_code", stockCode);
		query.setInfoByParam("stock_account", stockAccount);
		query.setInfoByParam("query_mode", queryMode);
		return send(query, handler, showProgress);
	}

	/**
	 * Applies for the delivery of amount of the code held in the stock account on the date (306):
	 * mailed to the address, or fetched when it is empty.
	 */
	public static int submitDeliveryApplication(String stockCode, String pickingAddress, String amount, String date,
			String stockAccount, Handler handler) {
		TablePacket packet = new com.wellebex.armo.sdk.common.busi.trade.cultural.DeliveryApplicationPacket();
		packet.setInfoByParam("stock_code", stockCode);
		packet.setInfoByParam("stock_account", stockAccount);
		packet.setInfoByParam("entrust_amount", amount);
		packet.setInfoByParam("picking_date", date);
		packet.setInfoByParam("picking_type", pickingAddress.length() == 0 ? "0" : "1");
		packet.setInfoByParam("picking_address", pickingAddress);
		return send(packet, handler, true);
	}

	/** The banks of the exchange's money in and out, with the account's bank account (28600). */
	public static int requestCulturalBankList(Handler handler) {
		return send(new com.wellebex.armo.sdk.common.busi.trade.cultural.CulturalBankQuery(), handler, true);
	}

	/** The rate of the currency moneyType in moneyTypeQ (28368). */
	public static int requestExchangeRate(String moneyType, String moneyTypeQ, Handler handler) {
		TablePacket query = new com.wellebex.armo.sdk.common.busi.trade.otc.ExchangeRateQuery();
		query.setInfoByParam("money_type", moneyType);
		query.setInfoByParam("money_type_q", moneyTypeQ);
		return send(query, handler, false);
	}

	/** Applies for money in ("01") or out ("02") through the bank account, in renminbi (28602). */
	public static int requestCulturalGoldTrans(String bankNo, String bankAccount, String amount, String transType,
			Handler handler) {
		return requestCulturalGoldTrans(bankNo, bankAccount, amount, transType, "0", handler);
	}

	/** Applies for money in ("01") or out ("02") of the currency through the bank account (28602). */
	public static int requestCulturalGoldTrans(String bankNo, String bankAccount, String amount, String transType,
			String moneyType, Handler handler) {
		TablePacket packet = new com.wellebex.armo.sdk.common.busi.trade.cultural.CulturalGoldTransPacket();
		packet.setInfoByParam("bank_no", bankNo);
		packet.setInfoByParam("bank_account", bankAccount);
		packet.setInfoByParam("occur_balance", amount);
		packet.setInfoByParam("trans_type", transType);
		packet.setInfoByParam("money_type", moneyType);
		return send(packet, handler, true);
	}

	/** Cancels a money in or out application (28369). */
	public static int requestCulturalGoldWithdraw(TablePacket packet, Handler handler) {
		return send(packet, handler, true);
	}

	// ---- strait (trade/strait) and the cash product (trade/xianjinbao)

	/** Looks a code up (217); type is the kind of codes asked for (16 the strait's contracts). */
	public static int sendCodeQuery(Handler handler, int type, String code) {
		TablePacket query = new com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery();
		query.setInfoByParam("query_type", String.valueOf(type));
		query.setInfoByParam("stock_code", code);
		return send(query, handler, true);
	}

	/** Sends the query; tag is the caller's mark of it, which this connection does not use. */
	public static int sendTradeQuery(Handler handler, TablePacket packet, String tag) {
		return send(packet, handler, true);
	}

	/** A trade query with its sub-function code (sub_function_no). */
	public static int sendTradeQueryWithCode(TablePacket packet, Handler handler, boolean showProgress, String code) {
		return sendSubQuery(packet, handler, showProgress, code);
	}

	/** The cash products (the money funds, ofund_type "m", of 7400) with their names and companies. */
	public static int queryCashProducts(NetworkListener listener) {
		TablePacket query = new com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery();
		query.setInfoByParam("ofund_type", "m");
		return send(query, listener, true);
	}

	// ---- ETF and fund screens (trade/etf, trade/fund)

	/** The money (405) of the account, of the currency when given. */
	public static int queryAccountInfo(Handler handler, String moneyType, ExchangeManager account) {
		TradeQuery query = new TradeQuery(SYS_TRADE, 405);
		query.setInfoByParam("fund_account", account.getFundAccount());
		query.setInfoByParam("money_type", moneyType);
		return send(query, handler, false);
	}

	/** Today's ETF cash subscriptions (9836). */
	public static int queryWithdrawListType4(Handler handler) {
		return send(handler, 9836);
	}

	/** Today's ETF share subscriptions (9838). */
	public static int queryWithdrawListType5(Handler handler) {
		return send(handler, 9838);
	}

	/** Cancels the ETF cash subscription entrustNo of the market (28430); row is its row. */
	public static int withdrawEntrustType4(Handler handler, String exchangeType, String entrustNo, TablePacket row) {
		return send(etfCancel(28430, exchangeType, entrustNo, row), handler, true);
	}

	/** Cancels the ETF share subscription entrustNo of the market (28431); row is its row. */
	public static int withdrawEntrustType5(Handler handler, String exchangeType, String entrustNo, TablePacket row) {
		return send(etfCancel(28431, exchangeType, entrustNo, row), handler, true);
	}

	private static TablePacket etfCancel(int functionId, String exchangeType, String entrustNo, TablePacket row) {
		TradeQuery packet = new TradeQuery(SYS_TRADE, functionId);
		packet.setInfoByParam("exchange_type", exchangeType);
		packet.setInfoByParam("entrust_no", entrustNo);
		packet.setInfoByParam("stock_code", row.getInfoByParam("stock_code"));
		return packet;
	}

	/** The client's fund company accounts (7406). */
	public static int sendInitQuery(Handler handler) {
		return send(handler, 7406);
	}

	/** The fund entrusts (7453) from start to end (yyyyMMdd). */
	public static int queryByDate(String start, String end, Handler handler) {
		TradeQuery query = new TradeQuery(SYS_TRADE, 7453);
		query.setInfoByParam("start_date", start);
		query.setInfoByParam("end_date", end);
		return send(query, handler, true);
	}

	// ---- refinancing (trade/refinance)

	/**
	 * Looks a code up (217): its name, market (exchange_type) and type. kind is the caller's kind of
	 * code (4), which the stand-in does not use.
	 */
	public static int requestStockInfo(Handler handler, int kind, String stockCode) {
		TablePacket query = new com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery();
		query.setInfoByParam("stock_code", stockCode);
		return send(query, handler, true);
	}

	public static int queryStockCode(Handler handler, int kind, String stockCode) {
		return requestStockInfo(handler, kind, stockCode);
	}

	public static int sendQueryRequest(TablePacket packet, Handler handler, boolean showProgress) {
		return send(packet, handler, showProgress);
	}
}
