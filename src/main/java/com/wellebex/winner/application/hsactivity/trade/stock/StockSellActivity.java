package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.winner.application.hsactivity.trade.base.activity.SellEntrustActivity;

/**
 * 委托卖出 (1-21-4-2), the sell tab of StockTabActivity: the stock sell of SellEntrustActivity on
 * the ordinary order form; its enable amount is the sellable holding.
 */
public class StockSellActivity extends SellEntrustActivity {
}
