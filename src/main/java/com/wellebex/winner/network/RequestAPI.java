package com.wellebex.winner.network;

import com.wellebex.armo.sdk.common.busi.TablePacket;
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
}
