package com.wellebex.winner;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.HomeActivity;
import com.wellebex.winner.application.navigation.AppInfoManager;
import com.wellebex.winner.application.widget.HListView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper for the quote screens: opens one from the home's 行情 grid, taps a bottom-menu
 * button or a grid cell by its text, reads and drags an HListView's rows.
 */
public class Quotes {

	/** From the home: the bottom 行情 item, then the grid's cell of the function id. */
	public static Activity open(String id) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		tap(home.findViewById(R.id.bottom_menu), "行情");
		tapInMenu(AppInfoManager.getInstance().getTitle(id));
		return started(home);
	}

	/** Opens the screen the activity started last and waits for its answers. */
	public static Activity started(Activity from) {
		Intent next = Shadows.shadowOf(from).getNextStartedActivity();
		Activity screen = TradeLogin.open(next);
		Answers.settle();
		return screen;
	}

	/** Taps the view under root whose text is text. */
	public static void tap(View root, String text) {
		View view = find(root, text);
		if (view == null) {
			throw new AssertionError("no " + text);
		}
		view.performClick();
		Answers.settle();
	}

	/** Taps the cell of the menu grid shown last. */
	public static void tapInMenu(String text) {
		GridView grid = grid(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			if (text.equals(((TextView) cell).getText().toString())) {
				cell.performClick();
				Answers.settle();
				return;
			}
		}
		throw new AssertionError("no " + text + " in the menu");
	}

	/** The rows of the screen's HListView, each its cells' texts space-separated. */
	public static List<String> rows(Activity screen) {
		ListView list = list(screen);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
			StringBuilder text = new StringBuilder();
			for (int c = 0; c < row.getChildCount(); c++) {
				text.append(c == 0 ? "" : " ").append(((TextView) row.getChildAt(c)).getText());
			}
			rows.add(text.toString());
		}
		return rows;
	}

	/** The first cell (the name) of each row. */
	public static List<String> names(Activity screen) {
		List<String> names = new ArrayList<String>();
		for (String row : rows(screen)) {
			names.add(row.split(" ")[0]);
		}
		return names;
	}

	/** The texts of the HListView's column titles. */
	public static List<String> header(Activity screen) {
		ViewGroup header = (ViewGroup) hList(screen).getChildAt(0);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < header.getChildCount(); i++) {
			titles.add(((TextView) header.getChildAt(i)).getText().toString());
		}
		return titles;
	}

	/** Drags the HListView's rows up (dy < 0, towards the next page) or down. */
	public static void drag(Activity screen, int dy) {
		ListView list = list(screen);
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 200 + dy, 0));
		Answers.settle();
	}

	/** Taps a row of the screen's HListView with a touch, as a finger would. */
	public static void tapRow(Activity screen, int row) {
		ListView list = list(screen);
		View view = list.getChildAt(row - list.getFirstVisiblePosition());
		int y = view.getTop() + view.getHeight() / 2;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, y, 0));
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	public static HListView hList(Activity screen) {
		return (HListView) screen.findViewById(R.id.HList);
	}

	public static ListView list(Activity screen) {
		return (ListView) hList(screen).getChildAt(1);
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static GridView grid(View view) {
		if (view instanceof GridView) {
			return (GridView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			GridView found = grid(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
