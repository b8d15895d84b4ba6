/*
 * Shows cash-product holdings and earnings for query 7411, sent once on creation with ofund_type
 * "m" and request_num "10". Unlike EarningRate, it uses plain sendTradeQuery, and the reply is
 * directed to the inherited queryHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

/**
 * <pre>
 * 类说明：产品持仓和收益 查询
 * 现金产品持仓和收益信息查询（7411）
 * </pre>
 * 
 */
public class ProductPositionAndBenefitInfoActivity extends TradeListActivity<SixInfoViewIncome> {

    /**
     * Builds the request from the generic TradeQuery with 103 and 7411 instead of a dedicated
     * packet class, then sends it with the flag true, as CashQueryActivity's requestData does.
     */
    private void queryPositionAndBenefit(){
        showProgressDialog();
        TradeQuery packet = new TradeQuery(103, 7411);
        packet.setInfoByParam("ofund_type", "m");
        packet.setInfoByParam("request_num", "10");
        
        com.wellebex.winner.network.RequestSender.sendTradeQuery(packet, queryHandler, true);
    }
    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.trade_list_six_info_activity);
        super.onWellebexCreate(savedInstanceState);
        // Set after super.onWellebexCreate, but before the query is sent.
        queryFunctionId = 7411;
        queryPositionAndBenefit();
    }
}
