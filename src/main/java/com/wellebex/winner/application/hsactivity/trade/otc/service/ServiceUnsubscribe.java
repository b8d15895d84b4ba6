/*
 * Lists held service products and lets the user unsubscribe from a selected row. The table is
 * filled from a hold query, and each row offers one option labelled for unsubscribing. Choosing it
 * sends the row's product code, original application number and prodta_no on the shared handler.
 * The reply uses function id 10011, which is also the withdraw function id, and a success toast is
 * shown when it arrives.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.service;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_service.ServicePRHoldQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.listener.TradeOperationHandler;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradeService;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionAdapter;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * 代销产品退订
 * 
 */
public class ServiceUnsubscribe extends AbstractTradeService implements TradeOperationHandler
{

	public ServiceUnsubscribe(AbstractTradePage page)
	{
		super(page);
	}

	@Override
	public String getWithdrawConfirmMsg()
	{
		return "确认退订?";
	}

	@Override
	public int getWithdrawFunctionId()
	{
		// Must stay equal to the id checked in handleOtherEvent, which is the reply id of the
		// unsubscribe request.
		return 10011;
	}

	@Override
	public void handleOtherEvent(INetworkEvent event)
	{
		if (10011 == event.getFunctionId())
		{
			CommonUtils.showToast(getContext(), "退订成功！");
		}
	}

	@Override
	public OptionAdapter onCreateOptionAdapter()
	{
		OptionAdapter adapter = new OptionAdapter(getContext());
		adapter.setOptionType(0);
		// A single option, so any choice on a row leads to onSubmit for that row.
		adapter.addOption("退订");
		return adapter;
	}

	@Override
	public TablePacket onCreatePacket()
	{
		return new ServicePRHoldQuery();
	}

	@Override
	public void onSubmit(int row)
	{
		// The page must be a WinnerTradeTablePage; any other page type fails this cast.
		TradeQuery query = ((WinnerTradeTablePage) getPage()).getRowQuery(row);
		// All three values come from the selected row's columns, so the row data must include
		// prod_code, original_appno and prodta_no.
		RequestSender.unsubscribeService(query.getInfoByParam("prod_code"),
				query.getInfoByParam("original_appno"),
				query.getInfoByParam("prodta_no"), getHandler());
	}

}
