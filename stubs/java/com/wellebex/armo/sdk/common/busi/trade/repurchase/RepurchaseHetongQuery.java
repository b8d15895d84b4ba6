package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's stock repurchase contract query packet (function 7786).
 */
public class RepurchaseHetongQuery extends TradePacket {

	public RepurchaseHetongQuery() {
		super(7786);
	}

	public RepurchaseHetongQuery(byte[] body) {
		super(body);
	}

	public String getRealDateBack() {
		return getInfoByParam("real_date_back");
	}

	public void setBackBeginDate(String backBeginDate) {
		setInfoByParam("back_begin_date", backBeginDate);
	}

	public void setBackEndDate(String backEndDate) {
		setInfoByParam("back_end_date", backEndDate);
	}

	public void setBeginDate(String beginDate) {
		setInfoByParam("begin_date", beginDate);
	}

	public void setContractId(String contractId) {
		setInfoByParam("contract_id", contractId);
	}

	public void setEndDate(String endDate) {
		setInfoByParam("end_date", endDate);
	}

	public void setQueryType(String queryType) {
		setInfoByParam("query_type", queryType);
	}
}
