package com.wellebex.winner;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.winner.application.navigation.ActivityLauncher;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: logs in and opens a function from the trade home by its registry id, as the
 * home's list does; reads the rows a screen's list shows as text; types into fields and answers
 * dialogs.
 */
public class Screens {

	/** Logs in, opens the function id with the intent's extras and waits for its answers. */
	public static Activity open(String account, String password, String id, Intent intent) {
		Activity home = TradeLogin.home(account, password);
		ActivityLauncher.start(home, id, intent);
		Activity screen = TradeLogin.open(Shadows.shadowOf(home).getNextStartedActivity());
		Answers.settle();
		return screen;
	}

	public static Activity open(String account, String password, String id) {
		return open(account, password, id, new Intent());
	}

	/** Each row of the screen's list (android:id/list): the texts of its shown views, space-separated. */
	public static List<String> rows(Activity screen) {
		return rows((ListView) screen.findViewById(android.R.id.list));
	}

	/** Each row of the list: the texts of its views, space-separated. */
	public static List<String> rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(text(adapter.getView(i, null, list)).trim());
		}
		return rows;
	}

	/** The row containing every text given, or null. */
	public static String row(Activity screen, String... texts) {
		for (String row : rows(screen)) {
			boolean all = true;
			for (String text : texts) {
				all &= row.contains(text);
			}
			if (all) {
				return row;
			}
		}
		return null;
	}

	/** Types the text into the screen's field and waits for the answers. */
	public static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
		Answers.settle();
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The message of the dialog shown last. */
	public static String dialog() {
		return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Presses a button of the dialog shown last and waits for the answers. */
	public static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		Answers.settle();
	}

	/** Presses OK on the dialog shown last and waits for the answers. */
	public static void confirm() {
		press(DialogInterface.BUTTON_POSITIVE);
	}

	private static String text(View view) {
		if (view.getVisibility() == View.GONE) {
			return "";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText() + " ";
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text.append(text(((ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}
}
