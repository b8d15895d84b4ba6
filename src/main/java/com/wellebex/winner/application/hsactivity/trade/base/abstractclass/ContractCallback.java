package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

/**
 * Run by the electronic-contract helper once the contract is agreed: confirms the order.
 */
class ContractCallback implements Runnable {

	final WinnerTradeEntrustPage page;

	ContractCallback(WinnerTradeEntrustPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.onEntrustConfirm();
	}
}
