package com.wellebex.winner.application.hsactivity.info.activity;

/**
 * The page a news list shows: the position of its first row.
 */
public class PageController {

	private int start;

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}
}
