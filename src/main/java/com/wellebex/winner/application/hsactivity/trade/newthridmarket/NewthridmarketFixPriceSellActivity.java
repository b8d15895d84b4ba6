/*
 * Fixed-price sell screen on SellEntrustActivity. The parent gets the layout and entrust function
 * id 332 before its own create step; afterwards this class sets the title, refreshes with "2" and
 * pushes the shared entrustProp into the special-property view. submitOrder builds a third-market
 * order with direction "2" from the view's fields, getEntrustNo reads the number from the reply,
 * each trade result is followed by submitEntrust with null, and refreshes use the holdings query.
 */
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
    protected void onTradeResult(EntrustResult entrustResult) {
        super.onTradeResult(entrustResult);
        // Every order's answer is followed by submitEntrust with a null argument.
        submitEntrust((String) null);
    }

    @Override
    protected boolean handleNetworkEvent(INetworkEvent event) {
        // Returns false whether or not the parent handled the event; the parent call still runs.
        if (!super.handleNetworkEvent(event)) {
            return false;
        }
        return false;
    }

    @Override
    protected String getEntrustNo(INetworkEvent event) {
        return new ThirdMarketEntrustPacket(event.getMessageBody()).getEntrustNo();
    }

    /**
     * 不显示可卖数量
     * 
     * @param enableAmount
     */
    protected void showEnableAmount(String enableAmount) {

    }

    @Override
    protected void sendEntrustRequest() {
        RequestSender.queryHoldings(dataHandler, "", "");
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        // Set ahead of the parent's create step, while the title is set after it; entrustView and
        // holdingsListView are used only once that step returns.
        setContentView(R.layout.trade_special_prop_entrust_activity);
        entrustFunctionId = 332;
        super.onWellebexCreate(savedInstanceState);
        entrustTitle = "定价卖出";
        // "2" matches the direction that submitOrder puts into the order packet.
        refreshView("2");

        ((TradeSpecialPropEntrustView) entrustView).setEntrustProp(entrustProp);
        ((TradeSpecialPropEntrustView) entrustView).setSpecialPropListener((SpecialPropListener) null);
        holdingsListView.init();
        resetButton = (Button) findViewById(R.id.reset);
        // The reset button gets its own listener, while orders go through submitOrder.
        resetButton.setOnClickListener(new FixPriceSellResetListener(this));
    }

    @Override
    protected void submitOrder() {
        // checkInput runs only when the trade button is enabled. The order is sent only when both
        // hold.
        if (tradeButton.isEnabled() && checkInput()) {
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
            // Market flag "1" is set as on the fixed-price buy packet, and the property above is
            // the static value shared by all instances.
            px.setMarketFlag("1");
            submitPacket(px);
        }
    }
}
