package com.wellebex.winner.application.hsactivity.quote.dde;

import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteDDXQueryPacket;

/**
 * Shows the DDX of today, 3 and 10 days in {@link StockDDEActivity}'s table, red when positive,
 * green when negative. Runs on the UI thread.
 */
class DdxUpdateTask implements Runnable {
	final StockDDEActivity activity;
	final QuoteDDXQueryPacket ddx;

	DdxUpdateTask(StockDDEActivity activity, QuoteDDXQueryPacket ddx) {
		this.activity = activity;
		this.ddx = ddx;
	}

	@Override
	public void run() {
		float[] values = { ddx.getDdx1(), ddx.getDdx3(), ddx.getDdx10() };
		TextView[] views = { activity.ddxToday, activity.ddxThree, activity.ddxTen };
		for (int i = 0; i < values.length; i++) {
			views[i].setText(String.format("%.3f", values[i]));
			views[i].setTextColor(activity.getColorForValue(values[i]));
		}
	}
}
