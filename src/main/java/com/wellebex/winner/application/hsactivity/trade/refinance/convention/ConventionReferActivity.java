/*
 * Builds an entrust form that sends a refer request for a refinance convention contract. The page
 * list is filled by a contract query. Clicking a row copies its contract id and balance into the
 * code and amount fields, onSubmit sends those field values, and handleEvent reports the reply to
 * function 9015 in a toast.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionContractQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionRefer;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.items.ConventionReferEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

public class ConventionReferActivity extends WinnerTradeEntrustPage
{
    @Override
    protected String getEntrustConfirmMsg() {
        return "\u786e\u8ba4\u8fdb\u884c\u59d4\u6258\uff1f";
    }

    @Override
    protected void handleEvent(final INetworkEvent networkEvent) {
        // Base handling runs first for every event; only function 9015 gets the extra result toast
        // here.
        super.handleEvent(networkEvent);
        if (networkEvent.getFunctionId() == 9015) {
            final RefinanceConventionRefer refinanceConventionRefer = new RefinanceConventionRefer(networkEvent.getMessageBody());
            // Any non-empty error number other than "0" counts as failure: "-1" shows the failure
            // text plus the error info and returns. An empty or "0" error number falls through to
            // the success toast with the refpreapply id.
            if (!CommonUtils.isEmpty(refinanceConventionRefer.getErrorNum()) && !"0".equals(refinanceConventionRefer.getErrorNum())) {
                CommonUtils.showToast(this, "\u59d4\u6258\u5931\u8d25\u3002" + refinanceConventionRefer.getErrorInfo());
                return;
            }
            CommonUtils.showToast(this, "\u59d4\u6258\u6210\u529f\uff0c\u7533\u8bf7\u7f16\u53f7\uff1a" + refinanceConventionRefer.getRefpreapplyId());
        }
    }

    @Override
    protected TradeEntrustMainView onCreateEntrustMain() {
        return new ConventionReferEntrustView(this);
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
        final RefinanceConventionRefer refinanceConventionRefer = new RefinanceConventionRefer();
        // Fields are read back at submit time, so any edit made after the row click is what gets
        // sent.
        refinanceConventionRefer.setCashcompactId(this.getValue(EntrustField.code));
        refinanceConventionRefer.setEntrustAmount(this.getValue(EntrustField.amount));
        RequestSender.sendTradeRequest(refinanceConventionRefer, this.mHandler);
    }
}
