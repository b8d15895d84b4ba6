/*
 * Sub-system 115, function 20517 request that sets limit, service_no and start.
 */
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * Stand-in for the SDK's news index query packet (function 20517, sub-system 115).
 */
public class InfoIndexQuery extends TablePacket {

	public InfoIndexQuery() {
		super(115, 20517);
	}

	public InfoIndexQuery(byte[] body) {
		super(body);
	}

	public void setLimit(String limit) {
		setInfoByParam("limit", limit);
	}

	public void setServiceNo(String serviceNo) {
		setInfoByParam("service_no", serviceNo);
	}

	public void setStart(String start) {
		setInfoByParam("start", start);
	}
}
