/*
 * Lists service purchase flow records and sends a withdraw request for a row the user picks.
 * onCreatePacket supplies the table query, onCreateOptionAdapter gives the rows a single withdraw
 * option, onSubmit turns the picked row into a request, and handleOtherEvent reacts to the reply.
 * The id 10012 returned by getWithdrawFunctionId is the same id matched when the reply arrives, so
 * the two must change together.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.service;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_service.ServicePRBuyFlowQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.listener.TradeOperationHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeService;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionAdapter;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

public class ServiceWithdraw extends AbstractTradeService implements
TradeOperationHandler {
    public ServiceWithdraw(AbstractTradePage tradePage) {
        super(tradePage);
    }

    @Override
    public String getWithdrawConfirmMsg() {
        return "确认撤销?";
    }

    @Override
    public int getWithdrawFunctionId() {
        return 10012;
    }

    @Override
    public void handleOtherEvent(INetworkEvent event) {
        switch (event.getFunctionId()) {
        // Replies with any other function id fall through with no message.
        case 10012:
            CommonUtils.showToast(getContext(), "撤销成功！");
            break;
        }
    }

    @Override
    public OptionAdapter onCreateOptionAdapter() {
        OptionAdapter adapter = new OptionAdapter(getContext());
        adapter.setOptionType(0);
        adapter.addOption("撤销");
        return adapter;
    }

    @Override
    public TablePacket onCreatePacket() {
        ServicePRBuyFlowQuery packet = new ServicePRBuyFlowQuery();
        packet.setActionIn("1");
        return packet;
    }

    @Override
    public void onSubmit(int index) {
        // The page must be a WinnerTradeTablePage or the cast throws ClassCastException; index
        // selects the row whose query fields feed the request.
        TradeQuery query = ((WinnerTradeTablePage) getPage()).getRowQuery(index);
        // Only prod_code and allot_no from that row are sent, and the reply is delivered to
        // getHandler.
        RequestSender.sendServiceWithdraw(query.getInfoByParam("prod_code"), query.getInfoByParam("allot_no"), getHandler());
    }
}
