package com.wellebex.winner.application.hsactivity.quote.dde;

import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteMoneyFlowPacket;

import java.util.Arrays;
import java.util.List;

/**
 * Shows a stock's money flow in {@link StockDDEActivity}: per order size (super, large, middle,
 * small) the money in (red), out (green) and net, the net as bars against the largest one; the
 * main money (super and large orders) in, out and net; and the pie of main and retail in and
 * out. Runs on the UI thread.
 */
class MoneyFlowUpdateTask implements Runnable {
	private static final List<String> CLASSES = Arrays.asList("super", "large", "middle", "small");

	final StockDDEActivity activity;
	final QuoteMoneyFlowPacket moneyFlow;

	MoneyFlowUpdateTask(StockDDEActivity activity, QuoteMoneyFlowPacket moneyFlow) {
		this.activity = activity;
		this.moneyFlow = moneyFlow;
	}

	@Override
	public void run() {
		float[] in = new float[4];
		float[] out = new float[4];
		float[] net = new float[4];
		for (int i = 0; i < moneyFlow.getRowCount(); i++) {
			moneyFlow.setIndex(i);
			int k = CLASSES.indexOf(moneyFlow.getInfoByParam("order_class"));
			if (k >= 0) {
				in[k] = activity.getAmountIn(moneyFlow);
				out[k] = activity.getAmountOut(moneyFlow);
				net[k] = activity.getNetAmount(moneyFlow);
			}
		}
		TextView[][] cells = { { activity.superIn, activity.superOut, activity.superNet },
				{ activity.largeIn, activity.largeOut, activity.largeNet },
				{ activity.middleIn, activity.middleOut, activity.middleNet },
				{ activity.smallIn, activity.smallOut, activity.smallNet } };
		InFlowView[] bars = { activity.superNetInflow, activity.largeNetInflow, activity.middleNetInflow,
				activity.smallNetInflow };
		float largest = 0;
		for (float value : net) {
			largest = Math.max(largest, Math.abs(value));
		}
		for (int k = 0; k < 4; k++) {
			activity.setRedAmount(cells[k][0], in[k]);
			activity.setGreenAmount(cells[k][1], out[k]);
			activity.setColoredAmount(cells[k][2], net[k]);
			activity.setInflowBar(bars[k], net[k], largest);
		}
		activity.setRedAmount(activity.summaryIn, in[0] + in[1]);
		activity.setGreenAmount(activity.summaryOut, out[0] + out[1]);
		activity.setColoredAmount(activity.summaryNet, net[0] + net[1]);
		activity.pieChart.setValues(in[0] + in[1], out[0] + out[1], in[2] + in[3], out[2] + out[3]);
	}
}
