/*
 * Checks that a launcher home built through Robolectric runs under the WinnerApplication
 * singleton, the same instance the activity returns from getApplication.
 */
package com.wellebex.winner.application.base;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void launcherStartsWithTheApplication() {
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertSame(WinnerApplication.getInstance(), activity.getApplication());
	}
}
