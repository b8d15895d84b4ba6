/*
 * Sell-order screen for securities-lending sales (融券卖出), built on the sell-order base.
 * onWellebexCreate sets the market-mode form, the direction, the function ids 9019 and 704, and a
 * single-entry price-type list. Entering a price makes submitEntrust send a sellable-amount query;
 * its reply, function 703, is caught by handleNetworkEvent and written to the form through
 * showSellableAmount. submitOrder checks the input and packs the form into a MarginEntrustPacket
 * with entrust type "7" and side "2". The local entrustView field and super.entrustView are the
 * same form, cast once during create.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.specialmargin;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloSellableQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionContractQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.constants.trade.EntrustProp;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 融券卖出
 */
public class SpecialMarginRQMCActivity extends SellEntrustActivity {

    /**
     * Holds the base form cast to TradeMarketEntrustView so that market-only setters can be
     * called. It is null until onWellebexCreate has run.
     */
    TradeMarketEntrustView entrustView;

    @Override
    public CharSequence getCustomeTitle() {
        return "融券卖出";
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {

        // The content view is set before the base create runs. Every field below is set after it,
        // because the form (super.entrustView) is only read once the base create has run.
        setContentView(R.layout.trade_stock_marketbuy_activity);
        super.onWellebexCreate(savedInstanceState);

        // Direction "2" matches the entrust_bs that submitOrder sends, so change both together.
        super.entrustView.setEntrustDirection("2");
        // This is not the id of the sellable-amount reply, which handleNetworkEvent receives as
        // 703.
        queryFunctionId = 9019;

        entrustView = (TradeMarketEntrustView) super.entrustView;
        entrustView.setMarketMode(true);
        // The user cannot edit the entrust property here, so submitOrder sends whatever the form
        // already holds.
        entrustView.setEntrustPropEditable(false);
        // Index 0 picks the first price type. setupDirectionSpinner later gives the list one entry
        // only, FIX_PRICE.
        entrustView.setPriceTypeIndex(0);

        entrustFunctionId = 704;
        setupDirectionSpinner();
    }

    @Override
    protected void sendEntrustRequest() {
        // The reply goes to dataHandler like every other request sent from this screen.
        RefinanceConventionContractQuery query = new RefinanceConventionContractQuery();
        RequestSender.sendQuery(query, dataHandler, true);
    }

    @Override
    protected String getEntrustNo(INetworkEvent inetworkevent) {
        // The order reply body is parsed as a MarginEntrustPacket to read the entrust number back.
        MarginEntrustPacket entrustPacket = new MarginEntrustPacket(inetworkevent
                .getMessageBody());
        return entrustPacket.getEntrustNo();
    }

    @Override
    protected void submitEntrust(String price) {
        // 触发获取可卖数量
        if (CommonUtils.isEmpty(price)) {
            // With no price, the amount is blanked and no query is sent, so an amount from an
            // earlier price does not stay on screen.
            super.entrustView.setEnableAmount("");
        } else {
            MarginSloSellableQuery query = new MarginSloSellableQuery();
            query.setExchangeType(super.entrustView.getExchangeType());
            query.setStockCode(super.entrustView.getStockCode());
            query.setEntrustProp(super.entrustView.getEntrustProp());

            query.setStockAccount(super.entrustView.getStockAccount());

            // The outer check tests the price argument, but this one tests the form's own price. A
            // non-numeric form price sends the query without a price.
            if (CommonUtils.isNumber(entrustView.getPrice())) {
                query.setEntrustPrice(entrustView.getPrice());
            }

            // Debit source "1" matches the value that submitOrder sends.
            query.setDebitSource("1");
            RequestSender.sendQuery(query, dataHandler);
        }
    }

    /**
     * A null query changes nothing. An empty result shows "0". Otherwise the amount is taken from
     * the first row.
     */
    private void showSellableAmount(MarginSloSellableQuery query) {
        if (null != query) {
            if (query.getRowCount() <= 0) {
                super.entrustView.setEnableAmount("0");
            } else {
                query.setIndex(0);
                super.entrustView.setEnableAmount(query.getEnableAmount());
            }
        }
    }

    @Override
    protected boolean handleNetworkEvent(INetworkEvent event) {
        boolean handle = false;

        if (703 == event.getFunctionId()) {// 可卖数量
            MarginSloSellableQuery query = new MarginSloSellableQuery(
                    event.getMessageBody());
            showSellableAmount(query);
            handle = true;
        }

        return handle;
    }

    @Override
    protected void submitOrder() {
        if (checkInput()) {
            MarginEntrustPacket entrustPacket = new MarginEntrustPacket();
            entrustPacket.setStockAccount(super.entrustView.getStockAccount());
            entrustPacket.setStockCode(super.entrustView.getStockCode());
            entrustPacket.setExchangeType(super.entrustView.getExchangeType());
            entrustPacket.setEntrustAmount(super.entrustView.getAmount());
            entrustPacket.setEntrustType("7");
            entrustPacket.setEntrustBs("2");

            // Fixed price sends the form's price; any other type sends "1". With the one-entry
            // list from setupDirectionSpinner, FIX_PRICE is the only type offered.
            if (EntrustProp.FIX_PRICE.equals(entrustView.getPriceType())) {
                entrustPacket.setEntrustPrice(super.entrustView.getPrice());
            } else {
                entrustPacket.setEntrustPrice("1");// 市价
            }

            entrustPacket.setEntrustProp(super.entrustView.getEntrustProp());
            entrustPacket.setDebitSource("1");
            submitPacket(entrustPacket);
        }
    }

    /**
     * Fills the price-type list, not a direction list, with FIX_PRICE alone, so the user cannot
     * choose any other price type.
     */
    private void setupDirectionSpinner() {
        List<String> buyMarkets = new ArrayList<String>();
        buyMarkets.add(EntrustProp.FIX_PRICE);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.trade_mktbuy_item, buyMarkets);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        entrustView.setPriceTypeAdapter(adapter);
    }
}
