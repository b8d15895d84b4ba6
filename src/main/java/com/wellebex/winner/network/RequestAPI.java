package com.wellebex.winner.network;

import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryBankAccountPacket;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;

/**
 * Sends requests whose answers go to a listener.
 */
public class RequestAPI {

	public static int sendRequest(TablePacket packet, NetworkListener listener, boolean showProgress) {
		return RequestSender.send(packet, listener, showProgress);
	}

	public static int sendTradeRequest(TablePacket packet, NetworkListener listener) {
		return RequestSender.send(packet, listener, true);
	}

	// ---- the agency transfer plan (baojiahuigou)

	public static int sendRequest(TablePacket packet, Handler handler) {
		return RequestSender.send(packet, handler, true);
	}

	/** The money of the currency (405). */
	public static int queryBankCapital(String moneyType, Handler handler) {
		return RequestSender.queryBankCapital(moneyType, handler);
	}

	/** The fund account's bank accounts (452); the type names what they are listed for. */
	public static int queryBankAccount(int type, Handler handler) {
		return RequestSender.send(new QueryBankAccountPacket(), handler, false);
	}

	// ---- the cultural exchange's order screens (trade/cultural/entrust): answers to a handler

	public static int sendRequest(TablePacket packet, Handler handler, boolean showProgress) {
		return RequestSender.send(packet, handler, showProgress);
	}

	public static int sendTradeRequest(TablePacket packet, Handler handler) {
		return RequestSender.send(packet, handler, true);
	}

	/** Asks the buyable amount at the price (301). */
	public static int sendEntrustPriceRequest(TablePacket packet, Handler handler) {
		return RequestSender.send(packet, handler, false);
	}
}
