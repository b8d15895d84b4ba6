package com.wellebex.armo.sdk.common.busi.trade.other.carbon;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's carbon password change packet (function 201).
 */
public class CarbonModifyPwdPacket extends TradePacket {

	public CarbonModifyPwdPacket() {
		super(201);
	}

	public CarbonModifyPwdPacket(byte[] body) {
		super(body);
	}

	public void setNewPassword(String newPassword) {
		setInfoByParam("new_password", newPassword);
	}
}
