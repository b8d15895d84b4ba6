package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;

/**
 * The base of the agency businesses of BjhgAgencyPage: a business of that page, which sends its
 * request once the user has agreed to it (sendPacket).
 */
public abstract class BjhgAgencyBusiness extends EntrustBusiness {

	/** The business's name. */
	protected String title;

	public BjhgAgencyBusiness(BjhgAgencyPage page) {
		super(page);
	}

	@Override
	public BjhgAgencyPage getEntrustPage() {
		return (BjhgAgencyPage) getPage();
	}

	/** Sends the business's request. */
	public abstract void sendPacket();
}
