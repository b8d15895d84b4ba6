/*
 * Implements the seller application form for carbon products as an EntrustBusiness attached to a
 * WinnerTradeEntrustPage. onCreateEntrustMain supplies CarbonDJSellerApplyEntrustView, and on
 * VIEW_INIT the two spinners are filled and given listeners that receive this object. onSubmit
 * builds an apply packet from the session's stock account, the page's field values and the
 * varietyCode and dealType fields, then sends it. handleEvent turns reply id 600 into a toast.
 * This form has no list query, since getListParam and onListQuery both return null.
 */
package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.other.carbon.CarbonDJSellerApplyEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.listener.EntrustActionListener;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * Description: 卖方申报
 */
public class CarbonDJSellerApplyEntrustActivity extends EntrustBusiness implements EntrustActionListener{

    /**
     * The four names fill the variety spinner in this order, and the two deal-type names fill the
     * deal spinner.
     */
    private String[] varietyTypeNames = { "CCER(可抵消)", "HBCCER", "HBEA", "CCER" };
    private String[] dealTypeNames = { "数量优先", "价格优先" };
    /**
     * varietyCode and dealType are only read in this class, in onSubmit, and they go into the
     * packet as they stand. The spinner listeners are handed this object.
     */
    String varietyCode;
    String dealType;
    String[] entrustTypeCodes = {"1102", "1104", "1101", "1103"};
    String[] dealTypeCodes = {"1", "2"};

    public CarbonDJSellerApplyEntrustActivity(WinnerTradeEntrustPage entrustPage) {
        super(entrustPage);
    }

    @Override
    public boolean checkEtcContract() {
        return false;
    }

    @Override
    public String getEntrustConfirmMsg() {
        // The confirmation text is built from two fields only: available funds and balance.
        return getEntrustPage().getEntrustConfirmMsg(new EntrustField[]{EntrustField.available_funds, EntrustField.balance});
    }

    @Override
    public String getListParam() {
        return null;
    }

    @Override
    public void handleEvent(INetworkEvent event) {
        if (600 == event.getFunctionId()) {
            CarbonDJSellerApplyEntrustPacket pkt = new CarbonDJSellerApplyEntrustPacket(event.getMessageBody());
            String msg;
            // An empty or "0" error number counts as success; any other value takes the failure
            // branch.
            if (!CommonUtils.isEmpty(RequestSender.getErrorNo(pkt))
                    && !"0".equals(RequestSender.getErrorNo(pkt))) {
                msg = pkt.getErrorInfo();
                if(TextUtils.isEmpty(msg)){
                    msg = "委托失败！";
                }
                // onSubmitEx is called on both failure and success, before the toast.
                getEntrustPage().onSubmitEx();
            } else {
                msg = "委托成功！";
                String item = pkt.getInfoByParam("entrust_no");
                if (!CommonUtils.isEmpty(item)) {
                    msg = "委托成功！ 委托号：" + item;
                }
                getEntrustPage().onSubmitEx();
            }
            CommonUtils.showToast(getContext(), msg);
        }
    }

    @Override
    public TradeEntrustMainView onCreateEntrustMain() {
        this.getEntrustPage().setSubmitText("委托");
        return new CarbonDJSellerApplyEntrustView(getEntrustPage(), this);
    }

    @Override
    public void onEntrustViewAction(EntrustViewAction action) {
        if (EntrustViewAction.VIEW_INIT == action) {
            // Adapters are attached before the listeners are set.
            loadSpinnerAdapter(getEntrustPage().getSpinner(EntrustField.varietyType), varietyTypeNames);
            loadSpinnerAdapter(getEntrustPage().getSpinner(EntrustField.dealType), dealTypeNames);

            //设置SPINNER监听器
            getEntrustPage().getSpinner(EntrustField.varietyType).setOnItemSelectedListener
                    (new VarietyTypeSelectedListener(this));
            getEntrustPage().getSpinner(EntrustField.dealType).setOnItemSelectedListener
                    (new DealTypeSelectedListener(this));
        }
    }

    @Override
    public TablePacket onListQuery() {
        return null;
    }

    @Override
    public void onSubmit() {
        CarbonDJSellerApplyEntrustPacket pkt = new CarbonDJSellerApplyEntrustPacket();
        // The account is read from the session on each submit. When it is null or empty, only a
        // toast is shown and nothing is sent.
        String stockAccount = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getStockAccount();
        if(stockAccount == null || stockAccount.length() <= 0 ) {
            CommonUtils.showToast("交易账号不存在!");
        } else {
            pkt.setStockAccount(stockAccount);
            // 委托类型
            pkt.setVarietyCode(varietyCode);
            // 委托价格
            pkt.setEntrustPrice(getEntrustPage().getValue(EntrustField.issuePrice));
            // 委托数量
            pkt.setEntrustAmount(getEntrustPage().getValue(EntrustField.issuenum));
            // 委托比例
            pkt.setEntrustRate(CommonUtils.toFloat(getEntrustPage().getValue(EntrustField.entrustRate)) / 100.0F + "");
            // 成交方式
            pkt.setDealType(dealType);
            // 委托有效期
            pkt.setEntrustEndDate(getEntrustPage().getValue(EntrustField.endDate));
            //系统
            pkt.setSubSystemNo(118);
            // The 600 branch of handleEvent parses the same packet type to report the outcome.
            RequestSender.sendPacket(pkt, getHandler());
        }
    }

    /**
     * Selected items use the spinner_item_mktbuy layout, and the open list uses Android's simple
     * drop-down item.
     */
    private void loadSpinnerAdapter(Spinner spinner, String[] source) {
        ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(this.getContext(),
                R.layout.spinner_item_mktbuy, source);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(mAdapter);
    }

}
