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
    protected void submitPrice(String stockAccount) {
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
                entrustPricePacket.setStockCode(currentStock.getCode());
                // 购买价格
                entrustPricePacket.setEntrustPrice(stockAccount);
                // 委托属性
                entrustPricePacket.setEntrustProp(entrustProp);
                // 委托操作
                entrustPricePacket.setEntrustBs("1");
                RequestSender.sendTradePacket(entrustPricePacket, tradeHandler);
            } else {
                showToast("股东代码不存在!");
            }
        }
    }

    @Override
    protected String parseEntrustNo(INetworkEvent event) {
        // The event is not read. The number comes from a newly constructed packet.
        return new ThirdMarketEntrustPacket().getEntrustNo();
    }

    @Override
    protected void refreshEntrustList() {
        RequestSender.requestEntrustList("", "", tradeHandler, true);
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        // Layout, title and function ids are set before the super call. entrustView,
        // specialPropView and optionView are used only after it returns.
        setContentView(R.layout.trade_special_prop_entrust_activity);
        entrustTitle = "定价买入";
        entrustFunctionId = 332;
        quoteFunctionId = 393;
        super.onWellebexCreate(savedInstanceState);
        ((TradeSpecialPropEntrustView) entrustView).setEntrustProp(entrustProp);
        specialPropView.setSpecialPropListener((SpecialPropListener) null);
        optionView.init();
        resetButton = (Button) findViewById(R.id.reset);
        resetButton.setOnClickListener(new FixPriceBuyResetListener(this));
    }

    @Override
    protected void doSubmit() {
        // checkInput runs only when canEntrust is true. The order is sent only when both hold.
        if (canEntrust && checkInput()) {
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
            sendEntrust(px);
        }
    }
}
