/*
 * Sub-system 115, function 20526 request; readers for the answer fields.
 */
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * Stand-in for the SDK's news serial-number list packet (function 20526, sub-system 115).
 */
public class InfoGetSerialNoPacket extends TablePacket {

	public InfoGetSerialNoPacket() {
		super(115, 20526);
	}

	public InfoGetSerialNoPacket(byte[] body) {
		super(body);
	}

	public String getLockFlag() {
		return getInfoByParam("lock_flag");
	}

	public String getSendDate() {
		return getInfoByParam("send_date");
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}

	public String getTitle() {
		return getInfoByParam("title");
	}
}
