package com.wellebex.winner.util;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.adapter.TradeQueryAdapter;
import com.wellebex.winner.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows trade answers in lists: the current row of an answer as one "title: value" line a column
 * (a detail), and the sub-markets of a quote market as menu items.
 */
public class TradeRowFormatter {

	/**
	 * The current row of query, one line a column in column order: its title (the column name
	 * when it has none), ": " and its value as CommonUtils.formatValue shows it.
	 */
	public static TradeQueryAdapter format(Context context, TradeQuery query) {
		List<String> lines = new ArrayList<String>();
		List<String> columns = query.getColumns();
		for (int i = 0; i < columns.size(); i++) {
			String title = query.getShortTitle(i);
			lines.add((title == null ? columns.get(i) : title) + ": "
					+ CommonUtils.formatValue(query.getTradeContent(i)));
		}
		return new TradeQueryAdapter(context, lines);
	}

	public static TradeQueryAdapter formatRows(Context context, TradeQuery query) {
		return format(context, query);
	}

	public static TradeQueryAdapter createAdapter(Context context, TradeQuery query) {
		return format(context, query);
	}

	public static TradeQueryAdapter buildAdapter(Context context, TradeQuery query) {
		return format(context, query);
	}

	/**
	 * The security types of a market's bourses (e.g. market 4096, stocks: bourses 0x1100 to
	 * 0x1F00) that the quote init knows, as menu items whose data is the type.
	 */
	public static ArrayList<MenuItem> buildMenuItems(int market) {
		ArrayList<MenuItem> items = new ArrayList<MenuItem>();
		for (int bourse = market + 0x100; bourse < market + 0x1000; bourse += 0x100) {
			for (SimpleSecuType type : QuoteSimpleInitPacket.getInstance().getSecuTypeList(bourse)) {
				items.add(new MenuItem(R.string.mt_stockSubMarket, type.typeName.trim(), 0, type.stockType));
			}
		}
		return items;
	}

	public static ArrayList<MenuItem> getMenuItems(int market) {
		return buildMenuItems(market);
	}
}
