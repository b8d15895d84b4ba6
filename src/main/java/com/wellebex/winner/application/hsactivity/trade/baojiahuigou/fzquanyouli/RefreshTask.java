package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

/**
 * Fills the bank list of the transfer plan form from the session's banks, once they are loaded.
 */
class RefreshTask implements Runnable {

	private final BjhgAgencyTransferBusiness business;

	RefreshTask(BjhgAgencyTransferBusiness business) {
		this.business = business;
	}

	@Override
	public void run() {
		business.loadBank();
	}
}
