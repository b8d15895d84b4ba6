/*
 * Builds an entrust form that sends an exchange request for a refinance convention contract. The
 * page list is filled by a contract query keyed by cashcompact_id, and the date spinner offers a
 * fixed set of terms. onSubmit packs code, amount, chosen term and type into the request, and
 * handleEvent reports the reply to function 9015 in a toast.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionContractQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionExchange;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.items.ConventionExchangeEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

public class ConventionExchangeActivity extends WinnerTradeEntrustPage
{
    /**
     * Display labels for the date spinner, kept in the same order and length as termDays because
     * onSubmit reads the spinner selection as an index into termDays.
     */
    private static String[] termLabels;
    /**
     * Term day counts sent in the request, one per entry in termLabels.
     */
    private static String[] termDays;

    static {
        ConventionExchangeActivity.termLabels = new String[] { "3天", "7天", "14天", "28天", "182天" };
        ConventionExchangeActivity.termDays = new String[] { "3", "7", "14", "28", "182" };
    }

    @Override
    protected String getEntrustConfirmMsg() {
        return "\u786e\u8ba4\u8fdb\u884c\u59d4\u6258\uff1f";
    }

    @Override
    protected String getListParam() {
        return "cashcompact_id";
    }

    @Override
    protected void handleEvent(final INetworkEvent networkEvent) {
        // Base handling runs first for every event; only function 9015 gets the extra result toast
        // here.
        super.handleEvent(networkEvent);
        if (networkEvent.getFunctionId() == 9015) {
            final RefinanceConventionExchange refinanceConventionExchange = new RefinanceConventionExchange(networkEvent.getMessageBody());
            // Any non-empty error number other than "0" counts as failure: "-1" shows the failure
            // text plus the error info and returns. An empty or "0" error number falls through to
            // the success toast with the refpreapply id.
            if (!CommonUtils.isEmpty(refinanceConventionExchange.getErrorNum()) && !"0".equals(refinanceConventionExchange.getErrorNum())) {
                CommonUtils.showToast(this, "\u59d4\u6258\u5931\u8d25\u3002" + refinanceConventionExchange.getErrorInfo());
                return;
            }
            CommonUtils.showToast(this, "\u59d4\u6258\u6210\u529f\uff0c\u7533\u8bf7\u7f16\u53f7\uff1a" + refinanceConventionExchange.getRefpreapplyId());
        }
    }

    @Override
    protected TradeEntrustMainView onCreateEntrustMain() {
        return new ConventionExchangeEntrustView(this);
    }

    @Override
    public void onWellebexCreate(final Bundle bundle) {
        // The date spinner adapter is attached only after base setup has run.
        super.onWellebexCreate(bundle);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_mktbuy, ConventionExchangeActivity.termLabels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.setSpinnerAdapter(EntrustField.date, adapter);
    }

    @Override
    protected TablePacket onListQuery() {
        return new RefinanceConventionContractQuery();
    }

    @Override
    protected void onSubmit() {
        final RefinanceConventionExchange refinanceConventionExchange = new RefinanceConventionExchange();
        refinanceConventionExchange.setCashcompactId(this.getValue(EntrustField.code));
        refinanceConventionExchange.setTransAmount(this.getValue(EntrustField.amount));
        // The selection string is parsed as a position, so "2" gives termDays[2], which is "14". A
        // non-numeric selection throws NumberFormatException, and a position above 4 throws
        // ArrayIndexOutOfBoundsException.
        refinanceConventionExchange.setRefTerm(ConventionExchangeActivity.termDays[Integer.parseInt(this.getSpinnerSelection(EntrustField.date))]);
        // The type spinner selection is sent as it is, with no mapping.
        refinanceConventionExchange.setTransFlag(this.getSpinnerSelection(EntrustField.type));
        RequestSender.sendTradeRequest(refinanceConventionExchange, this.mHandler);
    }
}
