package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's collateral submit/return packet (function 716, sub-system 112).
 * The code names no function number for it; the stand-in chose this one.
 */
public class MarginSecuCreditSubmitPacket extends TradePacket {

	public MarginSecuCreditSubmitPacket() {
		super(112, 716);
	}

	public MarginSecuCreditSubmitPacket(byte[] body) {
		super(body);
	}

	public void setBranchNoComm(String branchNoComm) {
		setInfoByParam("branch_no_comm", branchNoComm);
	}

	public void setBranchNoCrdt(String branchNoCrdt) {
		setInfoByParam("branch_no_crdt", branchNoCrdt);
	}

	public void setClientIdComm(String clientIdComm) {
		setInfoByParam("client_id_comm", clientIdComm);
	}

	public void setClientIdCrdt(String clientIdCrdt) {
		setInfoByParam("client_id_crdt", clientIdCrdt);
	}

	public void setFundAccountComm(String fundAccountComm) {
		setInfoByParam("fund_account_comm", fundAccountComm);
	}

	public void setGhType(String ghType) {
		setInfoByParam("gh_type", ghType);
	}

	public void setOccurAmount(String occurAmount) {
		setInfoByParam("occur_amount", occurAmount);
	}

	public void setOpStation(String opStation) {
		setInfoByParam("op_station", opStation);
	}

	public void setSeatNoComm(String seatNoComm) {
		setInfoByParam("seat_no_comm", seatNoComm);
	}

	public void setSeatNoCrdt(String seatNoCrdt) {
		setInfoByParam("seat_no_crdt", seatNoCrdt);
	}

	public void setSerialNo(String serialNo) {
		setInfoByParam("serial_no", serialNo);
	}

	public void setStockAccountComm(String stockAccountComm) {
		setInfoByParam("stock_account_comm", stockAccountComm);
	}

	public void setStockAccountCrdt(String stockAccountCrdt) {
		setInfoByParam("stock_account_crdt", stockAccountCrdt);
	}
}
