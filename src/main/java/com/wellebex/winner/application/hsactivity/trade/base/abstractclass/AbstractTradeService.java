package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.content.Context;
import android.os.Handler;

/**
 * The base of the generic pages' business classes: the page it works for, as context, and the
 * page's handler, to which its requests answer.
 */
public abstract class AbstractTradeService {

	private final AbstractTradePage page;

	public AbstractTradeService(AbstractTradePage page) {
		this.page = page;
	}

	public AbstractTradePage getPage() {
		return page;
	}

	public Context getContext() {
		return page;
	}

	public Handler getHandler() {
		return page.getHandler();
	}
}
