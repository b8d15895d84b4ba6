/*
 * Thin front over the SDK connection: table packets go through RequestSender.send, which adds the
 * current session's fund account and may start the handler's progress, while events and quote
 * packets go straight to Connection.send; listeners added here hear every answer and push.
 */
package com.wellebex.winner.network;

import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.armo.sdk.net.Connection;

/**
 * Sends quote and other non-trade packets, and events built by the caller; listeners get every
 * answer and push.
 */
public class ComboPacketSender {

	public static int send(INetworkEvent event, Handler handler) {
		return Connection.send(event, handler);
	}

	public static int send(TablePacket packet, Handler handler) {
		return send(packet, handler, true);
	}

	public static int send(TablePacket packet, Handler handler, boolean showProgress) {
		return RequestSender.send(packet, handler, showProgress);
	}

	/**
	 * Wraps the packet in an event itself, bypassing RequestSender, so no fund account is added
	 * and no progress starts.
	 */
	public static int sendQuoteRequest(TablePacket packet, Handler handler) {
		INetworkEvent event = EventFactory.getEvent();
		event.setBizPacket(packet);
		return send(event, handler);
	}

	public static void addListener(NetworkListener listener) {
		Connection.addListener(listener);
	}

	public static void removeListener(NetworkListener listener) {
		Connection.removeListener(listener);
	}

	/** Whether the event was answered without an error. */
	public static boolean isSuccess(INetworkEvent event) {
		// A null body counts as failure even when the return code is 0.
		return event.getMessageBody() != null && event.getReturnCode() == 0;
	}
}
