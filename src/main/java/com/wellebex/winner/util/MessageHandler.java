package com.wellebex.winner.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * Receives the answers of the requests it was handed to, on the main thread. An answer with an
 * error goes to onFailure, onRequestFailed and onErrorEvent (which shows the server's text); any
 * other message goes down onMessage, onResponse, onNetworkMessage and onNetworkEvent, each
 * passing it on by default, so a subclass overrides the hook it needs.
 */
public class MessageHandler extends Handler {

	public MessageHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof INetworkEvent && ((INetworkEvent) msg.obj).getReturnCode() != 0) {
			onFailure();
			onRequestFailed();
			onErrorEvent((INetworkEvent) msg.obj);
		} else {
			onMessage(msg);
		}
		onRequestEnd();
	}

	/** Called after each answer has been handled, failed or not. */
	public void onRequestEnd() {
	}

	/** Called when a request is sent with this handler. */
	public void onStart() {
	}

	public void onClear() {
	}

	public void onFailure() {
	}

	public void onRequestFailed() {
	}

	public void onMessage(Message msg) {
		onResponse(msg);
	}

	public void onResponse(Message msg) {
		onNetworkMessage(msg);
	}

	public void onNetworkMessage(Message msg) {
		if (msg.obj instanceof INetworkEvent) {
			onNetworkEvent((INetworkEvent) msg.obj);
		}
	}

	public void onNetworkEvent(INetworkEvent event) {
	}

	protected void onErrorEvent(INetworkEvent event) {
		CommonUtils.showErrorInfo(event.getErrorInfo());
	}
}
