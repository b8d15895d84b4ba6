/*
 * Loads money records once when the page is created and shows them as one tab per currency code.
 * initBusiness builds the business object, onWellebexCreate sends its packet and records the
 * function id, and handleEvent turns the matching reply into tabs, showing currency 0 at once.
 * Later calls to showMatchingMoney rescan the stored reply for the chosen code.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.business.TradeMoneyBusiness;
import com.wellebex.winner.application.struct.ActivityClassProvider;
import com.wellebex.winner.application.struct.ActivityStruct;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.TradeRowFormatter;

public class WinnerTradeMoneyPage extends AbstractTradeTabListActivity {
    /** 业务 */
    private TradeMoneyBusiness businessHandler;
    /**
     * Stays -1 until onWellebexCreate builds a packet, so no reply matches before a request has
     * been sent.
     */
    private int functionId = -1;
    /**
     * Last matching reply, shared by handleEvent and showMatchingMoney; it is null until that
     * reply arrives.
     */
    private TradeQuery query;

    /**
     * 显示与指定币种匹配的资金信息
     * 
     * @param tab
     *            币种
     */
    @Override
    protected void showMatchingMoney(Object tab) {
        if (tab != null) {
            // handleEvent calls this from inside its own walk over the rows, so the row it is on
            // is kept and restored after this walk.
            int row = query.getIndex();
            query.beforeFirst();
            while (query.nextRow()) {
                String moneyType = query.getInfoByParam("money_type");
                if ("".equals(moneyType) && query.getRowCount() == 1) {
                    // “币种”字段为空串，并且只有一条记录时，
                    // 币种强制设为0(人民币)。
                    moneyType = "0";
                }
                // Every row whose code matches is shown, so a code with several rows produces
                // several showContent calls.
                if (tab.equals(moneyType))
                    showContent(TradeRowFormatter.format(getApplicationContext(),
                            query));
            }
            query.setIndex(row);
        }
    }

    /**
     * 创建请求信息
     */
    protected TablePacket createPacket() {
        // Null when initBusiness could not build the business object, in which case
        // onWellebexCreate sends no request.
        if (businessHandler != null)
            return businessHandler.onCreatePacket();
        return null;
    }

    /**
     * 处理请求返回数据
     * 
     * @param event
     */
    @Override
    protected void handleEvent(INetworkEvent event) {
        // Replies with any other function id are dropped without further handling.
        if (event.getFunctionId() == functionId) {
            query = new TradeQuery(event.getMessageBody());
            query.beforeFirst();
            while (query.nextRow()) {
                String moneyType = query.getInfoByParam("money_type");
                if ("".equals(moneyType) && query.getRowCount() == 1) {
                    // “币种”字段为空串，并且只有一条记录时，
                    // 币种强制设为0(人民币)。
                    moneyType = "0";
                }
                // Each row adds a tab keyed and labelled by its currency code.
                addTab(moneyType, moneyType);
                if ("0".equals(moneyType))
                    // 默认显示人民币信息
                    showMatchingMoney(moneyType);
            }
            // Tabs are set up only after every row has been added.
            setupTabs();
        }
    }

    @Override
    protected void initBusiness() {
        // Builds the business object by reflection from the class named by the activity struct; it
        // must extend TradeMoneyBusiness and have a public constructor taking AbstractTradePage,
        // and any failure is printed and leaves businessHandler null.
        ActivityStruct struct = getActivityStruct();
        if (struct instanceof ActivityClassProvider) {
            Class<TradeMoneyBusiness> c1 = TradeMoneyBusiness.class;
            Class c2 = ((ActivityClassProvider)struct).getBusinessClass();
            if (c1.isAssignableFrom(c2)) {
                try {
                    businessHandler = (TradeMoneyBusiness) c2
                            .getConstructor(AbstractTradePage.class).newInstance(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onWellebexCreate(Bundle bundle) {
        super.onWellebexCreate(bundle);
        TablePacket packet = createPacket();
        if (packet != null) {
            // Recorded before sending so handleEvent can match the reply.
            functionId = packet.getFunctionId();
            RequestSender.send(packet, mHandler, true);
        }
    }

}
