/*
 * Margin-financing buy screen (融资买入) built on the buy-order base. onWellebexCreate sets the
 * market-mode form, the default entrust property "1", and the function ids 715 and 704.
 * submitEntrust checks the stock, account, property and price, then sends a MarginBuyableQuery.
 * handleNetworkEvent catches its reply, function 702, and passes it to showBuyableAmount; other
 * events go to the base class. submitOrder packs the form into a MarginEntrustPacket with entrust
 * type "6" and side "1".
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.specialmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginBuyableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginFinSecuAssureInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.trade.constants.EntrustConstants;
import com.wellebex.winner.util.CommonUtils;

/**
 * 融资买入
 */
public class SpecialMarginRZMRActivity extends BuyEntrustActivity {

    /**
     * Same object as super.entrustView, cast in onWellebexCreate for market-only setters. It is
     * null before that.
     */
    TradeMarketEntrustView entrustView;

    @Override
    public CharSequence getCustomeTitle() {
        return "融资买入";
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        // The content view is set before the base create, and the fields below after it, since
        // the form (super.entrustView) is read only after the base create.
        setContentView(R.layout.trade_stock_marketbuy_activity);
        super.onWellebexCreate(savedInstanceState);

        // CreditFinanceObjectActivity uses the same id 715 for its MarginFinSecuAssureInfoQuery
        // list, which is also the query sendEntrustRequest sends here.
        queryFunctionId = 715;

        entrustView = (TradeMarketEntrustView) super.entrustView;
        entrustView.setMarketMode(true);
        // Any non-empty property other than NORMAL_ENTRUST_PROP makes submitEntrust send the
        // fixed price "1".
        entrustView.setDefaultEntrustProp("1");
        entrustView.setPriceTypeIndex(0);

        entrustFunctionId = 704;
    }

    @Override
    protected void sendEntrustRequest() {
        RequestSender.sendQuery(new MarginFinSecuAssureInfoQuery(), dataHandler, true);
    }

    /**
     * The result argument is ignored. A null price gets past submitEntrust's checks only when the
     * entrust property is non-empty and not NORMAL_ENTRUST_PROP; otherwise nothing is sent.
     */
    public void refreshEnableAmount(String result) {
        submitEntrust((String) null);
    }

    @Override
    protected void submitEntrust(String price) {
        // With no stock selected there is nothing to price, so no query is sent.
        if (stock == null) return;

        String stockAccount = super.entrustView.getStockAccount();
        // A null or empty stock account stops the query and shows a toast instead.
        if (stockAccount == null || stockAccount.length() <= 0) {
            showToast("股东代码不存在!");
            return;
        }

        String entrustProp = super.entrustView.getEntrustProp();
        if (!CommonUtils.isEmpty(entrustProp) && !EntrustConstants.NORMAL_ENTRUST_PROP.equals(entrustProp)) {
            price = "1";
        } else {
            // 价格为空或不是数字时不查询
            if (CommonUtils.isEmpty(price) || !CommonUtils.isNumber(price)) {
                return;
            }

            entrustProp = EntrustConstants.NORMAL_ENTRUST_PROP.toString();
        }

        MarginBuyableQuery query = new MarginBuyableQuery();
        query.setStockAccount(stockAccount);
        query.setExchangeType(super.entrustView.getExchangeType());
        // The code comes from the selected stock, not from the form's getStockCode as in
        // submitOrder.
        query.setStockCode(stock.getCode());
        query.setEntrustPrice(price);
        query.setEntrustProp(entrustProp);
        // Entrust type "6" and debit source "1" match the values that submitOrder sends.
        query.setEntrustType("6");
        query.setDebitSource("1");
        RequestSender.sendQuery(query, dataHandler);
    }

    @Override
    protected boolean handleNetworkEvent(INetworkEvent event) {
        boolean handle = false;

        // A null event is neither handled nor passed to super, so the method returns false.
        if (event == null) {
        } else if (702 == event.getFunctionId()) {// 计算买入数量
            MarginBuyableQuery result = new MarginBuyableQuery(event.getMessageBody());
            showBuyableAmount(result);
            handle = true;
        } else {
            handle = super.handleNetworkEvent(event);
        }

        return handle;
    }

    /**
     * 显示可买值
     *
     * @param query
     */
    private void showBuyableAmount(MarginBuyableQuery query) {

        // An empty error number or "0" counts as success. Any other value shows the error text as
        // a toast, if there is any, and leaves the amount unchanged.
        String errCode = query.getErrorNo();
        if (CommonUtils.isEmpty(errCode) || "0".equals(errCode)) {// 无错误异常
            super.entrustView.setEnableAmount(query.getEnableAmount());
        } else {// 存在错误异常
            if (!CommonUtils.isEmpty(query.getErrorInfo())) {
                showToast(query.getErrorInfo());
            }
        }
    }

    @Override
    protected String getEntrustNo(INetworkEvent inetworkevent) {
        MarginEntrustPacket entrustPacket = new MarginEntrustPacket(inetworkevent
                .getMessageBody());
        return entrustPacket.getEntrustNo();
    }

    @Override
    protected void submitOrder() {
        if (checkInput()) {
            MarginEntrustPacket entrustPacket = new MarginEntrustPacket();
            entrustPacket.setStockAccount(super.entrustView.getStockAccount());
            entrustPacket.setStockCode(super.entrustView.getStockCode());
            entrustPacket.setExchangeType(super.entrustView.getExchangeType());
            entrustPacket.setEntrustAmount(super.entrustView.getAmount());
            entrustPacket.setEntrustType("6");
            entrustPacket.setEntrustBs("1");

            // Only LIMIT_PRICE_TYPE sends the form's price; any other type sends "1".
            if (EntrustConstants.LIMIT_PRICE_TYPE.equals(entrustView.getPriceType())) {
                entrustPacket.setEntrustPrice(super.entrustView.getPrice());
            } else {
                entrustPacket.setEntrustPrice("1");// 市价
            }

            // The property is read from entrustView, the same object as super.entrustView after the
            // cast.
            entrustPacket.setEntrustProp(entrustView.getEntrustProp());
            entrustPacket.setDebitSource("1");
            submitPacket(entrustPacket);
        }
    }

}
