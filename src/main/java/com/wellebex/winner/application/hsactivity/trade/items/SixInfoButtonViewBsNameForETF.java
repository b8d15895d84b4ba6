/*
 * The same button row as SixInfoButtonViewBsName, except that canCancel answers true for every
 * packet, whatever its data holds.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * ETF委托的带按钮行：ETF委托没有定位串，每行都可撤。
 */
public class SixInfoButtonViewBsNameForETF extends SixInfoButtonViewBsName {

	public SixInfoButtonViewBsNameForETF(Context context) {
		super(context);
	}

	@Override
	protected boolean canCancel(TablePacket data) {
		return true;
	}
}
