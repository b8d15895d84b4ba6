/*
 * Runs the cultural-exchange gold transfer-in form. At VIEW_INIT it wires the bank and currency
 * spinners and requests the bank list (reply 28600). When more than one currency is configured, it
 * also requests the exchange rate (reply 28368). handleEvent fills the bank and currency spinners,
 * shows the rate in the tip field and reports the result of the transfer request (28602). The
 * comma-separated runtime value "cultural_support_moneytype" becomes moneyTypes, and its length
 * decides whether the currency and converted-amount fields are shown, which fields the
 * confirmation lists, and which currency code onSubmit sends.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.cultural.CulturalBankQuery;
import com.wellebex.armo.sdk.common.busi.trade.cultural.CulturalGoldTransPacket;
import com.wellebex.armo.sdk.common.busi.trade.otc.ExchangeRateQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.listener.EntrustActionListener;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.CulturalGoldIntoView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class GoldIntoApplyActivity extends EntrustBusiness implements EntrustActionListener
{
    /**
     * Cursor over the bank list reply, null until the 28600 reply arrives. The bank spinner
     * listener and onSubmit move its row with setIndex so that getBankNo and getBankAccount read
     * the chosen bank.
     */
    CulturalBankQuery bankQuery;
    
    /**
     * supportMoneyTypes keeps the raw config text, such as "0,1,2", which the currency code checks
     * search. exchangeRate holds the rate text from the latest 28368 reply.
     */
    String supportMoneyTypes = "", exchangeRate;
    
    /**
     * The config text split on commas: "0,1,2" gives three entries, while "0" or an empty string
     * each give one, because splitting "" yields a single empty element. Its length, not its
     * contents, decides single- versus multi-currency behaviour.
     */
    String moneyTypes[];
    
    public GoldIntoApplyActivity(WinnerTradeEntrustPage entrustPage)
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
        // With several currencies, the confirmation also lists the chosen currency and the
        // converted amount. With one, onCreateEntrustMain hid those fields, so only bank, account
        // and amount are shown.
        if (moneyTypes.length > 1)
        {
            return getEntrustPage().getEntrustConfirmMsg(
                    (new EntrustField[] { EntrustField.bank, EntrustField.account, EntrustField.moneytype,
                            EntrustField.amount, EntrustField.intoAmount }));
        }
        else
        {
            return getEntrustPage().getEntrustConfirmMsg(
                    (new EntrustField[] { EntrustField.bank, EntrustField.account, EntrustField.amount }));
        }
    }
    
    @Override
    public String getListParam()
    {
        return null;
    }
    
    @Override
    public void handleEvent(INetworkEvent data)
    {
        
        if (28600 == data.getFunctionId())
        {// 银行列表
            // Each row becomes a label "[bankNo]bankName" in reply row order, so spinner position
            // i is row i. bankSelectListener and onSubmit rely on this when they call setIndex.
            bankQuery = new CulturalBankQuery(data.getMessageBody());
            bankQuery.beforeFirst();
            List<String> banks = new ArrayList<String>();
            
            while (bankQuery.nextRow())
            {
                banks.add("[" + bankQuery.getBankNo() + "]" + bankQuery.getBankName());
            }
            ArrayAdapter<String> adp = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item,
                    banks);
            adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            getEntrustPage().getSpinner(EntrustField.bank).setAdapter(adp);
            
            // 加载 币种
            List<String> moneys = new ArrayList<String>();
            // Currency labels are added in the fixed code order 0, 1, 2, for each code found in
            // the config text; for example, "0,2" gives 人民币 and 港币. onSubmit walks the same order
            // to turn a spinner position back into a code. With a single currency the list stays
            // empty.
            if (moneyTypes.length > 1)
            {
                if (supportMoneyTypes.contains("0"))
                    moneys.add("人民币");
                
                if (supportMoneyTypes.contains("1"))
                    moneys.add("美元");
                
                if (supportMoneyTypes.contains("2"))
                    moneys.add("港币");
            }
            
            ArrayAdapter<String> adpMoneys = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item,
                    moneys);
            adpMoneys.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            getEntrustPage().getSpinner(EntrustField.moneytype).setAdapter(adpMoneys);
        }
        else if (28368 == data.getFunctionId())
        {// 币种汇率
            ExchangeRateQuery query = new ExchangeRateQuery(data.getMessageBody());
            // The tip states how much of one currency equals 1.000 of the other, naming both
            // currencies through CommonUtils.getMoneyTypeName. With no rows, the tip is left as it
            // was.
            if (query != null && query.getRowCount() > 0)
            {
                exchangeRate = query.getExchangeRate();
                String mq = CommonUtils.getMoneyTypeName(query.getMoneyTypeQ());
                String mb = CommonUtils.getMoneyTypeName(query.getMoneyType());
                String v = "本交易中心当前汇率为" + FormatUtils.formatDecimal(exchangeRate, 3) + "元" + mq + "= 1.000" + mb;
                getEntrustPage().getView(EntrustField.tip).setText(v);
            }
        }
        else if (28602 == data.getFunctionId())
        {// 转入申请
            CulturalGoldTransPacket packet = new CulturalGoldTransPacket(data.getMessageBody());
            
            // An empty or "0" error number counts as success. The toast shows the serial number,
            // and onSubmitEx then hands control back to the page; any other error number shows the
            // server's error text instead.
            if (CommonUtils.isTextEmpty(packet.getErrorNum()) || packet.getErrorNum().equals("0"))
            {
                // 委托成功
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
        CulturalGoldIntoView view = new CulturalGoldIntoView(getEntrustPage());
        
        // The config is read here, when the view is built, so that the single-currency case can
        // hide the currency label and spinner and the converted-amount label and field before the
        // form is shown.
        supportMoneyTypes = WinnerApplication.getInstance().getRuntimeConfig().getValue("cultural_support_moneytype");
        moneyTypes = supportMoneyTypes.split(",");
        
        if (moneyTypes != null)
        {
            if (moneyTypes.length == 1)
            {
                view.getLabelView(EntrustField.moneytype).setVisibility(View.GONE);
                view.getSpinner(EntrustField.moneytype).setVisibility(View.GONE);
                
                view.getLabelView(EntrustField.intoAmount).setVisibility(View.GONE);
                view.getView(EntrustField.intoAmount).setVisibility(View.GONE);
            }
        }
        
        return view;
    }
    
    @Override
    public void onEntrustViewAction(EntrustViewAction action)
    {
        if (EntrustViewAction.VIEW_INIT == action)
        {
            // The amount field takes plain text input, with no numeric restriction.
            getEntrustPage().getView(EntrustField.amount).setInputType(InputType.TYPE_CLASS_TEXT);
            getEntrustPage().getView(EntrustField.amount).addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                    
                }
                
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    
                }
                
                public void afterTextChanged(Editable s)
                {
                    
                }
            });
            getEntrustPage().getSpinner(EntrustField.bank).setOnItemSelectedListener(bankSelectListener);
            getEntrustPage().getSpinner(EntrustField.moneytype).setOnItemSelectedListener(moneyTypeSelectListener);
            
            // The reply to this request fills the bank and currency spinners in handleEvent.
            RequestSender.requestCulturalBankList(getHandler());
            
            // moneyTypes is refreshed from config here, but supportMoneyTypes keeps the text read
            // in onCreateEntrustMain.
            moneyTypes = WinnerApplication.getInstance().getRuntimeConfig().getValue("cultural_support_moneytype").split(",");
            
            if (moneyTypes != null && moneyTypes.length > 1)
            {
                // The rate is only needed when the user can choose among currencies; its reply,
                // 28368, writes the tip text.
                RequestSender.requestExchangeRate("2", "0", getHandler());
            }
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
        // onSubmit needs the bank list reply to have arrived, because it points bankQuery at the
        // selected spinner row so that getBankNo below returns that bank.
        int i = getEntrustPage().getSpinner(EntrustField.bank).getSelectedItemPosition();
        bankQuery.setIndex(i);
        String bankAccount = getEntrustPage().getSpinnerValue(EntrustField.account);
        
        // The amount is the one the confirmation shows; intoAmount is hidden with a single currency.
        String outAmount = getEntrustPage().getValue(EntrustField.amount);
        i = getEntrustPage().getSpinner(EntrustField.moneytype).getSelectedItemPosition();
        // The chosen currency is the i-th of those listed (人民币, 美元, 港币, as configured);
        // 人民币 when none is offered.
        String moneyType = "0";
        // Example for config "0,2" and spinner position 1: code "0" is present, so i-- compares 1
        // and leaves 0; code "1" is absent, so i is not touched; code "2" is present and i-- == 0
        // holds, so the code sent is "2". With one currency the first test fails, and the code
        // stays "0".
        for (String type : new String[] { "0", "1", "2" }) {
            if (moneyTypes.length > 1 && supportMoneyTypes.contains(type) && i-- == 0) {
                moneyType = type;
            }
        }
        
        // Sends transaction type "01" together with the currency code; the result comes back as
        // 28602 in handleEvent.
        RequestSender.requestCulturalGoldTrans(bankQuery.getBankNo(), bankAccount, outAmount, "01", moneyType, getHandler());
    }
    
    /**
     * A bank choice moves the cursor to that row and offers its single bank account as the only
     * account choice. Selections made before the bank list exists are ignored.
     */
    private AdapterView.OnItemSelectedListener bankSelectListener = new AdapterView.OnItemSelectedListener() {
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
    
    /*
     * 兑入币种
     */
    private AdapterView.OnItemSelectedListener moneyTypeSelectListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
        {
            
        }
        
        public void onNothingSelected(AdapterView<?> adapterview)
        {
            
        }
    };
}
