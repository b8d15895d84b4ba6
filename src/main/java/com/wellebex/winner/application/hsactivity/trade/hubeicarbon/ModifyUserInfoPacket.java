/*
 * Builds a trade request packet for function 206 that carries a client's changed details. Each
 * setter writes one named parameter into the packet through setInfoByParam. The byte-array
 * constructor wraps a received body instead.
 */
package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * The carbon exchange's change of the client's data (function 206).
 */
public class ModifyUserInfoPacket extends TradePacket {

	public ModifyUserInfoPacket() {
		// 206 is the function number this packet is sent with.
		super(206);
	}

	public ModifyUserInfoPacket(byte[] body) {
		super(body);
	}

	public void setAddress(String address) {
		setInfoByParam("address", address);
	}

	public void setPhoneCode(String phoneCode) {
		setInfoByParam("phone_code", phoneCode);
	}

	public void setIdNo(String idNo) {
		setInfoByParam("id_no", idNo);
	}

	public void setIdKind(String idKind) {
		setInfoByParam("id_kind", idKind);
	}

	public void setMobileTelephone(String mobileTelephone) {
		setInfoByParam("mobile_telephone", mobileTelephone);
	}

	public void setIdAddress(String idAddress) {
		setInfoByParam("id_address", idAddress);
	}

	public void setEmail(String email) {
		setInfoByParam("email", email);
	}
}
