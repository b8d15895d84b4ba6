/*
 * Runs a carbon-product buy entrust screen. It sends fund, buyable-amount, quote, today's-order
 * and order requests, then routes each reply by function id in handleNetworkEvent. Replies for ids
 * 405, 608 and 602 are handled here only while logged in. Everything else, including the quote
 * reply 1039 and those three ids when logged out, ends in the base handler. The stock account is
 * read once in onWellebexCreate and then used by both submitEntrust and submitOrder.
 * prepareEntrust sets up a one-shot message, and the next 1039 reply shows that message in place
 * of its normal quote handling.
 */
package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.os.Bundle;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.other.carbon.CarbonDJBuyerBuyEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.other.carbon.CarbonDJQueryCanBuyPacket;
import com.wellebex.armo.sdk.common.busi.trade.other.carbon.CarbonDJQueryTodayGoodEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.other.carbon.CarbonQueryFundPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustActivity;
import com.wellebex.winner.data.trade.TradeConstants;
import com.wellebex.winner.network.ComboPacketSender;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.AccountUtils;
import com.wellebex.winner.util.CommonUtils;

public class CarbonDJBuyerBuyEntrustActivity  extends BuyEntrustActivity {

    /**
     * Assigned only in onWellebexCreate from the current trade session. When it is null or empty,
     * checkAccount shows a toast.
     */
    private String stockAccount;

    /**
     * Set with pendingMessage by prepareEntrust. Both are reset together by the next 1039 reply.
     */
    private boolean refreshPending;

    private String pendingMessage = "";

    @Override
    protected boolean handleNetworkEvent(INetworkEvent event) {

        // Each of the first three branches handles its packet and falls to the final return true,
        // so the base handler never receives these replies.
        if (405 == event.getFunctionId() && AccountUtils.isLoggedIn()) {
            CarbonQueryFundPacket fundPkt = new CarbonQueryFundPacket(event.getMessageBody());
            handleFundResult(fundPkt);

        } else if (608 == event.getFunctionId() && AccountUtils.isLoggedIn()) {
            CarbonDJQueryCanBuyPacket pkt = new CarbonDJQueryCanBuyPacket(event.getMessageBody());
            handleCanBuyResult(pkt);

        } else if (602 == event.getFunctionId() && AccountUtils.isLoggedIn()) {
            // The trade button is enabled before the reply is parsed, so it is usable whether the
            // entrust failed or succeeded.
            tradeButton.setEnabled(true);
            handleEntrustResult(event);

        } else {
            if (1039 == event.getFunctionId()) {
                // While a message is pending, this reply only shows it and returns false without
                // calling super. The max price from this reply is therefore not shown.
                if (refreshPending) {
                    String msg = pendingMessage;
                    dataHandler.post(new ShowMessageTask(this, msg));
                    pendingMessage = "";
                    refreshPending = false;
                    return false;
                }

                ((CarbonTradeBuySellView) entrustView).getAccountInput().setDropDownHeight(0);
                QuoteFieldsPacket pkt = new QuoteFieldsPacket(event.getMessageBody());
                // The max price is posted only when the reply has a data object and setAnsCodeInfo
                // accepts the current stock's code info.
                if (pkt != null && pkt.getAnsDataObj() != null && pkt.setAnsCodeInfo(stock.getCodeInfo())) {
                    float maxPrice = pkt.getCarbonMaxPrice();
                    // The value goes to the view through a task posted on dataHandler, not by
                    // setting it from this callback.
                    dataHandler.post(new ShowMaxPriceTask(this, maxPrice));
                }
            }
            // A 1039 reply with no pending message, and every event not matched above, reaches the
            // base handler, and its result is returned.
            return super.handleNetworkEvent(event);
        }
        return true;
    }

    private void handleFundResult(CarbonQueryFundPacket fundPkt) {
        // An empty or "0" error number counts as success. handleCanBuyResult uses the negation of
        // the same test, so both treat the same replies as successful.
        if (CommonUtils.isEmpty(RequestSender.getErrorNo(fundPkt))
                || "0".equals(RequestSender.getErrorNo(fundPkt))) {
            // 可用资金
            ((CarbonTradeBuySellView) entrustView).setEnableMoney(fundPkt.getEnableBalance());

        } else if (!CommonUtils.isEmpty(fundPkt.getErrorInfo())) {
            // On failure a toast appears only when error text is present; otherwise the reply is
            // dropped silently.
            showToast(fundPkt.getErrorInfo());
        }
    }

    private void handleCanBuyResult(CarbonDJQueryCanBuyPacket pkt) {
        if (!CommonUtils.isEmpty(RequestSender.getErrorNo(pkt))
                && !"0".equals(RequestSender.getErrorNo(pkt))) {
            if (!CommonUtils.isEmpty(pkt.getErrorInfo())) {
                showToast(pkt.getErrorInfo());
            }
        } else {
            // 可买数量
            ((CarbonTradeBuySellView) entrustView).setEnableAmount(pkt.getEnableAmount());
        }
    }

    public void checkAccount() {
        if (stockAccount == null || stockAccount.length() <= 0) {
            showToast("交易账号不存在!");
        }
    }

    @Override
    protected void submitEntrust(String price) {
        if (stock != null) {
            checkAccount();

            String priceString = entrustView.getPrice();

            // The view's price wins when it is non-empty and not EMPTY_PRICE. Otherwise the
            // argument is kept only if it is non-empty and passes isDigits, and if it does not,
            // nothing is sent. For example, a view price of "15.2" replaces any argument.
            if (CommonUtils.isEmpty(priceString)
                    || TradeConstants.EMPTY_PRICE.equals(priceString)) {
                if (!CommonUtils.isEmpty(price) && CommonUtils.isDigits(price)) {
                    TradeConstants.EMPTY_PRICE.toString();

                } else {
                    return;
                }
            } else {
                price = priceString;
            }

            // This sends a buyable-amount query, not the order. The 608 branch parses the same
            // packet type and passes it to handleCanBuyResult, and the order itself goes out from
            // submitOrder.
            CarbonDJQueryCanBuyPacket pkt = new CarbonDJQueryCanBuyPacket();
            pkt.setStockAccount(stockAccount);
            pkt.setStockCode(entrustView.getStockCode());
            pkt.setEntrustPrice(price);
            // Subsystem 118 is set on every trade request in this class; the quote request in
            // requestQuotes sets none.
            pkt.setSubSystemNo(118);
            RequestSender.sendCombined(pkt, dataHandler);
        }
    }


    @Override
    protected void handleEntrustResult(INetworkEvent event) {
        // The progress dialog is dismissed first, so the result dialog below appears for both
        // outcomes.
        dismissProgressDialog();
        CarbonDJBuyerBuyEntrustPacket pkt = new CarbonDJBuyerBuyEntrustPacket(event.getMessageBody());
        String msg = "";
        if (!CommonUtils.isEmpty(RequestSender.getErrorNo(pkt))
                && !"0".equals(RequestSender.getErrorNo(pkt))) {
            // A failed reply shows its own error text, or a fixed failure message when that text
            // is empty.
            msg = !CommonUtils.isEmpty(pkt.getErrorInfo()) ? pkt.getErrorInfo() : "委托失败！";
        } else {
            // Inputs are cleared only on success, and the list shows the new order. A failed
            // entrust keeps them for another try.
            entrustView.clear();
            // Re-sends the today's-order query, so the list is refreshed after a successful order.
            sendEntrustRequest();
            msg = "委托提交成功！";
            // The entrust number is appended only when the reply carries a non-empty "entrust_no".
            String item = pkt.getInfoByParam("entrust_no");
            if (!CommonUtils.isEmpty(item)) {
                msg = "委托提交成功！ 委托号：" + item;
            }
        }
        CommonUtils.showDialog(CarbonDJBuyerBuyEntrustActivity.this, msg,
                new ResultDialogListener(this));
    }

    /**
     * 关闭五档盘口
     */
    private void hideFivePriceView() {
        findViewById(R.id.fiveprice_view).setVisibility(View.GONE);
    }

    @Override
    public void onWellebexCreate(Bundle bundle) {

        // The layout is set before super.onWellebexCreate, so the base setup runs against this
        // content view.
        setContentView(R.layout.trade_carbon_buystock_activity);
        super.onWellebexCreate(bundle);

        ((CarbonTradeBuySellView) entrustView).setCodeLabel("产品代码");
        ((CarbonTradeBuySellView) entrustView).setNameLabel("产品名称");
        ((CarbonTradeBuySellView) entrustView).setPriceLabel("委托价格");
        ((CarbonTradeBuySellView) entrustView).setAmountText("委托数量");
        ((CarbonTradeBuySellView) entrustView).setEnableAmountLabel("可买数量");
        ((CarbonTradeBuySellView) entrustView).setEnableLabel("可用资金");

        ((CarbonTradeBuySellView) entrustView).hideCarbonType();

        // stockAccount is read after base setup; it is assigned nowhere else in this class.
        setEntrustType(0, "委托");

        stockAccount = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getStockAccount();

        hideFivePriceView();
    }

    @Override
    protected void requestQuotes() {

        // With no product selected, no quote request is sent.
        if (stock == null) {
            return;
        }

        QuoteFieldsPacket pkt = new QuoteFieldsPacket();
        pkt.addCodeInfo(stock.getCodeInfo());
        pkt.addField((byte) -11); // 最高限价

        ComboPacketSender.sendQuoteRequest(pkt, dataHandler);

    }

    @Override
    protected void sendEntrustRequest() {
        // queryFunctionId is set to 611 on every call, before the today's-order query is sent.
        queryFunctionId = 611;
        CarbonDJQueryTodayGoodEntrustPacket pkt = new CarbonDJQueryTodayGoodEntrustPacket();
        pkt.setSubSystemNo(118);
        RequestSender.sendPacket(pkt, dataHandler, true);
    }

    @Override
    protected void onPriceChanged(String price) {
        // After base handling, every price change also triggers a fund query.
        super.onPriceChanged(price);
        // 可用资金
        queryFund(price);
    }

    @Override
    protected String getPriceWarning(String price) {
        String msg = "";

        // The warning applies only when limitInfo exists and both limits are non-zero; a zero
        // limit turns the check off. With limits 10.0 and 8.0, "10.5" gives the upper warning,
        // "7.9" the lower one, and "9" an empty string.
        if (limitInfo != null && limitInfo.getUpperLimit() != 0 && limitInfo.getLowerLimit() != 0) {
            // Float.valueOf throws NumberFormatException for non-numeric text, and it is not
            // caught here.
            float userPrice = Float.valueOf(price);

            if (userPrice > limitInfo.getUpperLimit()) {
                msg = "委托价格高于涨停价，交易可能不会成功";
            } else if (userPrice < limitInfo.getLowerLimit()) {
                msg = "委托价格低于跌停价，交易可能不会成功";
            }
        }
        return msg;
    }

    protected void queryFund(String price) {
        // Requests funds with money type "0". The reply is parsed and shown by the 405 branch
        // through handleFundResult.
        CarbonQueryFundPacket pkt = new CarbonQueryFundPacket();
        pkt.setMoneyType("0");
        pkt.setSubSystemNo(118);
        RequestSender.sendPacket(pkt, dataHandler);
    }

    protected void prepareEntrust(String stockCode, String stockName,
                                  String message) {
        // Only the message is kept; stockCode and stockName are not stored.
        refreshPending = true;
        pendingMessage = message;

    }

    protected void prepareEntrustDetail(String entrustNoResult,
                                        String entrustNo, String entrustBs, String entrustAmount,
                                        String entrustPrice) {
    }

    @Override
    protected void submitOrder() {
        // The packet is built only when checkInput passes. Price and amount are taken from the
        // view as entered.
        if (checkInput()) {
            CarbonDJBuyerBuyEntrustPacket pkt = new CarbonDJBuyerBuyEntrustPacket();

            pkt.setStockAccount(stockAccount);
            pkt.setStockCode(entrustView.getStockCode());
            pkt.setEntrustAmount(entrustView.getAmount());
            pkt.setEntrustPrice(entrustView.getPrice());

            pkt.setSubSystemNo(118);
            submitPacket(pkt);
        }
    }

}
