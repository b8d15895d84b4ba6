/*
 * Lists monetary ETF redemptions that can be cancelled. requestData sends a
 * FundMonetaryRedQueryPacket, and onDataReceived shows the 28529 reply as the table. A 28528
 * cancel reply, sent through MoneyRedCancelListener, shows a toast and reloads the list on
 * success.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.FundMonetaryRedQueryPacket;
import com.wellebex.winner.network.RequestSender;

/**
 *ETF系统－货币ETF赎回  撤单   查询
 */
public class MoneySSCCActivity extends SSCCActivity {

	@Override
	protected void onDataReceived(byte[] bytes, int aFunctionId) {
		TablePacket packet;
		switch (aFunctionId) {
		case 28528:
			packet = new TablePacket(bytes);
			// A reply with no answer data is treated as a failed cancel, and the list is not
			// reloaded.
			if (packet.getAnsDataObj() != null) {
				showToast("撤单委托提交成功！");
				showTradeQuery(tradeQuery);
				requestData();
			} else {
				showToast("撤单委托提交失败！");
			}
			break;
		case 28529:
			tradeQuery = new TradeQuery(bytes);
			showTradeQuery(tradeQuery);
			break;
		}
	}
	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new MoneyRedCancelListener(this);
	}
	@Override
	protected boolean requestData() {
		
		FundMonetaryRedQueryPacket packet = new FundMonetaryRedQueryPacket();
		packet.setActionIn("1");
		packet.setQueryType("1");
		RequestSender.sendRequest(packet, this.queryHandler, true);
		// Unlike the parent's requestData, this one shows no progress dialog.
		return true;
	}
}
