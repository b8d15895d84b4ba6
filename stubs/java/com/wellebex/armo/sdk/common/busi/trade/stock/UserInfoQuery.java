package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's user info query packet (function 415).
 */
public class UserInfoQuery extends TradePacket {

	public UserInfoQuery() {
		super(415);
	}

	public UserInfoQuery(byte[] body) {
		super(body);
	}

	public String getAddress() {
		return getInfoByParam("address");
	}

	public String getClientName() {
		return getInfoByParam("client_name");
	}

	public String getEMail() {
		return getInfoByParam("e_mail");
	}

	public String getIdAddress() {
		return getInfoByParam("id_address");
	}

	public String getIdKind() {
		return getInfoByParam("id_kind");
	}

	public String getIdNo() {
		return getInfoByParam("id_no");
	}

	public String getMobiletelephone() {
		return getInfoByParam("mobiletelephone");
	}

	public String getOrganProp() {
		return getInfoByParam("organ_prop");
	}

	public String getPhonecode() {
		return getInfoByParam("phonecode");
	}

	public String getZipcode() {
		return getInfoByParam("zipcode");
	}
}
