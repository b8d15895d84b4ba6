package com.wellebex.winner.application.navigation;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.struct.ActivityClassProvider;
import com.wellebex.winner.application.struct.ActivityStruct;

/**
 * Opens a function by its id: the registry names its activity (and a generic page's business
 * class); the intent carries the id as "activity_id". An id whose classes are not in the app
 * shows a toast instead.
 */
public class ActivityLauncher {

	public static void startWithIntent(Activity activity, String id, Intent intent) {
		ActivityStruct struct = AppInfoManager.getInstance().getActivityStruct(id);
		Class<?> activityClass = struct == null ? null : struct.getActivityClass();
		if (activityClass == null || (struct instanceof ActivityClassProvider
				&& ((ActivityClassProvider) struct).getBusinessClass() == null)) {
			Toast.makeText(activity, R.string.function_unavailable, Toast.LENGTH_SHORT).show();
			return;
		}
		intent.setClass(activity, activityClass);
		intent.putExtra("activity_id", id);
		activity.startActivity(intent);
	}

	public static void start(Activity activity, String id) {
		startWithIntent(activity, id, new Intent());
	}

	public static void start(Activity activity, String id, Intent intent) {
		startWithIntent(activity, id, intent);
	}

	/** Starts an intent that already names its activity. */
	public static void start(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}

	public static void launch(Activity activity, String id) {
		startWithIntent(activity, id, new Intent());
	}

	public static void launch(Activity activity, String id, Intent intent) {
		startWithIntent(activity, id, intent);
	}

	public static void open(Activity activity, String id) {
		startWithIntent(activity, id, new Intent());
	}

	public static void open(Activity activity, String id, Intent intent) {
		startWithIntent(activity, id, intent);
	}

	public static void startFunction(Activity activity, String id, Intent intent) {
		startWithIntent(activity, id, intent);
	}
}
