package com.wellebex.armo.sdk.common.busi.trade.finance_trust;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's trust product reserved subscription packet (function 8111).
 */
public class TrustReservedPurchase extends TradePacket {

	public TrustReservedPurchase() {
		super(8111);
	}

	public TrustReservedPurchase(byte[] body) {
		super(body);
	}
}
