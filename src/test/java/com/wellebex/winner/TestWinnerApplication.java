package com.wellebex.winner;

import com.wellebex.armo.sdk.net.Connection;
import com.wellebex.armo.server.StandInServer;
import com.wellebex.winner.application.base.WinnerApplication;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The application of the tests (robolectric.properties): the app's own, and at the end of each
 * test a wait for the stand-in connection's pending answers, a drop of its listeners and of the
 * stand-in server, so that no screen of one test is answered in the next and each test starts
 * from the seed data.
 */
public class TestWinnerApplication extends WinnerApplication implements TestLifecycleApplication {

	@Override
	public void beforeTest(Method method) {
	}

	@Override
	public void prepareTest(Object test) {
	}

	@Override
	public void afterTest(Method method) {
		Answers.awaitWorker();
		try {
			Field listeners = Connection.class.getDeclaredField("listeners");
			listeners.setAccessible(true);
			((List<?>) listeners.get(null)).clear();
			Field server = StandInServer.class.getDeclaredField("instance");
			server.setAccessible(true);
			server.set(null, null);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
