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

	public String getContractId() {
		return getInfoByParam("contract_id");
	}

	public String getDateBack() {
		return getInfoByParam("date_back");
	}

	public String getEntrustDate() {
		return getInfoByParam("entrust_date");
	}

	public String getExchangeType() {
		return getInfoByParam("exchange_type");
	}

	public String getFundUsage() {
		return getInfoByParam("fund_usage");
	}

	public String getFunderNo() {
		return getInfoByParam("funder_no");
	}

	public String getPapercontId() {
		return getInfoByParam("papercont_id");
	}

	public String getReMarketValue() {
		return getInfoByParam("re_market_value");
	}

	public String getRealDateBack() {
		return getInfoByParam("real_date_back");
	}

	public String getSrpApplyType() {
		return getInfoByParam("srp_apply_type");
	}

	public String getSrpKind() {
		return getInfoByParam("srp_kind");
	}

	public String getStockAccount() {
		return getInfoByParam("stock_account");
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}

	public String getStockName() {
		return getInfoByParam("stock_name");
	}

	public void setBackBeginDate(String backBeginDate) {
		setInfoByParam("back_begin_date", backBeginDate);
	}

	public void setBackEndDate(String backEndDate) {
		setInfoByParam("back_end_date", backEndDate);
	}

	public void setContractId(String contractId) {
		setInfoByParam("contract_id", contractId);
	}

	public void setQueryType(String queryType) {
		setInfoByParam("query_type", queryType);
	}
}
