/*
 * Intent-buy screen on BuyEntrustActivity that uses entrust property "a" in both the view and the
 * order packet. submitEntrust puts its argument into the price of a buyable-amount query for the
 * account shown in the view. submitOrder builds the order with direction "1", and getEntrustNo
 * reads the number from the order reply. Refreshes go through the entrust query, and
 * entrustFunctionId 332 is assigned after the parent's create step.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeSpecialPropEntrustView;
import com.wellebex.winner.network.RequestSender;

/**
 * 意向买入
 * 
 */
public class NewthridmarketIntentBuyActivity extends BuyEntrustActivity {

    @Override
    protected boolean handleNetworkEvent(INetworkEvent event) {
        // Returns false whether or not the parent handled the event; the parent call still runs.
        if (!super.handleNetworkEvent(event)) {
            return false;
        }
        return false;
    }

    @Override
    protected void submitEntrust(String stockAccount) {
        // The argument goes into setEntrustPrice below; a null or empty argument sends nothing and
        // shows no message.
        if (!(stockAccount == null || stockAccount.length() == 0)) {
            // This local holds the view's stock account, and when it is empty a toast reports that
            // the account does not exist.
            String stockCode = entrustView.getStockAccount();
            if (null != stockCode && stockCode.length() > 0) {
                // Read back from the view, which onWellebexCreate set to "a".
                String entrustProp = entrustView.getEntrustProp();
                // 按价格查询可买数量
                EntrustPricePacket entrustPricePacket = new EntrustPricePacket();
                entrustPricePacket.setStockAccount(stockCode);
                entrustPricePacket.setExchangeType(entrustView.getExchangeType());
                // 证券代码
                entrustPricePacket.setStockCode(stock.getCode());
                // 购买价格
                entrustPricePacket.setEntrustPrice(stockAccount);
                // 委托属性
                entrustPricePacket.setEntrustProp(entrustProp);
                // 委托操作
                entrustPricePacket.setEntrustBs("1");
                // The reply goes to the parent's dataHandler.
                RequestSender.sendTradePacket(entrustPricePacket, dataHandler);
            } else {
                showToast("股东代码不存在!");
            }
        }
    }

    @Override
    protected String getEntrustNo(INetworkEvent event) {
        // The number comes from the order's answer.
        return new ThirdMarketEntrustPacket(event.getMessageBody()).getEntrustNo();
    }

    @Override
    protected void sendEntrustRequest() {
        // Refreshes through sendEntrustQuery, unlike the fixed-price screens, which use
        // queryHoldings.
        RequestSender.sendEntrustQuery(dataHandler, null, false);
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.trade_special_prop_entrust_activity);
        // The parent's create step runs before entrustFunctionId is assigned.
        super.onWellebexCreate(savedInstanceState);
        // Set after super.onWellebexCreate, unlike the fixed-price screens. No title or quote
        // function id is set here.
        entrustFunctionId = 332;
        ((TradeSpecialPropEntrustView) entrustView).setEntrustProp("a");
    }

    @Override
    protected void submitOrder() {
        // checkInput is called only while the trade button is enabled, and the order goes out only
        // when both hold.
        if (tradeButton.isEnabled() && checkInput()) {
            ThirdMarketEntrustPacket px = new ThirdMarketEntrustPacket();
            // 市场类型
            px.setExchangeType(entrustView.getExchangeType());
            // 证券代码
            px.setStockCode(entrustView.getStockCode());
            // 委托数量
            px.setEntrustAmount(entrustView.getAmount());
            // 委托价格
            px.setEntrustPrice(entrustView.getPrice());
            // 委托操作
            px.setEntrustBs("1");
            // Property "a" matches what onWellebexCreate put into the view. No market flag is set
            // on this packet.
            px.setEntrustProp("a");
            // The account comes from the view, as in the buyable-amount query.
            px.setStockAccount(entrustView.getStockAccount());
            submitPacket(px);
        }
    }

}
