package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An order form whose orders carry a fixed entrust property that the screen sets; a listener is
 * told of each property set.
 */
public class TradeSpecialPropEntrustView extends TradeNormalEntrustView {

	private String entrustProp = "0";

	private SpecialPropListener specialPropListener;

	public TradeSpecialPropEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEntrustProp(String entrustProp) {
		this.entrustProp = entrustProp;
		if (specialPropListener != null) {
			specialPropListener.onSpecialPropChanged(entrustProp);
		}
	}

	/** Told of each property set (none for null). */
	public void setSpecialPropListener(SpecialPropListener listener) {
		specialPropListener = listener;
	}

	@Override
	public String getEntrustProp() {
		return entrustProp;
	}
}
