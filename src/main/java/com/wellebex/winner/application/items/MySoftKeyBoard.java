package com.wellebex.winner.application.items;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * The keyboard of a screen's input fields. A field added here scrolls into view when it takes
 * focus; the keyboard counts as showing while one of them has focus, and dismiss hides it.
 */
public class MySoftKeyBoard {

	private Activity activity;

	private ScrollView scrollView;

	private ArrayList<EditText> editTexts = new ArrayList<EditText>();

	/** The type is the keyboard kind the screen asks for (0 numbers); the system's serves all. */
	public MySoftKeyBoard(Activity activity, int type) {
		this.activity = activity;
	}

	public void setScrollView(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	public void addEditText(final EditText editText) {
		editTexts.add(editText);
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && scrollView != null) {
					scrollView.smoothScrollTo(0, v.getTop());
				}
			}
		});
	}

	public boolean isShowing() {
		for (EditText editText : editTexts) {
			if (editText.hasFocus()) {
				return true;
			}
		}
		return false;
	}

	public void dismiss() {
		InputMethodManager manager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		for (EditText editText : editTexts) {
			if (editText.hasFocus()) {
				manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
				editText.clearFocus();
			}
		}
	}
}
