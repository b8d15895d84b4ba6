/*
 * Reuses BankSubscription's form, intent prefill, product lookup and funds handling for a bank
 * purchase. Only the e-contract flag, the amount label, the request sent and the handling of the
 * 10312 reply differ.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankPurchase;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * <br><diM>说明：银行申购</diM>
 */
public class BankPurchase extends BankSubscription {

    public BankPurchase(WinnerTradeEntrustPage entrustPage) {
        super(entrustPage);
    }

    @Override
    public boolean checkEtcContract() {
        // Returns true where BankSubscription returns false. The parent's product reply stores
        // econtract_flag and econtract_content on the page.
        return true;
    }

    @Override
    public void handleEvent(INetworkEvent event) {
        // The parent runs first so 10300 and 405 replies still fill the form. The parent's own
        // branch reacts only to 10311, so 10312 is handled solely below.
        super.handleEvent(event);
        if (10312 == event.getFunctionId()) {
            FinanceBankPurchase query = new FinanceBankPurchase(event.getMessageBody());
            CommonUtils.showToast(getContext(), "委托成功，委托号：" + query.getSerialNo());
            getEntrustPage().onSubmitEx();
        }
    }

    @Override
    public TradeEntrustMainView onCreateEntrustMain() {
        // The cast holds because BankSubscription builds a FundOTCEntrustView, and the code
        // prefill from the intent is kept.
        FundOTCEntrustView entrustView = (FundOTCEntrustView) super.onCreateEntrustMain();
        entrustView.setFieldLabel(EntrustField.amount, R.string.purchase_amount);
        return entrustView;
    }

    @Override
    public void onSubmit() {
        // Sends the same three page fields as the parent's subscribeBank, but as a purchase.
        RequestSender.purchaseBank(getEntrustPage().getValue(EntrustField.code),
                getEntrustPage().getValue(EntrustField.prodta_no), getEntrustPage().getValue(EntrustField.amount),
                getHandler());
    }
}
