package com.wellebex.winner.application.hsactivity.base.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.winner.application.widget.HListView;

import java.math.BigDecimal;

/**
 * The rows of a sort list answer in an {@link HListView}. Column i shows the display format
 * fieldFormats[i + 1]: 1 name, 2 last price, 3 change, 4 change ratio, 5 previous close,
 * 6 volume, 7 amount, 8 code, 9 average price, 10 amplitude, 12 turnover, 13 volume ratio,
 * 15 and 16 price to earnings and to book value, 17 open interest's change, 18 volume, 19 open
 * interest, 21 open, 22 high, 23 low, 24 previous settlement, 29 to 31 DDX of today, 3 and 10
 * days, 32 main net inflow, 43 and 44 the best bid and offer, 45 and 46 their volumes, and for
 * listed goods 64 quote time, 65 listing date, 66 listing price, 67 margin ratio, 68 listing
 * deadline, 69 its days left, 70 payment deadline, 71 its days left (fields -1 to -8), 72 last
 * price; a format the quote server does not answer shows "--". The loaded rows sit at list
 * positions firstIndex on, and the list has as many positions as the market has rows
 * (setTotalCount), so it can be scrolled through and the rows in view loaded.
 */
public class SortListAdapter extends BaseAdapter {

	/** Display format to the quote field id it shows. */
	private static final SparseIntArray FIELDS = new SparseIntArray();

	static {
		int[] pairs = { 1, 1, 2, 2, 3, 49, 4, 50, 5, 51, 6, 47, 7, 48, 8, 3, 9, 9, 10, 41, 12, 14, 13, 12, 15, 93,
				16, 94, 17, 98, 18, 47, 19, 84, 21, 46, 22, 7, 23, 40, 24, 51, 29, 102, 30, 103, 31, 104, 32, 105,
				43, 53, 44, 63, 45, 52, 46, 62, 64, -1, 65, -2, 66, -3, 67, -4, 68, -5, 69, -6, 70, -7, 71, -8, 72, 2 };
		for (int i = 0; i < pairs.length; i += 2) {
			FIELDS.put(pairs[i], pairs[i + 1]);
		}
	}

	private static final int RISE_COLOR = 0xFFE00000;
	private static final int FALL_COLOR = 0xFF008000;

	private final byte[] fieldFormats;
	private int columnIndex;
	private QuoteMacsSortPacket data;
	private int dataSize;
	private int firstIndex;
	private int lastIndex = -1;
	private int totalCount;
	private boolean itemClickable = true;

	public SortListAdapter(Context context, byte[] fieldFormats, int columnIndex) {
		this.fieldFormats = fieldFormats;
		this.columnIndex = columnIndex;
	}

	/** The loaded rows: the first dataSize rows of the answer (none for a null answer). */
	public void setData(QuoteMacsSortPacket data, int dataSize) {
		this.data = data;
		this.dataSize = data == null ? 0 : dataSize;
	}

	public QuoteMacsSortPacket getData() {
		return data;
	}

	/** The list position of the first loaded row. */
	public void setFirstIndex(int firstIndex) {
		this.firstIndex = firstIndex;
	}

	/** The list position of the last loaded row. */
	public void setLastIndex(int lastIndex) {
		this.lastIndex = lastIndex;
	}

	/** The rows the list has, loaded or not. */
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/** Not a row's enablement: every row takes a tap, and the screen's onListItemClick decides. */
	public void setItemClickable(boolean itemClickable) {
		this.itemClickable = itemClickable;
	}

	/** The first scrolled column of the rows (see HListView.setColumnIndex). */
	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}

	/**
	 * Takes a push's prices, volume and amount into the loaded rows of its securities and works
	 * their change out again; the rows keep their places until the next sort answer (sortOrder,
	 * sortFormat and sortFieldId are the list's sort).
	 */
	public void updateQuote(QuoteRtdAutoPacket packet, byte sortOrder, byte sortFormat, Integer sortFieldId) {
		String[] names = { "new_price", "open_price", "high_price", "low_price", "volume", "amount" };
		for (int i = 0; i < dataSize; i++) {
			data.setIndex(i);
			if (!packet.setAnsCodeInfo(data.getCodeInfo())) {
				continue;
			}
			for (String name : names) {
				if (data.getInfoByParam(name) != null && packet.getInfoByParam(name) != null) {
					data.setInfoByParam(name, packet.getInfoByParam(name));
				}
			}
			String last = data.getInfoByParam("new_price");
			String pre = data.getInfoByParam("pre_close_price");
			if (last != null && pre != null && Long.parseLong(pre) > 0) {
				long change = Long.parseLong(last) - Long.parseLong(pre);
				if (data.getInfoByParam("change") != null) {
					data.setInfoByParam("change", String.valueOf(change));
				}
				if (data.getInfoByParam("change_ratio") != null) {
					long ratio = Math.round(change * 100000.0 / Long.parseLong(pre));
					data.setInfoByParam("change_ratio", String.valueOf(ratio));
				}
			}
		}
	}

	@Override
	public int getCount() {
		return Math.max(totalCount, Math.max(lastIndex + 1, firstIndex + dataSize));
	}

	/** The answer on the loaded row (0 the first loaded), or null. */
	@Override
	public Object getItem(int row) {
		if (row < 0 || row >= dataSize) {
			return null;
		}
		data.setIndex(row);
		return data;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int columns = fieldFormats.length - 1;
		String[] texts = new String[columns];
		int[] colors = new int[columns];
		int row = position - firstIndex;
		boolean loaded = row >= 0 && row < dataSize;
		if (loaded) {
			data.setIndex(row);
		}
		for (int i = 0; i < columns; i++) {
			texts[i] = loaded ? format(fieldFormats[i + 1]) : (i == 0 ? "" : "--");
			colors[i] = loaded ? color(fieldFormats[i + 1]) : 0;
		}
		return ((HListView) parent.getParent()).bindRow(convertView, texts, colors, columnIndex);
	}

	/** The current row's value in a display format. */
	private String format(int format) {
		int field = FIELDS.get(format, 0);
		String value = field == 0 ? "" : data.getSortFieldDataToStr((byte) field);
		if (value.length() == 0) {
			return "--";
		}
		switch (format) {
		case 1:
		case 8:
		case 64:
		case 65:
		case 68:
		case 70:
			return value;
		case 69:
		case 71:
			return value + "天";
		case 4:
		case 10:
		case 12:
		case 67:
			return BigDecimal.valueOf(Long.parseLong(value), 3).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";
		case 13:
		case 15:
		case 16:
			return BigDecimal.valueOf(Long.parseLong(value), 3).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		case 6:
		case 7:
		case 17:
		case 18:
		case 19:
		case 32:
		case 45:
		case 46:
			return amount(Long.parseLong(value));
		case 29:
		case 30:
		case 31:
			return BigDecimal.valueOf(Long.parseLong(value), 3).toPlainString();
		default:
			String price = BigDecimal.valueOf(Long.parseLong(value), 3).toPlainString();
			return price.endsWith("0") ? price.substring(0, price.length() - 1) : price;
		}
	}

	/** Rise red and fall green for the change columns and the DDX figures, else the default (0). */
	private int color(int format) {
		String value;
		if (format >= 2 && format <= 4) {
			value = data.getSortFieldDataToStr((byte) 49);
		} else if (format >= 29 && format <= 32) {
			value = format(format);
		} else {
			return 0;
		}
		if (value.length() == 0 || value.equals("--")) {
			return 0;
		}
		double number = Double.parseDouble(value.replace("万", "").replace("亿", ""));
		return number > 0 ? RISE_COLOR : number < 0 ? FALL_COLOR : 0;
	}

	/** A volume or an amount, in 万 or 亿 when it is large. */
	private static String amount(long value) {
		if (Math.abs(value) >= 100000000L) {
			return BigDecimal.valueOf(value, 8).setScale(2, BigDecimal.ROUND_HALF_UP) + "亿";
		}
		if (Math.abs(value) >= 10000L) {
			return BigDecimal.valueOf(value, 4).setScale(2, BigDecimal.ROUND_HALF_UP) + "万";
		}
		return String.valueOf(value);
	}
}
