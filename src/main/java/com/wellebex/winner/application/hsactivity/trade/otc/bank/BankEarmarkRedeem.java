/*
 * Lists bank product lots from a FinanceBankLotQuery packet and puts a single "redeem" option on
 * the rows. Choosing a row sends a redemption built entirely from that row: prod_code, prodta_no,
 * allot_no, and enable_amount as the amount. The user types no quantity. A 10313 reply then shows
 * a success toast.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankLotQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.listener.TradeOperationHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeService;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionAdapter;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * 赎回委托
 */
public class BankEarmarkRedeem extends AbstractTradeService implements TradeOperationHandler {

    public BankEarmarkRedeem(AbstractTradePage entrustPage) {
        super(entrustPage);
    }

    @Override
    public String getWithdrawConfirmMsg() {
        return null;
    }

    @Override
    public int getWithdrawFunctionId() {
        // The id of redeemBank's answer (10313, as BankRedeem's), also checked in handleOtherEvent,
        // so the success toast answers this request.
        return 10313;
    }

    @Override
    public void handleOtherEvent(INetworkEvent event) {
        if (10313 == event.getFunctionId()) {
            // The toast reads "redeem order placed".
            CommonUtils.showToast(getContext(), "赎回委托成功！");
        }
    }

    @Override
    public OptionAdapter onCreateOptionAdapter() {
        // Rows offered for redemption come from the FinanceBankLotQuery packet; the adapter only
        // names the operation and shows it as a button on each row.
        OptionAdapter optionAdapter=new OptionAdapter(getContext());
        optionAdapter.setOptionType(0);
        optionAdapter.addOption("赎回");
        return optionAdapter;
    }

    @Override
    public TablePacket onCreatePacket() {
        return new FinanceBankLotQuery();
    }

    @Override
    public void onSubmit(int position) {
        // The cast needs the hosting page to be a WinnerTradeTablePage. The position picks the row
        // from the FinanceBankLotQuery results.
        TradeQuery record = ((WinnerTradeTablePage) getPage()).getRowQuery(position);
        // enable_amount is sent as the redeem amount, so a row showing 500 available redeems all
        // 500. BankRedeem instead sends the amount typed into its form.
        RequestSender.redeemBank(record.getInfoByParam("prod_code"),  record.getInfoByParam("prodta_no"),
                record.getInfoByParam("allot_no"), record.getInfoByParam("enable_amount"), getHandler());
    }
}
