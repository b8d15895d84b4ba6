/*
 * Drives a buy-quote form for a negotiated transfer. sendEntrustRequest asks for third-market
 * quotes, and applyQueryResult copies a quote's amount, protocol number and price into entrustView
 * before asking how many shares the account can buy at that price. submitEntrust runs a can-buy
 * query of its own, picking the request type by account kind and runtime config. submitOrder
 * builds the order from entrustView, using property "1B0" and the protocol number, and
 * handleEntrustResult turns the reply into a message dialog. The entrustView fields that
 * applyQueryResult fills are the ones submitOrder later reads.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural.bargaining;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.cultural.OTCDealToEntrust;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCGainCanBuyCount;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustProtocolActivity;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.data.trade.TradeConstants;
import com.wellebex.winner.util.AccountUtils;
import com.wellebex.winner.util.CommonUtils;

/**
 * <p>
 * Description: 转让买入报价页面
 * </p>
 */
public class ConfirmBuyActivity extends BuyEntrustProtocolActivity {

    /**
     * Asks how many shares can be bought at the given price, with the reply going to
     * dataHandler. It needs a non-empty stock account; without one it only shows a toast and
     * sends nothing.
     */
    private void queryCanBuyCount(String stockCode, String price) {
        final String accountCode = entrustView.getStockAccount();
        if (accountCode != null && accountCode.length() > 0) {
            final OTCGainCanBuyCount canBuyRequest = new OTCGainCanBuyCount();
            canBuyRequest.setStockAccount(accountCode);
            canBuyRequest.setExchangeType(entrustView.getExchangeType());
            canBuyRequest.setStockCode(stockCode);
            canBuyRequest.setEntrustPrice(price);
            // "1B0" is the same entrust property that submitOrder puts on the order, so the count
            // matches the order that will be placed.
            canBuyRequest.setEntrustProp("1B0");
            RequestSender.queryEnableAmount(canBuyRequest, dataHandler);
        } else {
            showToast("股东代码不存在!");
        }
    }

    @Override
    protected void applyQueryResult(TradeQuery response) {
        // Three quote fields fill the form: bjsbsl becomes the amount, bjzdydh the protocol number
        // and bjsbjg the price. Every space is removed from each value first, so " 12.50 " becomes
        // "12.50".
        String strAmount = response.getInfoByParam("bjsbsl");
        strAmount = strAmount.replaceAll(" ", "");
        entrustView.setAmount(strAmount);
        String strStockCode = response.getInfoByParam("bjzdydh");
        strStockCode = strStockCode.replaceAll(" ", "");
        entrustView.setProtocolNo(strStockCode);
        String strPrice = response.getInfoByParam("bjsbjg");
        strPrice = strPrice.replaceAll(" ", "");
        entrustView.setPrice(strPrice);
        // The stock code comes from the quote reply rather than the stock field, so this path does
        // not depend on stock being set, unlike submitEntrust.
        String stockCode = response.getInfoByParam("stock_code");
        stockCode = stockCode.replaceAll(" ", "");
        // The cleaned quote price is passed on, so the can-buy count is worked out at the price
        // now shown in the form.
        queryCanBuyCount(stockCode, strPrice);

    }

    @Override
    protected boolean handleNetworkEvent(INetworkEvent message) {
        return super.handleNetworkEvent(message);
    }

    /**
     * Sends a can-buy or price query, never an order, because orders go through submitOrder. It
     * does nothing while stock is null.
     */
    @Override
    protected void submitEntrust(String price) {
        if (stock != null) {
            final String accountCode = entrustView.getStockAccount();
            if (accountCode != null && accountCode.length() > 0) {
                String entrustProp = entrustView.getEntrustProp();
                // An empty or default entrust property needs a usable price: an empty or
                // non-numeric price returns here with no query and no message. Any other property
                // replaces the price with "1", so "abc" with a non-default property still sends a
                // query priced "1".
                if (CommonUtils.isEmpty(entrustProp) || TradeConstants.DEFAULT_ENTRUST_PROP.equals(entrustProp)) {
                    if (CommonUtils.isEmpty(price)
                            || !CommonUtils.isValidNumber(price)) {
                        return;
                    }
                    entrustProp = TradeConstants.DEFAULT_ENTRUST_PROP.toString();
                } else {
                    price = "1";
                }
                // General accounts use the OTC can-buy request or EntrustPricePacket, depending on
                // the runtime config. Margin accounts use MarginEnabledAmountQuery. An account
                // that is neither sends nothing.
                if (AccountUtils.isGeneralTrade()) {
                    if (WinnerApplication.getInstance().getRuntimeConfig().useOtcCanBuyCount()) {
                        final OTCGainCanBuyCount canBuyRequest = new OTCGainCanBuyCount();
                        canBuyRequest.setStockAccount(accountCode);
                        canBuyRequest.setExchangeType(entrustView.getExchangeType());
                        canBuyRequest.setStockCode(stock.getCode());
                        canBuyRequest.setEntrustPrice(price);
                        // This branch fixes the property at "1B0", while the other two branches
                        // send the entrustProp worked out above.
                        canBuyRequest.setEntrustProp("1B0");
                        RequestSender.queryEnableAmount(canBuyRequest, dataHandler);
                    } else {
                        final EntrustPricePacket canBuyRequest = new EntrustPricePacket();
                        canBuyRequest.setStockAccount(accountCode);
                        canBuyRequest.setExchangeType(entrustView.getExchangeType());
                        canBuyRequest.setStockCode(stock.getCode());
                        canBuyRequest.setEntrustPrice(price);
                        canBuyRequest.setEntrustProp(entrustProp);
                        canBuyRequest.setEntrustBs("1");
                        RequestSender.queryEnableAmount(canBuyRequest, dataHandler);
                    }
                } else if (AccountUtils.isMarginTrade()) {
                    final MarginEnabledAmountQuery canBuyRequest = new MarginEnabledAmountQuery();
                    canBuyRequest.setStockAccount(accountCode);
                    canBuyRequest.setExchangeType(entrustView.getExchangeType());
                    canBuyRequest.setStockCode(stock.getCode());
                    canBuyRequest.setEntrustPrice(price);
                    canBuyRequest.setEntrustProp(entrustProp);
                    canBuyRequest.setEntrustBs("1");
                    RequestSender.queryEnableAmount(canBuyRequest, dataHandler);
                }
            } else {
                showToast("股东代码不存在!");
            }
        }

    }

    @Override
    protected void handleEntrustResult(INetworkEvent message) {
        // The progress dialog is closed before the result dialog opens, on both success and
        // failure.
        dismissProgressDialog();
        String tip = "";
        String errorNo;
        TradePacket response = new TradePacket(message.getMessageBody());
        errorNo = response.getErrorNum();
        // An empty error number counts as success, the same as "0". The tip then gets the entrust
        // number if there is one, for example "委托提交成功！ 委托号：123". On failure the server's error
        // text is shown, or the generic text if that is empty.
        if (CommonUtils.isEmpty(errorNo)
                || "0".equals(errorNo)) {
            onTradeResult(stock);
            tip = "委托提交成功！";
            final String entrustNo = response.getInfoByParam("entrust_no");
            if (!CommonUtils.isEmpty(entrustNo)) {
                tip += " 委托号：" + entrustNo;
            }
        } else {
            if (CommonUtils.isEmpty(response.getErrorInfo())) {
                tip = "委托失败！";
            } else {
                tip = response.getErrorInfo();
            }
        }
        CommonUtils.showMessageDialog(this, tip, new ConfirmBuyClickListener(this));

    }

    @Override
    protected String getPriceWarning(String price) {
        // No warning is given when limit info is missing or either limit is zero. Otherwise the
        // price must parse as a float; with upper 10.5 and lower 8.5, a price of "11" gets the
        // above-limit text, "8" gets the below-limit text and "9" gets "".
        if (limitInfo == null || limitInfo.getUpperLimit() == 0
                || limitInfo.getLowerLimit() == 0) {
            return "";
        }
        String result = "";

        float buyValue = 0f;
        buyValue = Float.valueOf(price);
        if (buyValue > limitInfo.getUpperLimit()) {
            result = "委托价格高于涨停价，交易可能不会成功";
        } else if (buyValue < limitInfo.getLowerLimit()) {
            result = "委托价格低于跌停价，交易可能不会成功";
        }
        return result;
    }

    @Override
    protected void sendEntrustRequest() {
        // 三板买入查询
        queryFunctionId = 6177;
        // queryFunctionId is set to 6177 before the quote request is built. This buy page asks for
        // trans type "OS", where ConfirmSellActivity asks for "OB". The stock account is sent as
        // the fund account, and the reply goes to dataHandler.
        final ThirdMarketQuoteQuery messgage = new ThirdMarketQuoteQuery();
        messgage.setExchangeType("9");
        messgage.setTransType("OS");
        messgage.setFundAccount(entrustView.getStockAccount());
        RequestSender.sendRequest(messgage, dataHandler, true);
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        // The layout is set before super.onWellebexCreate, and all labels are set before
        // initLayout, which runs last.
        setContentView(R.layout.trade_protocol_buystock_activity);
        super.onWellebexCreate(savedInstanceState);
        entrustView.setCodeLabel("股份代码");
        entrustView.setNameLabel("股份名称");
        entrustView.setPriceLabel("委托价格");
        entrustView.setAmountLabel("委托数量");
        entrustView.setEnableLabel("可买数量");
        entrustView.setProtocolNoLabel("协议编号");
        entrustView.initLayout();
    }

    @Override
    protected void submitOrder() {
        // Both checkInput and checkProtocolNo must pass, or nothing is sent. entrustFunctionId is
        // set to 13019 before submitPacket. The protocol number filled in by applyQueryResult goes
        // out as the promise number.
        if (checkInput()) {
            if (entrustView.checkProtocolNo()) {
                entrustFunctionId = 13019;
                final OTCDealToEntrust tradePacket = new OTCDealToEntrust();
                tradePacket.setExchangeType(entrustView.getExchangeType());
                tradePacket.setStockCode(entrustView.getStockCode());
                tradePacket.setEntrustAmount(entrustView.getAmount());
                tradePacket.setEntrustPrice(entrustView.getPrice());
                tradePacket.setStockAccount(entrustView.getStockAccount());
                tradePacket.setEntrustProp("1B0");
                tradePacket.setInvPromiseNo(entrustView.getProtocolNo());
                submitPacket(tradePacket);
            }
        }
    }
}
