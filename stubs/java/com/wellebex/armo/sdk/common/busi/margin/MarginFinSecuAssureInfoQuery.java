package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's financing target securities query packet (function 715, sub-system 112).
 */
public class MarginFinSecuAssureInfoQuery extends TradePacket {

	public MarginFinSecuAssureInfoQuery() {
		super(112, 715);
	}

	public MarginFinSecuAssureInfoQuery(byte[] body) {
		super(body);
	}
}
