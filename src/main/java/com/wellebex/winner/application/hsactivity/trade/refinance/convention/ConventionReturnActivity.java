/*
 * Builds an entrust form that sends a return request for a refinance convention contract. The page
 * list is filled by a contract query. Clicking a row copies its contract id and balance into the
 * code and amount fields, onSubmit sends those field values, and handleEvent reports the reply to
 * function 9016 in a toast.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionContractQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionReturn;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.items.ConventionReturnEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

public class ConventionReturnActivity extends WinnerTradeEntrustPage
{
    @Override
    protected String getEntrustConfirmMsg() {
        return "\u786e\u8ba4\u8fdb\u884c\u59d4\u6258\uff1f";
    }

    @Override
    protected void handleEvent(final INetworkEvent networkEvent) {
        // Base handling runs first for every event; only function 9016 gets the extra result toast
        // here.
        super.handleEvent(networkEvent);
        if (networkEvent.getFunctionId() == 9016) {
            final RefinanceConventionReturn refinanceConventionReturn = new RefinanceConventionReturn(networkEvent.getMessageBody());
            // Any non-empty error number other than "0" counts as failure: "-1" shows the failure
            // text plus the error info and returns. An empty or "0" error number falls through to
            // the success toast with the refpreapply id.
            if (!CommonUtils.isEmpty(refinanceConventionReturn.getErrorNum()) && !"0".equals(refinanceConventionReturn.getErrorNum())) {
                CommonUtils.showToast(this, "\u59d4\u6258\u5931\u8d25\u3002" + refinanceConventionReturn.getErrorInfo());
                return;
            }
            CommonUtils.showToast(this, "\u59d4\u6258\u6210\u529f\uff0c\u7533\u8bf7\u7f16\u53f7\uff1a" + refinanceConventionReturn.getRefpreapplyId());
        }
    }

    @Override
    protected TradeEntrustMainView onCreateEntrustMain() {
        return new ConventionReturnEntrustView(this);
    }

    @Override
    protected void onListClicked(final String s) {
        // The row data comes from getListTradeQuery and the string argument is ignored;
        // compact_balance becomes the starting amount.
        this.setValue(EntrustField.code, this.getListTradeQuery().getInfoByParam("cashcompact_id"));
        this.setValue(EntrustField.amount, this.getListTradeQuery().getInfoByParam("compact_balance"));
    }

    @Override
    protected TablePacket onListQuery() {
        return new RefinanceConventionContractQuery();
    }

    @Override
    protected void onSubmit() {
        final RefinanceConventionReturn refinanceConventionReturn = new RefinanceConventionReturn();
        // Fields are read back at submit time, so any edit made after the row click is what gets
        // sent.
        refinanceConventionReturn.setCashcompactId(this.getValue(EntrustField.code));
        refinanceConventionReturn.setEntrustAmount(this.getValue(EntrustField.amount));
        RequestSender.sendTradeRequest(refinanceConventionReturn, this.mHandler);
    }
}
