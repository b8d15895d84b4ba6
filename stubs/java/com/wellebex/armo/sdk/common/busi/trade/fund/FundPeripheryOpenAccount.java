package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's fund company account opening packet (function 7405).
 * The code names no function number for it; the stand-in chose this one.
 */
public class FundPeripheryOpenAccount extends TradePacket {

	public FundPeripheryOpenAccount() {
		super(7405);
	}

	public FundPeripheryOpenAccount(byte[] body) {
		super(body);
	}

	public void setActionIn(String actionIn) {
		setInfoByParam("action_in", actionIn);
	}

	public void setAddress(String address) {
		setInfoByParam("address", address);
	}

	public void setClientName(String clientName) {
		setInfoByParam("client_name", clientName);
	}

	public void setClientType(String clientType) {
		setInfoByParam("client_type", clientType);
	}

	public void setContact(String contact) {
		setInfoByParam("contact", contact);
	}

	public void setContactMobile(String contactMobile) {
		setInfoByParam("contact_mobile", contactMobile);
	}

	public void setContidno(String contidno) {
		setInfoByParam("contidno", contidno);
	}

	public void setContidtype(String contidtype) {
		setInfoByParam("contidtype", contidtype);
	}

	public void setEMail(String eMail) {
		setInfoByParam("e_mail", eMail);
	}

	public void setFundCompany(String fundCompany) {
		setInfoByParam("fund_company", fundCompany);
	}

	public void setIdKind(String idKind) {
		setInfoByParam("id_kind", idKind);
	}

	public void setIdNo(String idNo) {
		setInfoByParam("id_no", idNo);
	}

	public void setMobiletelephone(String mobiletelephone) {
		setInfoByParam("mobiletelephone", mobiletelephone);
	}

	public void setPhonecode(String phonecode) {
		setInfoByParam("phonecode", phonecode);
	}

	public void setShstockAccount(String shstockAccount) {
		setInfoByParam("shstock_account", shstockAccount);
	}

	public void setZipcode(String zipcode) {
		setInfoByParam("zipcode", zipcode);
	}
}
