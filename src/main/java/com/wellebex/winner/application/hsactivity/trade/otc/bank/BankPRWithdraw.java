/*
 * Lists bank product orders from a FinanceBankEntrustQuery packet and cancels the row chosen by
 * position. onSubmit reads prod_code, prodta_no and allot_no from that row and sends the cancel
 * request. The 10012 id from getWithdrawFunctionId is the one handleOtherEvent answers with a
 * "cancel order placed" toast.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.listener.TradeOperationHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeService;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionAdapter;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * <br><diM>说明：银行委托撤单</diM>
 */
public class BankPRWithdraw extends AbstractTradeService implements TradeOperationHandler {

	public BankPRWithdraw(AbstractTradePage entrustPage) {
		super(entrustPage);
	}

	@Override
	public String getWithdrawConfirmMsg() {
		return null;
	}

	@Override
	public int getWithdrawFunctionId() {
		return 10012;
	}

	@Override
	public void handleOtherEvent(INetworkEvent event) {
		// Other ids reaching this method are ignored.
		if (10012 == event.getFunctionId()) {
			CommonUtils.showToast(getContext(), "撤单委托成功！");
		}
	}

	@Override
	public OptionAdapter onCreateOptionAdapter() {
		return null;
	}

	@Override
	public TablePacket onCreatePacket() {
		return new FinanceBankEntrustQuery();
	}

	@Override
	public void onSubmit(int position) {
		// The cast needs the hosting page to be a WinnerTradeTablePage, or a ClassCastException is
		// thrown.
		TradeQuery record = ((WinnerTradeTablePage) getPage()).getRowQuery(position);
		// The three values are read by column name from the selected FinanceBankEntrustQuery row,
		// which must carry all three.
		RequestSender.cancelBankEntrust(record.getInfoByParam("prod_code"), record.getInfoByParam("prodta_no"),
				record.getInfoByParam("allot_no"), getHandler());
	}
}
