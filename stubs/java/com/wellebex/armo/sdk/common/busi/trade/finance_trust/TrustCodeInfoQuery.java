package com.wellebex.armo.sdk.common.busi.trade.finance_trust;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's trust product query packet (function 8100).
 */
public class TrustCodeInfoQuery extends TradePacket {

	public TrustCodeInfoQuery() {
		super(8100);
	}

	public TrustCodeInfoQuery(byte[] body) {
		super(body);
	}

	public String getProdEndDate() {
		return getInfoByParam("prod_end_date");
	}

	public String getProdName() {
		return getInfoByParam("prod_name");
	}

	public String getProdpreRatio() {
		return getInfoByParam("prodpre_ratio");
	}

	public String getProdtaNo() {
		return getInfoByParam("prodta_no");
	}
}
