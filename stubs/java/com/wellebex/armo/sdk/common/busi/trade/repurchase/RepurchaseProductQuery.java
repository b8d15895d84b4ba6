package com.wellebex.armo.sdk.common.busi.trade.repurchase;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * Stand-in for the SDK's stock repurchase product query packet (function 7785, chosen): one row a
 * product and term (kind), with today's entrust date and the term's back date.
 */
public class RepurchaseProductQuery extends TradePacket {

	public RepurchaseProductQuery() {
		super(7785);
	}

	public RepurchaseProductQuery(byte[] body) {
		super(body);
	}

	public String getAdvRate() {
		return getInfoByParam("adv_rate");
	}

	public String getAdvanceBuyFlag() {
		return getInfoByParam("advance_buy_flag");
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

	public String getFunderNo() {
		return getInfoByParam("funder_no");
	}

	public String getMaxPenaltyDays() {
		return getInfoByParam("max_penalty_days");
	}

	public String getPapercontId() {
		return getInfoByParam("papercont_id");
	}

	public String getSrpKind() {
		return getInfoByParam("srp_kind");
	}

	public String getSrpKindCode() {
		return getInfoByParam("srp_kind_code");
	}

	public String getSrpKindDays() {
		return getInfoByParam("srp_kind_days");
	}

	public String getSrpKindName() {
		return getInfoByParam("srp_kind_name");
	}

	public String getYearRate() {
		return getInfoByParam("year_rate");
	}

	public void setSrpKind(String srpKind) {
		setInfoByParam("srp_kind", srpKind);
	}
}
