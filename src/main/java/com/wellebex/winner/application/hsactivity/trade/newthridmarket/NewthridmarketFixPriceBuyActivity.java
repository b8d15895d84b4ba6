package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Bundle;
import android.widget.Button;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeSpecialPropEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.SpecialPropListener;
import com.wellebex.winner.network.RequestSender;

/**
 * 定价买入
 */
public class NewthridmarketFixPriceBuyActivity extends BuyEntrustActivity {

    private Button resetButton;
    /**
     * Value "b". onWellebexCreate pushes it into the entrust view and doSubmit puts it into the
     * order packet.
     */
    protected String entrustProp = "b";// 委托属性

    @Override
    protected boolean handleNetworkEvent(INetworkEvent event) {
        // Returns false whether or not the superclass handled the event.
        if (!super.handleNetworkEvent(event)) {
            return false;
        }
        return false;
    }

    @Override
    protected void submitEntrust(String stockAccount) {
        // The parameter goes into the packet as the entrust price, while the account comes from
        // the view. A null or empty parameter sends nothing.
        if (!(stockAccount == null || stockAccount.length() == 0)) {
            String stockCode1 = entrustView.getStockAccount();
            if (null != stockCode1 && stockCode1.length() > 0) {
                String entrustProp = entrustView.getEntrustProp();
                // 按价格查询可买数量
                EntrustPricePacket entrustPricePacket = new EntrustPricePacket();
                entrustPricePacket.setStockAccount(stockCode1);
                entrustPricePacket.setExchangeType(entrustView.getExchangeType());
                // 证券代码
                entrustPricePacket.setStockCode(stock.getCode());
                // 购买价格
                entrustPricePacket.setEntrustPrice(stockAccount);
                // 委托属性
                entrustPricePacket.setEntrustProp(entrustProp);
                // 委托操作
                entrustPricePacket.setEntrustBs("1");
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
        RequestSender.queryHoldings(dataHandler, "", "");
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        // Layout and function id are set before the super call, the title after it (the super
        // call sets its own). entrustView and holdingsListView are used only after it returns.
        setContentView(R.layout.trade_special_prop_entrust_activity);
        entrustFunctionId = 332;
        super.onWellebexCreate(savedInstanceState);
        entrustTitle = "定价买入";
        ((TradeSpecialPropEntrustView) entrustView).setEntrustProp(entrustProp);
        ((TradeSpecialPropEntrustView) entrustView).setSpecialPropListener((SpecialPropListener) null);
        holdingsListView.init();
        resetButton = (Button) findViewById(R.id.reset);
        resetButton.setOnClickListener(new FixPriceBuyResetListener(this));
    }

    @Override
    protected void submitOrder() {
        // checkInput runs only when the trade button is enabled. The order is sent only when both
        // hold.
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
            // 委托属性
            px.setEntrustProp(entrustProp);
            // 股东账号
            px.setStockAccount(entrustView.getStockAccount());
            // Market flag "1", as in the base screen's order packet.
            px.setMarketFlag("1");
            submitPacket(px);
        }
    }
}
