package com.wellebex.winner;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;

import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper of the tab activities, whose pages are child activities (LocalActivityManager).
 */
public class TabPages {

	/**
	 * Call before opening a tab activity: its child activities start through
	 * ActivityThread.startActivityNow, which at sdk 35 asks the package manager for the SDK
	 * sandbox (Robolectric's does not answer) unless the sandbox's activity flag is off, as it is
	 * on a device without the sandbox.
	 */
	public static void allowChildActivities() {
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(
				(FeatureFlags) ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS"));
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
	}
}
