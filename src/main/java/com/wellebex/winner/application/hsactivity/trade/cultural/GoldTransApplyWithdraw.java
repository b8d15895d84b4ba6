/*
 * Lets the user cancel gold transfer requests from a table page. onCreatePacket builds the list
 * query for type "02" transfers, with start and end both set to today. onSubmit(position) reads
 * serial_no and init_date from that table row and sends a cancel request. Its reply, function
 * 28369, which getWithdrawFunctionId also returns, is reported as a toast in handleOtherEvent.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural;

import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.cultural.CulturalGoldTransQuery;
import com.wellebex.armo.sdk.common.busi.trade.cultural.CulturalGoldTransWithdraw;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.listener.TradeOperationHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeService;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionAdapter;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.util.Calendar;

public class GoldTransApplyWithdraw extends AbstractTradeService implements TradeOperationHandler
{
    public GoldTransApplyWithdraw(AbstractTradePage abstracttradepage)
    {
        super(abstracttradepage);
    }
    
    @Override
    public String getWithdrawConfirmMsg()
    {
        return null;
    }
    
    @Override
    public int getWithdrawFunctionId()
    {
        // The table page uses this id to recognise the cancel reply, the same id handleOtherEvent
        // checks.
        return 28369;
    }
    
    @Override
    public void handleOtherEvent(INetworkEvent data)
    {
        if (28369 == data.getFunctionId())
        {
            String msg;
            TradePacket tradepacket = new TradePacket(data.getMessageBody());
            
            // An empty or "0" error number is success. Otherwise the server's error text is shown,
            // or a fixed failure text when that is empty.
            if (CommonUtils.isTextEmpty(tradepacket.getErrorNum())
                    || tradepacket.getErrorNum().equals("0"))
            {
                msg = "撤单委托成功！";
            }
            else
            {
                
                msg = tradepacket.getErrorInfo();
                if (TextUtils.isEmpty(msg))
                {
                    msg = "撤单失败.";
                }
            }
            CommonUtils.showToast(getContext(), msg);
        }
    }
    
    @Override
    public OptionAdapter onCreateOptionAdapter()
    {
        return null;
    }
    
    @Override
    public TablePacket onCreatePacket()
    {
        CulturalGoldTransQuery quer = new CulturalGoldTransQuery();
        quer.setTransType("02");
        // Start and end are the same formatted date, so the list holds only today's requests of
        // type "02".
        String s = CommonUtils.formatDate(Calendar.getInstance());
        quer.setStartDate(s);
        quer.setEndDate(s);
        return quer;
    }
    
    @Override
    public void onSubmit(int position)
    {
        // The row at position comes from the table page's query. Its serial number and build date
        // together name the request to cancel.
        TradeQuery tradequery = ((WinnerTradeTablePage) getPage()).getRowQuery(position);
        String sNo = tradequery.getInfoByParam("serial_no");
        String buildDate = tradequery.getInfoByParam("init_date");
        
        // 撤单委托
        CulturalGoldTransWithdraw withdraw = new CulturalGoldTransWithdraw();
        withdraw.setSerialNoT(sNo);
        withdraw.setBuildDate(buildDate);
        
        RequestSender.requestCulturalGoldWithdraw(withdraw, getHandler());
    }
}
