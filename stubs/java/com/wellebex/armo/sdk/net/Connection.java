package com.wellebex.armo.sdk.net;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.armo.server.StandInServer;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the SDK's connection to the trading, quote and news server: it hands each request
 * to the in-process stand-in server on a worker thread and posts the answered event to the
 * caller's Handler (Message.obj is the INetworkEvent), and to the registered listeners.
 */
public class Connection {

	private static final ExecutorService worker = Executors.newSingleThreadExecutor();
	private static final CopyOnWriteArrayList<NetworkListener> listeners = new CopyOnWriteArrayList<NetworkListener>();

	public static void addListener(NetworkListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public static void removeListener(NetworkListener listener) {
		listeners.remove(listener);
	}

	/** Sends the event's packet; returns the event's id. */
	public static int send(final INetworkEvent event, final Handler handler) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				StandInServer server = StandInServer.getInstance();
				event.setMessageBody((event.getBizPacket() == null
						? server.subscribe(event.getQuoteSubscribe())
						: server.handle(event.getBizPacket())).toByteArray());
				if (handler != null) {
					Message msg = handler.obtainMessage(event.getFunctionId(), event);
					handler.sendMessage(msg);
				}
				for (NetworkListener listener : listeners) {
					listener.onResponse(event);
				}
			}
		});
		return event.getEventId();
	}
}
