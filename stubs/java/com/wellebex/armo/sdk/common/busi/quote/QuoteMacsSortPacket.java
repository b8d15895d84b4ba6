package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;

/**
 * Stand-in for the SDK's sort list packet (function 5009): the securities of a market type sorted
 * by a sort field. Request: market_type, sort_field_id, sort_order (0 ascending, 1 descending),
 * begin_index, count and the field_ids to return; answer: one row per security (code, code_type,
 * new_price and the requested fields), in the sorted order.
 */
public class QuoteMacsSortPacket extends QuotePacket {

	public QuoteMacsSortPacket() {
		super(5009);
	}

	protected QuoteMacsSortPacket(int functionId) {
		super(functionId);
	}

	public QuoteMacsSortPacket(byte[] body) {
		super(body);
	}

	public void setMarketType(int marketType) {
		setFirst("market_type", String.valueOf(marketType & 0xFFFF));
	}

	public void setSortFieldId(int sortFieldId) {
		setFirst("sort_field_id", String.valueOf(sortFieldId));
	}

	public void setSortOrder(int sortOrder) {
		setFirst("sort_order", String.valueOf(sortOrder));
	}

	public void setBeginIndex(int beginIndex) {
		setFirst("begin_index", String.valueOf(beginIndex));
	}

	public void setCount(int count) {
		setFirst("count", String.valueOf(count));
	}

	/** The number of rows answered. */
	public int getDataSize() {
		return getRowCount();
	}

	/** The current row's security. */
	public CodeInfo getCodeInfo() {
		return new CodeInfo(getInfoByParam("code"), (short) getLong("code_type"));
	}

	/** The current row's value of a quote field id, "" when the answer lacks it. */
	public String getSortFieldDataToStr(byte fieldId) {
		String name = fieldName(fieldId, (int) getLong("code_type"));
		String value = name == null ? null : getInfoByParam(name);
		return value == null ? "" : value;
	}
}
