package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SDK's quote packet: a table packet of the quote sub-system. A request names
 * its securities as rows (code, code_type) and the quote fields it wants as field_ids (a comma
 * list of field ids, see {@link #fieldName}); its other parameters are fields of its first row.
 * An answer holds one row per security, its fields by name. Prices and ratios travel as integers
 * in thousandths (12.34 is "12340", 2.5% is "2500"); volumes, amounts and lot sizes as integers.
 */
public class QuotePacket extends TablePacket {

	public static final int SYS_QUOTE = 102;

	private static final Map<Integer, String> FIELDS = new HashMap<Integer, String>();

	static {
		String[] names = { "1", "stock_name", "2", "new_price", "3", "stock_code", "7", "high_price",
				"9", "average_price", "12", "volume_ratio", "14", "turnover_ratio", "40", "low_price", "41", "amplitude", "46", "open_price",
				"47", "volume", "48", "amount", "49", "change", "50", "change_ratio", "51", "pre_close_price",
				"52", "buy_amount1", "53", "buy_price1", "62", "sell_amount1", "63", "sell_price1", "72", "hand",
				"77", "change_ratio", "84", "open_interest", "93", "pe_ratio", "94", "pb_ratio",
				"98", "open_interest_change", "102", "ddx1", "103", "ddx3", "104", "ddx10",
				"105", "main_net_inflow", "-1", "up_price", "-2", "down_price", "-11", "up_price" };
		for (int i = 0; i < names.length; i += 2) {
			FIELDS.put(Integer.valueOf(names[i]), names[i + 1]);
		}
	}

	/** The extended fields -1 to -8 of listed goods (code type 0x3203), in place of the others'. */
	private static final String[] LISTING_FIELDS = { "quote_time", "listing_date", "listing_price", "margin_ratio",
			"listing_end", "listing_left", "payment_end", "payment_left" };

	public QuotePacket(int functionId) {
		super(SYS_QUOTE, functionId);
	}

	public QuotePacket(byte[] body) {
		super(body);
	}

	/** The answer field that a quote field id names (1 stock_name, 2 new_price, 49 change ...), or null. */
	public static String fieldName(int fieldId) {
		return FIELDS.get(fieldId);
	}

	/** The answer field that a quote field id names for securities of a code type, or null. */
	public static String fieldName(int fieldId, int codeType) {
		if (codeType == 0x3203 && fieldId < 0 && -fieldId <= LISTING_FIELDS.length) {
			return LISTING_FIELDS[-fieldId - 1];
		}
		return fieldName(fieldId);
	}

	/** Adds a security to the request. */
	public void addCodeInfo(CodeInfo codeInfo) {
		appendRow();
		setInfoByParam("code", codeInfo.getCode());
		setInfoByParam("code_type", String.valueOf(codeInfo.getCodeType() & 0xFFFF));
	}

	/** Sets the request's one security. */
	public void setReqCodeInfo(CodeInfo codeInfo) {
		setFirst("code", codeInfo.getCode());
		setFirst("code_type", String.valueOf(codeInfo.getCodeType() & 0xFFFF));
	}

	/** Asks for one more quote field. */
	public void addField(byte fieldId) {
		String ids = getFirst("field_ids");
		setFirst("field_ids", ids == null || ids.length() == 0 ? String.valueOf(fieldId) : ids + "," + fieldId);
	}

	public void addFields(byte[] fieldIds) {
		for (byte id : fieldIds) {
			addField(id);
		}
	}

	/** Moves to the answer's row of the security; false when the answer has none. */
	public boolean setAnsCodeInfo(CodeInfo codeInfo) {
		String type = String.valueOf(codeInfo.getCodeType() & 0xFFFF);
		for (int i = 0; i < getRowCount(); i++) {
			setIndex(i);
			if (codeInfo.getCode() != null && codeInfo.getCode().equals(getInfoByParam("code"))
					&& (codeInfo.getCodeType() == 0 || type.equals(getInfoByParam("code_type")))) {
				return true;
			}
		}
		return false;
	}

	/** A field of the first row. */
	protected String getFirst(String name) {
		int index = getIndex();
		setIndex(0);
		String value = getInfoByParam(name);
		setIndex(index);
		return value;
	}

	/** Sets a field of the first row, adding the row when there is none. */
	protected void setFirst(String name, String value) {
		int index = getIndex();
		setIndex(0);
		setInfoByParam(name, value);
		setIndex(index);
	}

	/** An integer field of the current row, 0 when empty. */
	protected long getLong(String name) {
		String value = getInfoByParam(name);
		return value == null || value.length() == 0 ? 0 : Long.parseLong(value);
	}

	/** A price field of the current row in yuan. */
	protected float getPrice(String name) {
		return getLong(name) / 1000f;
	}

	/** A price field of the current row as text, with 2 decimals or 3 when it has them. */
	protected String getPriceStr(String name) {
		String text = BigDecimal.valueOf(getLong(name), 3).toPlainString();
		return text.endsWith("0") ? text.substring(0, text.length() - 1) : text;
	}
}
