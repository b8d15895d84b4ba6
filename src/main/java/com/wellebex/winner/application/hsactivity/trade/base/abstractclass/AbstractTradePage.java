package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * The base of the generic trade pages. initBusiness builds the page's business class (the one the
 * function registry names for the screen's id) before the page builds its views. Answers sent to
 * mHandler close the progress dialog and go to handleEvent, failed ones to handleErrorEvent.
 */
public abstract class AbstractTradePage extends TradeAbstractActivity {

	protected Handler mHandler = new PageEventHandler(this);

	/** The area of the page's form, where a page's layout has one (entrust_main). */
	protected LinearLayout mainLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initBusiness();
		super.onCreate(savedInstanceState);
	}

	/** Builds the business class of the screen; none by default. */
	protected void initBusiness() {
	}

	/** The handler the page's and its business's requests answer to. */
	public Handler getHandler() {
		return mHandler;
	}

	/** An answer to a request sent with mHandler. */
	protected void handleEvent(INetworkEvent event) {
	}

	/** A failed answer; returns true when handled, false shows the server's text. */
	protected boolean handleErrorEvent(INetworkEvent event) {
		return false;
	}
}
