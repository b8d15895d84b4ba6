/*
 * Drives an intention buy form. sendEntrustRequest asks for quotes across the trans types
 * "HB,HS,OB,OS", with the reply going to dataHandler. submitEntrust sends a can-buy query,
 * choosing the request type by account kind and runtime config. The protocol number field is
 * hidden, so submitOrder sends property "HB0" with no protocol number after checkInput alone.
 * handleEntrustResult shows success with the entrust number, or the error text, in a dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural.bargaining;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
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
 * Description: 意向买入报价页面
 * </p>
 */
public class IntentionBuyActivity extends BuyEntrustProtocolActivity {

    @Override
    protected boolean handleNetworkEvent(INetworkEvent message) {
        // Only forwards to the base class, so every reply is handled there.
        return super.handleNetworkEvent(message);
    }

    @Override
    protected void submitEntrust(String price) {
        if (stock != null) {
            final String accountCode = entrustView.getStockAccount();
            if (accountCode != null && accountCode.length() > 0) {
                String entrustProp = entrustView.getEntrustProp();
                // An empty or default property needs a non-empty numeric price, or the method
                // returns without a query or message. Any other property sends the fixed price "1"
                // whatever was typed.
                if (CommonUtils.isEmpty(entrustProp) || TradeConstants.DEFAULT_ENTRUST_PROP.equals(entrustProp)) {
                    if (CommonUtils.isEmpty(price)
                            || !CommonUtils.isValidNumber(price)) {
                        return;
                    }
                    entrustProp = TradeConstants.DEFAULT_ENTRUST_PROP.toString();
                } else {
                    price = "1";
                }
                // General accounts choose between the OTC can-buy request and EntrustPricePacket
                // by runtime config. Margin accounts use MarginEnabledAmountQuery. An account of
                // neither kind sends no query.
                if (AccountUtils.isGeneralTrade()) {
                    if (WinnerApplication.getInstance().getRuntimeConfig().useOtcCanBuyCount()) {
                        final OTCGainCanBuyCount canBuyRequest = new OTCGainCanBuyCount();
                        canBuyRequest.setStockAccount(accountCode);
                        canBuyRequest.setExchangeType(entrustView.getExchangeType());
                        canBuyRequest.setStockCode(stock.getCode());
                        canBuyRequest.setEntrustPrice(price);
                        // "HB0" matches the property that submitOrder uses. The other two branches
                        // send the entrustProp worked out above instead.
                        canBuyRequest.setEntrustProp("HB0");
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
        // The progress dialog is closed before the result dialog. An empty error number is treated
        // the same as "0".
        dismissProgressDialog();
        String tip = "";
        String errorNo;
        TradePacket response = new TradePacket(message.getMessageBody());
        errorNo = response.getErrorNum();
        // On success onTradeResult runs first, and the entrust number is added if present, for
        // example "委托提交成功！ 委托号：88". On failure the server error text is shown, or "委托失败！" when
        // that text is empty.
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
        CommonUtils.showMessageDialog(this, tip, new IntentionBuyClickListener(this));
    }

    @Override
    protected String getPriceWarning(String price) {
        // No warning is given when limits are missing or zero. The price must parse as a float:
        // with limits 8.5 and 10.5, "9" returns "" and "8" returns the below-limit text.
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
        // The quote request lists four trans types at once. The stock account is sent as the fund
        // account.
        queryFunctionId = 6177;
        final ThirdMarketQuoteQuery messgage = new ThirdMarketQuoteQuery();
        messgage.setExchangeType("9");
        messgage.setTransType("HB,HS,OB,OS");
        messgage.setFundAccount(entrustView.getStockAccount());
        RequestSender.sendRequest(messgage, dataHandler, true);
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.trade_protocol_buystock_activity);
        super.onWellebexCreate(savedInstanceState);
        entrustView.setEnableLabel("可买数量");
        entrustView.setCodeLabel("股份代码");//股票代码
        entrustView.setNameLabel("股份名称");
        entrustView.setPriceLabel("委托价格");
        entrustView.setAmountLabel("委托数量");
        entrustView.setEnableLabel("可买数量");
        // Hiding the protocol number before initLayout matches submitOrder, which neither checks
        // nor sends one.
        entrustView.hideProtocolNo();
        entrustView.initLayout();
    }

    @Override
    protected void submitOrder() {
        // Only checkInput guards the order. entrustFunctionId is set to 13019 before submitPacket,
        // and the amount and price are taken from entrustView.
        if (checkInput()) {
            entrustFunctionId = 13019;
            final OTCDealToEntrust tradePacket = new OTCDealToEntrust();
            tradePacket.setExchangeType(entrustView.getExchangeType());
            tradePacket.setStockCode(entrustView.getStockCode());
            tradePacket.setEntrustAmount(entrustView.getAmount());
            tradePacket.setEntrustPrice(entrustView.getPrice());
            tradePacket.setStockAccount(entrustView.getStockAccount());
            tradePacket.setEntrustProp("HB0");
            submitPacket(tradePacket);
        }
    }
}
