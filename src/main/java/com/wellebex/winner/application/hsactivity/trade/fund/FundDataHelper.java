package com.wellebex.winner.application.hsactivity.trade.fund;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundCancelEntrustPacket;

/**
 * The packets of the fund order screen: the order (7402: 1 认购 and 2 申购 of a sum of money,
 * 3 赎回 of shares), today's fund orders (7403) and the cancel of one of them (7404).
 */
class FundDataHelper {

	/** The order of the fund (its company's) by kind (the screen's investType). */
	TablePacket buildEntrust(String fundCode, String fundCompany, int investType, String amount, String bonusType) {
		TradePacket packet = new TradePacket(7402);
		packet.setInfoByParam("fund_code", fundCode);
		packet.setInfoByParam("fund_company", fundCompany);
		packet.setInfoByParam("business_type", String.valueOf(investType));
		packet.setInfoByParam(investType == 3 ? "entrust_amount" : "entrust_balance", amount);
		packet.setInfoByParam("dividend_method", bonusType);
		return packet;
	}

	/** Today's fund orders. */
	TablePacket buildTodayQuery() {
		return new TradeQuery(103, 7403);
	}

	/** The cancel of the order at the row's index of the list. */
	TablePacket buildCancel(TablePacket entrusts, int index) {
		entrusts.setIndex(index);
		FundCancelEntrustPacket packet = new FundCancelEntrustPacket();
		packet.setInfoByParam("allot_no", entrusts.getInfoByParam("allot_no"));
		packet.setInfoByParam("fund_code", entrusts.getInfoByParam("fund_code"));
		return packet;
	}
}
