package com.wellebex.winner.network;

import android.os.Handler;
import android.os.Looper;

import com.wellebex.winner.application.hsactivity.quote.sort.AutoSortRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends the registered requests again every few seconds, so the lists on screen follow the
 * market; a screen registers its request while it is shown.
 */
public class AutoRequestManager {

	/** The time between two rounds, in milliseconds. */
	private static final long INTERVAL = 5000;

	private static final List<AutoSortRequest> requests = new CopyOnWriteArrayList<AutoSortRequest>();

	private static final Handler timer = new Handler(Looper.getMainLooper());

	private static final Runnable round = new Runnable() {
		@Override
		public void run() {
			for (AutoSortRequest request : requests) {
				request.send();
			}
			if (!requests.isEmpty()) {
				timer.postDelayed(this, INTERVAL);
			}
		}
	};

	public static void addRequest(AutoSortRequest request) {
		if (request != null && !requests.contains(request)) {
			requests.add(request);
			if (requests.size() == 1) {
				timer.postDelayed(round, INTERVAL);
			}
		}
	}

	public static void removeRequest(AutoSortRequest request) {
		requests.remove(request);
		if (requests.isEmpty()) {
			timer.removeCallbacks(round);
		}
	}
}
