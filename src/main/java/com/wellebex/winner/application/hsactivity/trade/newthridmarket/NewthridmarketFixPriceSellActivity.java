package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Bundle;
import android.widget.Button;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeSpecialPropEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.SpecialPropListener;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.network.RequestSender;

public class NewthridmarketFixPriceSellActivity extends SellEntrustActivity {
    /**
     * Static and public, so one value is shared by all instances and can be changed from outside.
     * onWellebexCreate and doSubmit both read it.
     */
    public static String entrustProp = "b";
    private Button resetButton;

    @Override
    protected void onQueryResult(EntrustResult entrustResult) {
        super.onQueryResult(entrustResult);
        // Every query result is followed by submitPrice with a null argument.
        submitPrice((String) null);
    }

    @Override
    protected boolean handleNetworkEvent(INetworkEvent event) {
        // Returns false whether or not the superclass handled the event.
        if (!super.handleNetworkEvent(event)) {
            return false;
        }
        return false;
    }

    @Override
    protected String parseEntrustNo(INetworkEvent event) {
        return new ThirdMarketEntrustPacket().getEntrustNo();
    }

    /**
     * 不显示可卖数量
     * 
     * @param enableAmount
     */
    @Override
    protected void showEnableAmount(String enableAmount) {

    }

    @Override
    protected void refreshEntrustList() {
        RequestSender.requestEntrustList("", "", tradeHandler, true);
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.trade_special_prop_entrust_activity);
        entrustTitle = "定价卖出";
        entrustFunctionId = 332;
        quoteFunctionId = 393;
        super.onWellebexCreate(savedInstanceState);
        // The sell direction is applied only after the superclass has finished its own setup.
        setTradeDirection("2");

        ((TradeSpecialPropEntrustView) entrustView).setEntrustProp(entrustProp);
        specialPropView.setSpecialPropListener((SpecialPropListener) null);
        optionView.init();
        resetButton = (Button) findViewById(R.id.reset);
        resetButton.setOnClickListener(new FixPriceSellResetListener(this));
    }

    @Override
    protected void doSubmit() {
        // checkInput runs only when canEntrust is true. The order is sent only when both hold.
        if (canEntrust && checkInput()) {
            ThirdMarketEntrustPacket px = new ThirdMarketEntrustPacket();
            px.setExchangeType(entrustView.getExchangeType());
            // 证券代码
            px.setStockCode(entrustView.getStockCode());
            // 委托数量
            px.setEntrustAmount(entrustView.getAmount());
            // 委托价格
            px.setEntrustPrice(entrustView.getPrice());
            // 委托操作
            px.setEntrustBs("2");
            px.setEntrustProp(entrustProp);
            px.setStockAccount(entrustView.getStockAccount());
            px.setMarketFlag("1");
            sendEntrust(px);
        }
    }
}
