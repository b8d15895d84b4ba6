package com.wellebex.winner.push;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.network.ComboPacketSender;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The screens that take realtime pushes. A registered screen is subscribed to the pushes of its
 * securities (push type "2561"), and every push that arrives is handed to each registered screen,
 * on the main thread.
 */
public class ActivityRegistry {

	private static final List<QuoteEventListener> listeners = new CopyOnWriteArrayList<QuoteEventListener>();

	private static final Handler pushHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			if (event.getFunctionId() == 2561 && event.getReturnCode() == 0) {
				QuoteRtdAutoPacket packet = new QuoteRtdAutoPacket(event.getMessageBody());
				for (QuoteEventListener listener : listeners) {
					listener.onRtdAutoPacket(packet);
				}
			}
		}
	};

	/** Registers the screen and subscribes to its securities' pushes. */
	public static void register(QuoteEventListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		subscribe(listener);
	}

	public static void unregister(QuoteEventListener listener) {
		listeners.remove(listener);
	}

	/** A paused screen takes no pushes. */
	public static void pause(QuoteEventListener listener) {
		unregister(listener);
	}

	/** Subscribes to the pushes of the screen's securities; none when it has none. */
	public static void subscribe(QuoteEventListener listener) {
		List<CodeInfo> codes = listener.getCodeInfoList();
		if (codes == null || codes.isEmpty()) {
			return;
		}
		StringBuilder text = new StringBuilder();
		for (CodeInfo code : codes) {
			text.append(text.length() == 0 ? "" : ",").append(MarketCovertUtils.codeInfoToStr(code));
		}
		INetworkEvent event = EventFactory.getEvent();
		event.setQuoteSubscribe("2561", text.toString());
		ComboPacketSender.send(event, pushHandler);
	}

	/** Subscribes again, for the securities the screen shows now. */
	public static void resubscribe(QuoteEventListener listener) {
		subscribe(listener);
	}
}
