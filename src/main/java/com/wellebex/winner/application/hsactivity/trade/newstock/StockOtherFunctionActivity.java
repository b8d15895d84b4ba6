/*
 * Shows a list of trade functions taken from the function configuration and launches the one the
 * user taps. onWellebexCreate finishes at once when there is no current trade session. Otherwise
 * it attaches a TradeListAdapter and an item click listener, then loadMenuItems picks a menu group
 * from the "type" extra and the market type, removes a fixed set of ids and passes the rest to the
 * adapter. The removed ids include the buy, sell and withdraw functions that StockTabActivity
 * shows as its own tabs. openFunction builds the launch intent with buy/sell or purchase/redeem
 * flags. For two buy ids it may show a risk-assessment dialog instead of launching.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeTabListActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeListAdapter;
import com.wellebex.winner.application.navigation.ActivityLauncher;
import com.wellebex.winner.application.navigation.AppInfoManager;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.config.function.TradeItem;
import com.wellebex.winner.util.AccountUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他东西 页面
 */

public class StockOtherFunctionActivity extends AbstractTradeTabListActivity {

    /**
     * Created in onWellebexCreate before loadMenuItems runs, because setItems writes into it.
     */
    private TradeListAdapter tradeAdapter;
    /**
     * Built when the field is initialised and handed to the base list in onWellebexCreate.
     */
    private AdapterView.OnItemClickListener itemClickListener = new OtherFunctionItemClick(this);

    private void refreshItem(TradeItem item) {
        item.getTitle();
        if (AppInfoManager.getInstance().getFunctionMap().get(item.getId()) == null) {
        }
    }

    /**
     * Each recognised id adds only its own flag extra; any other id, or a null id, launches with
     * just the title extra.
     */
    protected void openFunction(String activityId, String title) {
        boolean isBuy = true;
        Intent intent = new Intent();
        intent.putExtra("title", title);
        if (activityId != null) {
            // 1-21-4-1 and 1-21-4-3 run the same risk check and both set trade_is_buy_key to true,
            // while 1-21-4-2 and 1-21-4-4 set it to false.
            if (activityId.equals("1-21-4-1")) {

                if (WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().isGeneral()) {
                    if (WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled("1-21-4-27")) {
                        // The check runs only for a general session with function 1-21-4-27
                        // enabled. When the assessment is not valid, the dialog replaces the
                        // launch and the return skips startFunction, so the dialog's buttons
                        // decide what happens next.
                        if (!AccountUtils.isRiskAssessmentValid()) {
                            String title2 = "风险测评过期";
                            String message = "您的风险承受能力评测已经过期，请重新评测！";
                            // A corp_valid_flag of "2" switches the wording from expired to never
                            // assessed.
                            if ("2".equals(AccountUtils.getRiskAssessmentInfo().get("corp_valid_flag"))) {
                                title2 = "风险测评提示";
                                message = "您尚未进行风险承受能力评测，请先进行评测！";
                            }
                            new AlertDialog.Builder(this)
                                    .setTitle(title2)
                                    .setMessage(
                                            message)
                                    .setNegativeButton("否",
                                            new OtherFunctionBuyClick(this))
                                    .setPositiveButton("是",
                                            new OtherFunctionTipClick(this)).show();
                            return;
                        }
                    }
                }
                intent.putExtra("trade_is_buy_key", true);
            } else if (activityId.equals("1-21-4-2")) {
                intent.putExtra("trade_is_buy_key", false);
            } else if (activityId.equals("1-21-4-3")) {

                if (WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().isGeneral()) {
                    if (WinnerApplication.getInstance().getFunctionConfig().isFunctionEnabled("1-21-4-27")) {
                        if (!AccountUtils.isRiskAssessmentValid()) {
                            String title2 = "风险测评过期";
                            String message = "您的风险承受能力评测已经过期，请重新评测！";
                            // In this branch the flag is read only when risk info exists; without
                            // it the expired wording stays.
                            if (AccountUtils.hasRiskAssessmentInfo()) {
                                if ("2".equals(AccountUtils.getRiskAssessmentInfo().get("corp_valid_flag"))) {
                                    title2 = "风险测评提示";
                                    message = "您尚未进行风险承受能力评测，请先进行评测！";
                                }
                            }
                            new AlertDialog.Builder(this)
                                    .setTitle(title2)
                                    .setMessage(
                                            message)
                                    .setNegativeButton("否",
                                            new OtherFunctionBuyListener(this))
                                    .setPositiveButton("是",
                                            new OtherFunctionDialogClick(this)).show();
                            return;
                        }
                    }
                }

                intent.putExtra("trade_is_buy_key", true);
            } else if (activityId.equals("1-21-4-4")) {
                intent.putExtra("trade_is_buy_key", false);
            } else if (activityId.equals("1-21-4-17")) {
                // 1-21-4-17 and 1-21-4-18 pass PurchaseRedeemFlag (true and false) instead of
                // trade_is_buy_key.
                isBuy = true;
                intent.putExtra("PurchaseRedeemFlag", isBuy);
            } else if (activityId.equals("1-21-4-18")) {
                isBuy = false;
                intent.putExtra("PurchaseRedeemFlag", isBuy);
            }
        }

        // Reached for every id unless a risk dialog returned early; the function id picks the
        // target and the built intent carries the extras.
        ActivityLauncher.startFunction(StockOtherFunctionActivity.this, activityId,
                intent);
    }

    protected void setItems(ArrayList<TradeItem> items) {
        tradeAdapter.setData(items);
        tradeAdapter.notifyDataSetChanged();
    }

    /**
     * The "type" extra picks the menu group: "query", "query_hk", "hk_trade", or anything else for
     * trade plus other items. Without the extra (opened from the trade home's list) type is "null",
     * so the trade plus other items are listed.
     */
    protected void loadMenuItems() {

        initList();
        // String.valueOf turns a missing extra into the text "null", so the equals calls below
        // never run on a null reference.
        String type = String.valueOf(getIntent().getStringExtra("type"));
        ArrayList<TradeItem> list = null;

        // Both branches of this check make the same getFunctions calls, so the cultural exchange
        // setting gives the same list here.
        if (WinnerApplication.getInstance().getRuntimeConfig().isCulturalExchange()) {
            if (type.equals("query")) {
                // Arguments are the market type from getMarketType, the parent function id and the
                // group name in the configuration.
                list = getWinnerApplication().getFunctionConfig().getFunctions(getMarketType(), "1-21-4", "general_stock_query");
            } else if (type.equals("query_hk")) {
                list = getWinnerApplication().getFunctionConfig().getFunctions(getMarketType(), "1-21-39", "general_hugangtong_query");
            } else if (type.equals("hk_trade")) {
                list = getWinnerApplication().getFunctionConfig().getFunctions(getMarketType(), "1-21-39", "general_hugangtong_trade");
            } else {
                list = getWinnerApplication().getFunctionConfig().getFunctions(getMarketType(), "1-21-4", "general_stock_trade");
                // The other group is appended after the trade items; when it is null, only the
                // trade items are shown.
                ArrayList<TradeItem> list1 = getWinnerApplication().getFunctionConfig().getFunctions(getMarketType(), "1-21-4", "general_stock_other");
                if (list1 != null) {
                    list.addAll(list1);
                }
            }
        } else {
            if (type.equals("query")) {
                list = getWinnerApplication().getFunctionConfig().getFunctions(getMarketType(), "1-21-4", "general_stock_query");
            } else if (type.equals("query_hk")) {
                list = getWinnerApplication().getFunctionConfig().getFunctions(getMarketType(), "1-21-39", "general_hugangtong_query");
            } else if (type.equals("hk_trade")) {
                list = getWinnerApplication().getFunctionConfig().getFunctions(getMarketType(), "1-21-39", "general_hugangtong_trade");
            } else {
                list = getWinnerApplication().getFunctionConfig().getFunctions(getMarketType(), "1-21-4", "general_stock_trade");
                ArrayList<TradeItem> list1 = getWinnerApplication().getFunctionConfig().getFunctions(getMarketType(), "1-21-4", "general_stock_other");
                if (list1 != null) {
                    list.addAll(list1);
                }
            }
        }
        if (list != null) {
            int i = 0;
            // The index moves on only when an item is kept, because remove shifts the next item
            // into slot i. For example, [1-21-4-1, 1-21-4-2, X] removes at 0 twice and then keeps
            // X at 0.
            while (i < list.size()) {
                TradeItem tradeItem = list.get(i);
                String tempId = tradeItem.getId();
                if (tempId.equals("1-21-4-1")
                        || tempId.equals("1-21-4-2")
                        || tempId.equals("1-21-4-5")
                        || tempId.equals("1-21-39-1")
                        || tempId.equals("1-21-39-2")
                        || tempId.equals("1-21-39-3")
                        || tempId.equals("1-21-42")
                        || tempId.equals("1-21-43")) {
                    list.remove(i);
                } else {
                    // Only items that stay in the list are passed to refreshItem.
                    refreshItem(tradeItem);
                    i++;
                }
            }
        }

        // Called even when list is null, so the adapter receives whatever the configuration
        // returned after filtering.
        setItems(list);
    }
    protected final String getMarketType() {
        boolean isFutures = getWinnerApplication().getTradeSessionManager().getCurrentSession().isFutures();
        boolean isMargin = getWinnerApplication().getTradeSessionManager().getCurrentSession().isMargin();
        boolean isOption = getWinnerApplication().getTradeSessionManager().getCurrentSession().isOption();
        // Futures wins over margin, margin wins over option, and anything else is "general"; for
        // example, a session that is both margin and option yields "margin".
        return isFutures ? "futures" : isMargin ? "margin" : isOption ? "option" : "general";
    }

    @Override
    public CharSequence getCustomeTitle() {
        // The title comes from the function configuration, looked up by this activity's id.
        return WinnerApplication.getInstance().getFunctionConfig().getTitle(
                getActivityId());
    }

    @Override
    protected List<MenuItem> getMenuList() {

        // No extra menu entries are offered.
        return new ArrayList<MenuItem>();
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        // Without a session there is nothing to list, so the activity finishes before the base
        // class or the adapter is set up.
        if (getWinnerApplication().getTradeSessionManager().getCurrentSession() == null) {
            finish();
            return;
        }

        super.onWellebexCreate(savedInstanceState);
        tradeAdapter = new TradeListAdapter(this);
        setFunctionAdapter(tradeAdapter);
        setFunctionItemClickListener(itemClickListener);
        // Runs last, because it needs the adapter from setFunctionAdapter and the session used by
        // getMarketType.
        loadMenuItems();
    }


}
