package com.wellebex.armo.sdk.common.busi.trade.refinance_convention;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's convention refinance term/type change packet (function 9015).
 */
public class RefinanceConventionExchange extends TradePacket {

	public RefinanceConventionExchange() {
		super(9015);
	}

	public RefinanceConventionExchange(byte[] body) {
		super(body);
	}

	public String getRefpreapplyId() {
		return getInfoByParam("refpreapply_id");
	}

	public void setCashcompactId(String cashcompactId) {
		setInfoByParam("cashcompact_id", cashcompactId);
	}

	public void setRefTerm(String refTerm) {
		setInfoByParam("ref_term", refTerm);
	}

	public void setTransAmount(String transAmount) {
		setInfoByParam("trans_amount", transAmount);
	}

	public void setTransFlag(String transFlag) {
		setInfoByParam("trans_flag", transFlag);
	}
}
