package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * Stand-in for the SDK's news service-number query packet (function 20018, sub-system 115).
 */
public class InfoServiceNoQuery extends TablePacket {

	public InfoServiceNoQuery() {
		super(115, 20018);
	}

	public InfoServiceNoQuery(byte[] body) {
		super(body);
	}
}
