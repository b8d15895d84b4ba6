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

	public void setPassword(String password) {
		setInfoByParam("password", password);
	}

	public void setPasswordType(String passwordType) {
		setInfoByParam("password_type", passwordType);
	}

	public void setNewPassword(String newPassword) {
		setInfoByParam("new_password", newPassword);
	}
}
