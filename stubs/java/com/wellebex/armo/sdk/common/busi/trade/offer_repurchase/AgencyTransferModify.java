package com.wellebex.armo.sdk.common.busi.trade.offer_repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's agency transfer plan modify packet (function 9874).
 */
public class AgencyTransferModify extends TradePacket {

	public AgencyTransferModify() {
		super(9874);
	}

	public AgencyTransferModify(byte[] body) {
		super(body);
	}

	public void setBankNo(String bankNo) {
		setInfoByParam("bank_no", bankNo);
	}

	public void setBankPassword(String bankPassword) {
		setInfoByParam("bank_password", bankPassword);
	}

	public void setReserveBalance(String reserveBalance) {
		setInfoByParam("reserve_balance", reserveBalance);
	}

	public void setTransStatus(String transStatus) {
		setInfoByParam("trans_status", transStatus);
	}
}
