package com.wellebex.winner;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.net.Connection;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Test helper: a Handler that records the answered events, and a wait that runs the main looper
 * until the stand-in server's answers have arrived.
 */
public class Answers extends Handler {

	public final List<INetworkEvent> events = new ArrayList<INetworkEvent>();

	public Answers() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		events.add((INetworkEvent) msg.obj);
	}

	/** Waits for the next answer and returns it. */
	public INetworkEvent next() {
		int wanted = events.size() + 1;
		idleUntil(this, wanted);
		return events.get(wanted - 1);
	}

	/** Runs the main looper until the handler holds at least that many answers (5 s at most). */
	public static void idleUntil(Answers answers, int count) {
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (answers != null && answers.events.size() >= count) {
				return;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				return;
			}
		}
		if (answers != null) {
			throw new AssertionError("no answer from the stand-in server");
		}
	}

	/**
	 * Lets pending answers arrive: waits until the stand-in connection's worker has answered what
	 * was sent so far and runs the main looper, for up to twenty rounds of requests that answers send.
	 */
	public static void settle() {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			awaitWorker();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the stand-in connection's worker has answered what was sent so far. */
	static void awaitWorker() {
		try {
			Field worker = Connection.class.getDeclaredField("worker");
			worker.setAccessible(true);
			((ExecutorService) worker.get(null)).submit(() -> { }).get();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
