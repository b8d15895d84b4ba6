/*
 * Lists trust orders from a TrustEntrustQuery packet and cancels the row chosen by position.
 * onSubmit reads prod_code, prodta_no and allot_no from that row and sends the cancel request. The
 * 8112 id returned by getWithdrawFunctionId is the same id that handleOtherEvent answers with a
 * "cancel order placed" toast.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.affiance;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.listener.TradeOperationHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeService;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionAdapter;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * <br><diM>说明：资管委托撤单</diM>
 */
public class AffianceWithdraw extends AbstractTradeService implements TradeOperationHandler {

	public AffianceWithdraw(AbstractTradePage entrustPage) {
		super(entrustPage);
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return null;
	}

	@Override
	public int getWithdrawFunctionId() {
		return 8112;
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {
		// Other ids reaching this method are ignored.
		if (8112 == event.getFunctionId()) {
			CommonUtils.showToast(getContext(), "撤单委托成功！");
		}
	}

	@Override
	public OptionAdapter onCreateOptionAdapter() {
		return null;
	}

	@Override
	public TablePacket onCreatePacket() {
		return new TrustEntrustQuery();
	}

	@Override
	public void onSubmit(int position) {
		// The cast needs the hosting page to be a WinnerTradeTablePage, and any other page type
		// throws ClassCastException. The position indexes the rows of the TrustEntrustQuery
		// packet.
		TradeQuery record = ((WinnerTradeTablePage) getPage()).getRowQuery(position);
		// Each value comes from the selected row's column of that name, so the row packet must
		// carry prod_code, prodta_no and allot_no.
		RequestSender.cancelTrustEntrust(record.getInfoByParam("prod_code"), record.getInfoByParam("prodta_no"),
				record.getInfoByParam("allot_no"), getHandler());
	}
}
