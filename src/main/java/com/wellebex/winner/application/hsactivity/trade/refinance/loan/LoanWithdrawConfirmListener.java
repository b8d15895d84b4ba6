/*
 * Handles the confirm dialog's buttons. On the positive one, it sends a withdraw for the entrust
 * number and allot number of the row tradeQuery currently points to.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanWithdraw;
import com.wellebex.winner.network.RequestSender;

/*
 * 融资撤单
 */
class LoanWithdrawConfirmListener implements DialogInterface.OnClickListener {
	
	final LoanWithdrawActivity activity;
	
	LoanWithdrawConfirmListener(LoanWithdrawActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// -1 is DialogInterface.BUTTON_POSITIVE, so other buttons do nothing here.
		if (arg1 == -1) {
			String entrustNo = activity.tradeQuery.getInfoByParam("entrust_no");
			if (entrustNo == null || entrustNo.trim().length() <= 0) {
				//如果委托号为空不能进行撤单
				activity.showToast("数据错误！缺少委托号");
			} else {
				this.activity.showProgressDialog();
				//构造撤单请求并发送
				RefinanceLoanWithdraw loanWithdraw = new RefinanceLoanWithdraw();
				loanWithdraw.setEntrustNo(entrustNo);
				loanWithdraw.setAllotNo(activity.tradeQuery.getInfoByParam("allot_no"));
				// The reply goes to the list page's query handler and is handled in its
				// onDataReceived.
				RequestSender.sendRequest(loanWithdraw, this.activity.queryHandler);
			}
		}
	}
}
