/*
 * Runs a funds transfer form built on the stock bank-transfer packets. The QUERY_AVAILABLE_FUNDS
 * action asks for bank capital in currency "2", and the 405 reply fills the available funds field.
 * onSubmit sends a TransferPacket with the fund password, the current session's fund account,
 * direction "2" and the entered balance. The 500 reply refreshes the session's fund info and
 * reports the outcome.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural;

import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.TransferPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.listener.EntrustActionListener;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.CulturalGoldTransBankView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.model.ExchangeManager;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

public class GoldTransApplyBankSecurities extends EntrustBusiness implements EntrustActionListener
{
    public GoldTransApplyBankSecurities(WinnerTradeEntrustPage entrustPage)
    {
        super(entrustPage);
    }
    
    @Override
    public boolean checkEtcContract()
    {
        return false;
    }
    
    @Override
    public String getEntrustConfirmMsg()
    {
        return getEntrustPage().getEntrustConfirmMsg(
                (new EntrustField[] { EntrustField.available_funds, EntrustField.balance }));
    }
    
    @Override
    public String getListParam()
    {
        return null;
    }
    
    @Override
    public void handleEvent(INetworkEvent data)
    {
        String s = getEntrustPage().getValue(EntrustField.fundpassword);
        
        
        // The current trade session is looked up on each event but used only for the 500 reply.
        ExchangeManager exchangemanager = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession();
        
        //请求可用资金 
        if (405 == data.getFunctionId())
        {
            BankCapitalQuery bankcapitalquery = new BankCapitalQuery(data.getMessageBody());
            // When the reply has no rows, available_funds keeps its previous value.
            if (bankcapitalquery.getRowCount() > 0)
            {
                
                getEntrustPage().setValue(EntrustField.available_funds,
                        bankcapitalquery.getEnableBalance());
            }
        }
        else if (500 == data.getFunctionId())
        {
            // Fund info is refreshed before the result is checked, so it runs after both success
            // and failure.
            exchangemanager.refreshFundInfo();
            TransferPacket transferpacket = new TransferPacket(data.getMessageBody());
            // Any error number other than "0" is a failure. Its message falls back to a fixed text
            // when the server sends none, and onSubmitEx runs in both branches.
            if (!transferpacket.getErrorNum().equals("0"))
            {
                String s1 = transferpacket.getErrorInfo();
                if (TextUtils.isEmpty(s1))
                    s1 = "转账委托失败！";
                CommonUtils.showToast(getContext(), s1);
                getEntrustPage().onSubmitEx();
            }
            else
            {
                CommonUtils.showToast(getContext(), "转账委托成功，请查询流水！");
                getEntrustPage().onSubmitEx();
            }
        }
    }
    
    @Override
    public TradeEntrustMainView onCreateEntrustMain()
    {
        return new CulturalGoldTransBankView(getEntrustPage());
    }
    
    @Override
    public void onEntrustViewAction(EntrustViewAction action)
    {
        // Only QUERY_AVAILABLE_FUNDS triggers a request; every other action is ignored.
        switch (action)
        {
            default:
                break;
            
            case QUERY_AVAILABLE_FUNDS:
                RequestSender.queryBankCapital("2", getHandler());
                break;
        }
    }
    
    @Override
    public TablePacket onListQuery()
    {
        return null;
    }
    
    @Override
    public void onSubmit()
    {
        // The amount comes from the balance field, the same field the confirmation message shows
        // beside the available funds.
        String s = getEntrustPage().getValue(EntrustField.fundpassword);
        String balance = getEntrustPage().getValue(EntrustField.balance);
        TransferPacket transferpacket = new TransferPacket();
        transferpacket.setPassword(s);
        transferpacket.setMoneyType("2");
        transferpacket.setFundAccount(WinnerApplication.getInstance().getTradeSessionManager()
                .getCurrentSession().getFundAccount());
        transferpacket.setTransferDirection("2");
        transferpacket.setOccurBalance(balance);

        RequestSender.sendTransfer(transferpacket, getHandler());
    }
}
