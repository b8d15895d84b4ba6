package com.wellebex.winner.model;

/**
 * One bank account of the fund account, as the bank account query (function 452) tells it.
 */
public class BankInfo {

	private String bankName;

	private String moneyType;

	private String bankNo;

	private String bankAccount;

	private String fundAccount;

	/** Whether the bank asks for its password ("1"). */
	private String passwordRequire;

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}

	public String getBankNo() {
		return bankNo;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public void setFundAccount(String fundAccount) {
		this.fundAccount = fundAccount;
	}

	public void setPasswordRequire(String passwordRequire) {
		this.passwordRequire = passwordRequire;
	}
}
