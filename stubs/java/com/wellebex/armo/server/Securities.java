package com.wellebex.armo.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the server's security master: the securities of stubs/data/securities.txt, loaded
 * once and shared by the quote and the trade services. Codes are unique across markets.
 */
public class Securities {

	private static List<Security> all;

	/** Every security, in the seed file's order. */
	public static synchronized List<Security> all() {
		if (all == null) {
			all = new ArrayList<Security>();
			for (Map<String, String> row : SeedTable.load("securities.txt").rows) {
				all.add(new Security(row));
			}
		}
		return all;
	}

	/** The security of a code, or null. */
	public static Security get(String code) {
		for (Security security : all()) {
			if (security.getCode().equals(code)) {
				return security;
			}
		}
		return null;
	}

	/** One security: its seed row's fields (see securities.txt). */
	public static class Security {

		private final Map<String, String> row;

		Security(Map<String, String> row) {
			this.row = row;
		}

		public String getCode() {
			return row.get("stock_code");
		}

		public String getName() {
			return row.get("stock_name");
		}

		/** The trade market ("1" Shanghai, "2" Shenzhen ...), "" when it has none. */
		public String getExchangeType() {
			return row.get("exchange_type");
		}

		/** The quote code type in decimal, e.g. "4353" (0x1101). */
		public String getStockType() {
			return String.valueOf(getCodeType());
		}

		public int getCodeType() {
			return Integer.decode(row.get("stock_type"));
		}

		public double getLastPrice() {
			return number("last_price");
		}

		public double getUpLimit() {
			return number("up_limit");
		}

		public double getDownLimit() {
			return number("down_limit");
		}

		/** A numeric field of the seed row, 0 when empty. */
		public double number(String column) {
			String value = row.get(column);
			return value == null || value.length() == 0 ? 0 : Double.parseDouble(value);
		}
	}
}
