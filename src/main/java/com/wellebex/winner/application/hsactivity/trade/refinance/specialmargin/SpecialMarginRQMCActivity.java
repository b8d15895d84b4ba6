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
import com.wellebex.winner.data.page.PageController;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 融券卖出
 */
public class SpecialMarginRQMCActivity extends SellEntrustActivity {

    TradeMarketEntrustView entrustView;

    @Override
    public CharSequence getCustomeTitle() {
        return "融券卖出";
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {

        // The content view is set before the base create runs. Every field below is set after it,
        // because entrustForm is only read once the base create has run.
        setContentView(R.layout.trade_stock_marketbuy_activity);
        super.onWellebexCreate(savedInstanceState);

        // Direction "2" matches the entrust_bs that submitEntrust sends, so change both together.
        setEntrustDirection("2");
        stockListFunctionId = 9019;
        stockListOnly = true;

        // The layout must supply a TradeMarketEntrustView, or this cast throws ClassCastException.
        entrustView = (TradeMarketEntrustView) entrustForm;
        entrustView.setMarketPriceEnabled(true);
        // The user cannot edit the entrust property here, so submitEntrust sends whatever the form
        // already holds.
        entrustView.setEntrustPropEditable(false);
        entrustView.setPriceTypeIndex(0);

        entrustFunctionId = 704;
        // This must run after entrustView is assigned, because the adapter is installed on it.
        setupDirectionSpinner();
    }

    @Override
    protected void requestStockList() {
        RefinanceConventionContractQuery query = new RefinanceConventionContractQuery();
        RequestSender.sendQuery(query, networkHandler, true);
    }

    @Override
    protected String getEntrustNo(INetworkEvent inetworkevent) {
        MarginEntrustPacket entrustPacket = new MarginEntrustPacket(inetworkevent
                .getMessageBody());
        return entrustPacket.getEntrustNo();
    }

    /**
     * An empty price clears the sellable amount and sends nothing. Otherwise the price is re-read
     * from entrustView rather than taken from the argument, and it is left out of the query when
     * it is not numeric.
     */
    @Override
    protected void querySellableAmount(String price) {
        // 触发获取可卖数量
        if (CommonUtils.isEmpty(price)) {
            entrustForm.setEnableAmount("");
        } else {
            MarginSloSellableQuery query = new MarginSloSellableQuery();
            query.setExchangeType(entrustForm.getExchangeType());
            query.setStockCode(entrustForm.getStockCode());
            query.setEntrustProp(entrustForm.getEntrustProp());

            query.setStockAccount(entrustForm.getStockAccount());

            if (CommonUtils.isNumber(entrustView.getEntrustPrice())) {
                query.setEntrustPrice(entrustView.getEntrustPrice());
            }

            query.setDebitSource("1");
            RequestSender.sendQuery(query, networkHandler);
        }
    }

    /**
     * A null reply leaves the field unchanged. A reply with no rows shows "0". Otherwise the first
     * row's amount is shown.
     */
    private void showSellableAmount(MarginSloSellableQuery query) {
        if (null != query) {
            if (query.getRowCount() <= 0) {
                entrustForm.setEnableAmount("0");
            } else {
                query.setIndex(0);
                entrustForm.setEnableAmount(query.getEnableAmount());
            }
        }
    }

    @Override
    protected boolean handleNetworkEvent(INetworkEvent event) {
        boolean handle = false;

        // Only the 703 reply is consumed here, and every other event returns false.
        if (703 == event.getFunctionId()) {// 可卖数量
            MarginSloSellableQuery query = new MarginSloSellableQuery(
                    event.getMessageBody());
            showSellableAmount(query);
            handle = true;
        }

        return handle;
    }

    @Override
    protected void submitEntrust() {
        if (checkInput()) {
            MarginEntrustPacket entrustPacket = new MarginEntrustPacket();
            entrustPacket.setStockAccount(entrustForm.getStockAccount());
            entrustPacket.setStockCode(entrustForm.getStockCode());
            entrustPacket.setExchangeType(entrustForm.getExchangeType());
            entrustPacket.setEntrustAmount(entrustForm.getEntrustAmount());
            entrustPacket.setEntrustType("7");
            entrustPacket.setEntrustBs("2");

            // Only a limit-price choice sends the typed price. Any other choice sends "1" as the
            // market-price marker.
            if (PageController.LIMIT_PRICE.equals(entrustView.getPriceType())) {
                entrustPacket.setEntrustPrice(entrustForm.getEntrustPrice());
            } else {
                entrustPacket.setEntrustPrice("1");// 市价
            }

            entrustPacket.setEntrustProp(entrustForm.getEntrustProp());
            entrustPacket.setDebitSource("1");
            sendEntrust(entrustPacket);
        }
    }

    /**
     * Only the limit-price option is offered, so the spinner holds a single entry at index 0,
     * which matches setPriceTypeIndex(0).
     */
    private void setupDirectionSpinner() {
        List<String> buyMarkets = new ArrayList<String>();
        buyMarkets.add(PageController.LIMIT_PRICE);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.trade_mktbuy_item, buyMarkets);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        entrustView.setPriceTypeAdapter(adapter);
    }
}
