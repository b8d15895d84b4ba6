/*
 * Drives a sell-quote form for a negotiated transfer. sendEntrustRequest asks for third-market
 * quotes with trans type "OB", and applyQueryResult copies a quote's amount, protocol number and
 * price into entrustView and then calls submitEntrust. On this page submitEntrust does not place
 * an order: it sends a holdings query whose reply goes to queryCallback, and handleNetworkEvent
 * sets the sellable amount when a reply with function 13008 arrives. submitOrder places the order
 * with property "1S0" and the protocol number, and handleEntrustResult shows the outcome in a
 * dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural.bargaining;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.cultural.OTCDealToEntrust;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCCustomerHoldingQuery;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustProtocolActivity;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.MessageHandler;

/**
 * <p>
 * Description: 转让卖出报价页面
 * </p>
 */
public class ConfirmSellActivity extends SellEntrustProtocolActivity {

    /**
     * Holding-query replies go to this handler, not to dataHandler.
     */
    protected MessageHandler queryCallback = new ConfirmSellHoldingHandler(this);

    @Override
    protected void applyQueryResult(TradeQuery response) {
        // Every space is removed from each quote value before it goes to the view. bjsbsl fills
        // the amount, bjzdydh the protocol number and bjsbjg the price.
        String strAmount = response.getInfoByParam("bjsbsl");
        strAmount = strAmount.replaceAll(" ", "");
        entrustView.setAmount(strAmount);
        String strStockCode = response.getInfoByParam("bjzdydh");
        strStockCode = strStockCode.replaceAll(" ", "");
        entrustView.setProtocolNo(strStockCode);
        String strPrice = response.getInfoByParam("bjsbjg");
        strPrice = strPrice.replaceAll(" ", "");
        entrustView.setPrice(strPrice);
        // This call refreshes the sellable amount through a holdings query. submitEntrust here
        // ignores the price it is given.
        submitEntrust(strPrice);

    }

    @Override
    protected boolean handleNetworkEvent(INetworkEvent message) {
        int functionId = message.getFunctionId();
        boolean isHandle = true;
        // Only function 13008 is consumed here. Any other reply returns false, and this override
        // does not pass it on to super.
        if (13008 == functionId) {
            // 查询持仓的返回
            OTCCustomerHoldingQuery customerHoldingQuery = new OTCCustomerHoldingQuery(message.getMessageBody());
            if (customerHoldingQuery != null) {
                customerHoldingQuery.getErrorNum();
                // With no rows the sellable amount is "0". Otherwise the last row is read, so with
                // 3 rows index 2 supplies the enable amount.
                if (customerHoldingQuery.getRowCount() <= 0) {
                    entrustView.setEnableAmount("0");
                } else {
                    customerHoldingQuery.setIndex(customerHoldingQuery.getRowCount() - 1);
                    entrustView.setEnableAmount(customerHoldingQuery.getEnableAmount());
                }
            }
        } else {
            isHandle = false;
        }
        return isHandle;
    }

    @Override
    protected void submitEntrust(String price) {
        // The holdings query uses exchange type "O1" and property "1S0", with code and account
        // taken from the form. It is sent to queryCallback with the flag false.
        final OTCCustomerHoldingQuery holdingQuery = new OTCCustomerHoldingQuery();
        holdingQuery.setExchangeType("O1");
        holdingQuery.setInfoByParam("entrust_prop", "1S0");
        holdingQuery.setStockCode(entrustView.getStockCode());
        holdingQuery.setStockAccount(entrustView.getStockAccount());
        RequestSender.sendRequest(holdingQuery, queryCallback, false);
    }

    @Override
    protected void handleEntrustResult(INetworkEvent message) {
        // The dialog is closed first. An empty or "0" error number counts as success, and the
        // entrust number is added to the tip when present. Otherwise the server's error text is
        // shown, or the generic failure text.
        dismissProgressDialog();
        String tip = "";
        String errorNo;
        TradePacket response = new TradePacket(message.getMessageBody());
        errorNo = response.getErrorNum();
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
        CommonUtils.showMessageDialog(this, tip, new ConfirmSellClickListener(this));
    }

    @Override
    protected String getPriceWarning(String price) {
        // No warning is given when limit info is missing or either limit is zero. A price of "11"
        // with limits 8.5 and 10.5 gets the above-limit text.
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
        // 三板卖出查询
        queryFunctionId = 6177;
        // queryFunctionId is set to 6177 just before this request is built, and the reply goes to
        // dataHandler.
        final ThirdMarketQuoteQuery messgage = new ThirdMarketQuoteQuery();
        messgage.setExchangeType("9");
        messgage.setTransType("OB");
        messgage.setFundAccount(entrustView.getStockAccount());
        RequestSender.sendRequest(messgage, dataHandler, true);
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.trade_protocol_buystock_activity);
        super.onWellebexCreate(savedInstanceState);
        // The entrust type is set after super.onWellebexCreate and before the labels and
        // initLayout, so entrustView already exists.
        setEntrustType(1, "卖出");
        entrustView.setCodeLabel("股份代码");
        entrustView.setNameLabel("股份名称");
        entrustView.setPriceLabel("委托价格");
        entrustView.setAmountLabel("委托数量");
        entrustView.setEnableLabel("可卖数量");
        entrustView.setProtocolNoLabel("协议编号");
        entrustView.initLayout();
    }

    @Override
    protected void submitOrder() {
        // checkInput and checkProtocolNo must both pass. The order is sent as function 13019 with
        // property "1S0" and the protocol number filled in from the quote.
        if (checkInput()) {
            if (entrustView.checkProtocolNo()) {
                entrustFunctionId = 13019;
                final OTCDealToEntrust tradePacket = new OTCDealToEntrust();
                tradePacket.setExchangeType(entrustView.getExchangeType());
                tradePacket.setStockCode(entrustView.getStockCode());
                tradePacket.setEntrustAmount(entrustView.getAmount());
                tradePacket.setEntrustPrice(entrustView.getPrice());
                tradePacket.setStockAccount(entrustView.getStockAccount());
                tradePacket.setEntrustProp("1S0");
                tradePacket.setInvPromiseNo(entrustView.getProtocolNo());
                submitPacket(tradePacket);
            }
        }
    }
}
