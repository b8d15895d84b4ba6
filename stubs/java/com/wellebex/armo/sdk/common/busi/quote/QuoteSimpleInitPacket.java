package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuMarketData;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.armo.server.StandInServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SDK's quote init packet (function 257): the markets and security types the
 * quote server knows, a row per type (market_type, market_name, stock_type, type_name, total).
 * The SDK asks the server for it once, at first use.
 */
public class QuoteSimpleInitPacket extends QuotePacket {

	private static QuoteSimpleInitPacket instance;

	public QuoteSimpleInitPacket() {
		super(257);
	}

	public QuoteSimpleInitPacket(byte[] body) {
		super(body);
	}

	public static synchronized QuoteSimpleInitPacket getInstance() {
		if (instance == null || instance.getRowCount() == 0) {
			instance = new QuoteSimpleInitPacket(StandInServer.getInstance().handle(new QuoteSimpleInitPacket()).toByteArray());
		}
		return instance;
	}

	/** The security type, compared on its low 16 bits, or null. */
	public SimpleSecuType getSecuType(int stockType) {
		for (int i = 0; i < getRowCount(); i++) {
			setIndex(i);
			if ((getLong("stock_type") & 0xFFFF) == (stockType & 0xFFFF)) {
				return new SimpleSecuType((int) getLong("stock_type"), getInfoByParam("type_name"), (short) getLong("total"));
			}
		}
		return null;
	}

	/** The security types of a market (bourse), e.g. 0x4100. */
	public SimpleSecuType[] getSecuTypeList(int marketType) {
		List<SimpleSecuType> types = new ArrayList<SimpleSecuType>();
		for (int i = 0; i < getRowCount(); i++) {
			setIndex(i);
			if (getLong("market_type") == (marketType & 0xFFFF)) {
				types.add(new SimpleSecuType((int) getLong("stock_type"), getInfoByParam("type_name"), (short) getLong("total")));
			}
		}
		return types.toArray(new SimpleSecuType[types.size()]);
	}

	/** The markets, each once, in the server's order. */
	public List<SimpleSecuMarketData> getSecuMarketList() {
		List<SimpleSecuMarketData> markets = new ArrayList<SimpleSecuMarketData>();
		long last = -1;
		for (int i = 0; i < getRowCount(); i++) {
			setIndex(i);
			if (getLong("market_type") != last) {
				last = getLong("market_type");
				markets.add(new SimpleSecuMarketData((int) last, getInfoByParam("market_name")));
			}
		}
		return markets;
	}
}
