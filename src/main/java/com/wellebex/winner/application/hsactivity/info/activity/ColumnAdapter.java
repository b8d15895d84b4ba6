package com.wellebex.winner.application.hsactivity.info.activity;

import android.app.Activity;
import android.content.Intent;

import com.wellebex.winner.application.navigation.ActivityLauncher;

/**
 * The news items of the page a service's list shows: their serial numbers, titles and send
 * dates. show() opens the item of the selected row, a list position (position 0 is the list's
 * title row), in the item screen ("1-18-4").
 */
public class ColumnAdapter {

	private Activity activity;

	private String[] titles;

	private String[] serialNos;

	private String[] sendDates;

	private int selectedRow;

	private int rowCount;

	public ColumnAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setTitles(String[] titles) {
		this.titles = titles;
	}

	public void setSerialNos(String[] serialNos) {
		this.serialNos = serialNos;
	}

	public void setSendDates(String[] sendDates) {
		this.sendDates = sendDates;
	}

	public void setSelectedRow(int selectedRow) {
		this.selectedRow = selectedRow;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public void show() {
		int row = selectedRow - 1;
		if (row < 0 || row >= rowCount) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("info_serial_no", serialNos[row]);
		ActivityLauncher.start(activity, "1-18-4", intent);
	}
}
