package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's stock repurchase return packet (function 28538).
 */
public class RepurchaseReturnEntrust extends TradePacket {

	public RepurchaseReturnEntrust() {
		super(28538);
	}

	public RepurchaseReturnEntrust(byte[] body) {
		super(body);
	}

	public void setContractId(String contractId) {
		setInfoByParam("contract_id", contractId);
	}

	public void setEntrustBalance(String entrustBalance) {
		setInfoByParam("entrust_balance", entrustBalance);
	}

	public void setRemark(String remark) {
		setInfoByParam("remark", remark);
	}

	public void setSrpApplyType(String srpApplyType) {
		setInfoByParam("srp_apply_type", srpApplyType);
	}

	public void setSrpKind(String srpKind) {
		setInfoByParam("srp_kind", srpKind);
	}
}
