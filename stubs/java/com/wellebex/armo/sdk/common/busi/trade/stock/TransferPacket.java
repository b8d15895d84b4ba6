package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's bank-securities transfer packet (function 500).
 */
public class TransferPacket extends TradePacket {

	public TransferPacket() {
		super(500);
	}

	public TransferPacket(byte[] body) {
		super(body);
	}

	public void setBankAccount(String bankAccount) {
		setInfoByParam("bank_account", bankAccount);
	}

	public void setBankNum(String bankNum) {
		setInfoByParam("bank_num", bankNum);
	}

	public void setBankPassword(String bankPassword) {
		setInfoByParam("bank_password", bankPassword);
	}

	public void setFundAccount(String fundAccount) {
		setInfoByParam("fund_account", fundAccount);
	}

	public void setFundPassword(String fundPassword) {
		setInfoByParam("fund_password", fundPassword);
	}

	public void setOccurBalance(String occurBalance) {
		setInfoByParam("occur_balance", occurBalance);
	}

	public void setPassword(String password) {
		setInfoByParam("password", password);
	}

	public void setTransferDirection(String transferDirection) {
		setInfoByParam("transfer_direction", transferDirection);
	}
}
