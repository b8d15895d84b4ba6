/*
 * Runs a gold transfer form without any currency choice. At VIEW_INIT it attaches the bank
 * listener and requests the bank list. The 28600 reply fills the bank spinner, and choosing a bank
 * sets the account field to that bank's account. onSubmit sends the transfer as transaction type
 * "02", and the 28602 reply is shown as a toast.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.cultural.CulturalBankQuery;
import com.wellebex.armo.sdk.common.busi.trade.cultural.CulturalGoldTransPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.listener.EntrustActionListener;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.CulturalGoldTransView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class GoldTransApply extends EntrustBusiness implements EntrustActionListener
{
    /**
     * Cursor over the bank list reply, null until 28600 arrives. Its current row is the selected
     * bank, kept in step by the listener and by onSubmit.
     */
    CulturalBankQuery bankQuery;
    
    public GoldTransApply(WinnerTradeEntrustPage entrustPage)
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
                (new EntrustField[] { EntrustField.bank, EntrustField.account, EntrustField.amount }));
    }
    
    @Override
    public String getListParam()
    {
        return null;
    }
    
    @Override
    public void handleEvent(INetworkEvent data)
    {
        
        // Bank rows are listed as "[bankNo]bankName" in reply order, so spinner position equals
        // row index.
        if (28600 == data.getFunctionId())
        {
            bankQuery = new CulturalBankQuery(data.getMessageBody());
            bankQuery.beforeFirst();
            List<String> banks = new ArrayList<String>();
            while (bankQuery.nextRow())
            {
                banks.add("[" + bankQuery.getBankNo() + "]" + bankQuery.getBankName());
            }
            ArrayAdapter adp = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, banks);
            adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            getEntrustPage().getSpinner(EntrustField.bank).setAdapter(adp);
        }
        else if (28602 == data.getFunctionId())
        {
            CulturalGoldTransPacket packet = new CulturalGoldTransPacket(data.getMessageBody());
            // An empty or "0" error number means success: show the serial number and let the page
            // finish the submit. Otherwise show the server's error text.
            if (CommonUtils.isTextEmpty(packet.getErrorNum()) || packet.getErrorNum().equals("0"))
            {
                CommonUtils.showToast(getContext(), "委托成功，委托号：" + packet.getSerialNo());
                getEntrustPage().onSubmitEx();
            }
            else
            {
                CommonUtils.showToast(getContext(), packet.getErrorInfo());
            }
        }
    }
    
    @Override
    public TradeEntrustMainView onCreateEntrustMain()
    {
        return new CulturalGoldTransView(getEntrustPage());
    }
    
    @Override
    public void onEntrustViewAction(EntrustViewAction action)
    {
        if (EntrustViewAction.VIEW_INIT == action)
        {
            // The listener goes on before the request, so it is in place when the reply fills the
            // spinner.
            getEntrustPage().getSpinner(EntrustField.bank).setOnItemSelectedListener(bankSelectListener);
            RequestSender.requestCulturalBankList(getHandler());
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
        // onSubmit needs the bank list reply, because it moves bankQuery to the selected bank row
        // before reading the bank number.
        int i = getEntrustPage().getSpinner(EntrustField.bank).getSelectedItemPosition();
        bankQuery.setIndex(i);
        String bankAccount = getEntrustPage().getSpinnerValue(EntrustField.account);
        
        String outAmount = getEntrustPage().getValue(EntrustField.amount);
        // Type "02" sets this request apart from the "01" transfer-in form; the reply comes back
        // as 28602.
        RequestSender.requestCulturalGoldTrans(bankQuery.getBankNo(), bankAccount, outAmount, "02", getHandler());
    }
    
    private AdapterView.OnItemSelectedListener bankSelectListener = new AdapterView.OnItemSelectedListener() {
        
        // Picking a bank moves the cursor to its row and makes that bank's account the only
        // account choice. Selections are ignored before the bank list arrives.
        public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
        {
            if (bankQuery != null)
            {
                bankQuery.setIndex(i);
                getEntrustPage().setPopItem(EntrustField.account, new String[] { bankQuery.getBankAccount() }, null);
            }
        }
        
        public void onNothingSelected(AdapterView<?> adapterview)
        {
            
        }
    };
}
