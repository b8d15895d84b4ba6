package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An order form whose orders carry a fixed entrust property that the screen sets.
 */
public class TradeSpecialPropEntrustView extends TradeNormalEntrustView {

	private String entrustProp = "0";

	public TradeSpecialPropEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEntrustProp(String entrustProp) {
		this.entrustProp = entrustProp;
	}

	@Override
	public String getEntrustProp() {
		return entrustProp;
	}
}
