package com.wellebex.winner.application.hsactivity.base.watcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches a field (a code input) and tells its listener each time the text changes, saying
 * whether the text has reached the full length (6 for a stock code).
 */
public class InputLengthWatcher implements TextWatcher {

	/** Told of the watched field's text. */
	public interface LimitListener {

		/** full: the text has the watcher's length; id is the watcher's. */
		void onInputChanged(int id, String text, boolean full);
	}

	private final int id;

	private final int length;

	private LimitListener listener;

	/** id marks the field for the listener; length is the full length. */
	public InputLengthWatcher(int id, int length) {
		this.id = id;
		this.length = length;
	}

	public void setLimitListener(LimitListener listener) {
		this.listener = listener;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (listener != null) {
			listener.onInputChanged(id, s.toString(), s.length() == length);
		}
	}
}
