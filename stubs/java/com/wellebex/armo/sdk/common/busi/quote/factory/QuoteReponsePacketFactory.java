package com.wellebex.armo.sdk.common.busi.quote.factory;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteDDXQueryPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsBlockPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMoneyFlowPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimeExtPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;

/**
 * Stand-in for the SDK's quote answer factory: reads an answer's byte form as the packet class of
 * its function number.
 */
public class QuoteReponsePacketFactory {

	public static QuotePacket getQuotePacket(byte[] body) {
		switch (new TablePacket(body).getFunctionId()) {
		case 513:
			return new QuoteRealTimePacket(body);
		case 514:
			return new QuoteSimpleStockInfoPacket(body);
		case 527:
			return new QuoteRealTimeExtPacket(body);
		case 1039:
			return new QuoteFieldsPacket(body);
		case 2561:
			return new QuoteRtdAutoPacket(body);
		case 5009:
			return new QuoteMacsSortPacket(body);
		case 5011:
			return new QuoteMacsBlockPacket(body);
		case 5013:
			return new QuoteDDXQueryPacket(body);
		case 5014:
			return new QuoteMoneyFlowPacket(body);
		default:
			return new QuotePacket(body);
		}
	}
}
