/*
 * Runs the redemption form for one OTC securities product. A code query sends two requests on the
 * shared handler, a product lookup and a holding-lot query. handleEvent sorts the replies by
 * function id and writes the name, end date, yield, prodta_no and available shares into the page.
 * onSubmit sends the code, prodta_no and amount back from the page fields. The reply to the
 * redemption request shows the serial number and then calls onSubmitEx on the page.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuLotQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuRedeem;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.listener.EntrustActionListener;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

public class SecuritiesRedeem extends EntrustBusiness implements EntrustActionListener
{
	public SecuritiesRedeem(WinnerTradeEntrustPage page)
	{
		super(page);
	}

	@Override
	public boolean checkEtcContract()
	{
		// Returns false in every case; ServiceEntrust is the variant in this package that returns
		// true.
		return false;
	}

	@Override
	public String getEntrustConfirmMsg()
	{
		// The confirmation lists these five fields in this order; amount here is the field
		// relabelled as the redeem amount in onCreateEntrustMain.
		return getEntrustPage().getEntrustConfirmMsg(
				new EntrustField[]
				{ EntrustField.code, EntrustField.name, EntrustField.date, EntrustField.yield, EntrustField.amount });
	}

	@Override
	public String getListParam()
	{
		return "prod_code";
	}

	@Override
	public void handleEvent(INetworkEvent event)
	{
		if (event.getFunctionId() == 10400)
		{
			FinanceSecuCodeQuery packet = new FinanceSecuCodeQuery(event.getMessageBody());
			// Only an exact one-row reply fills the fields; zero or several matches leave whatever
			// the page already showed.
			if (packet.getRowCount() == 1)
			{
				getEntrustPage().setValue(EntrustField.name, packet.getProdName());
				getEntrustPage().setValue(EntrustField.date, packet.getProdEndDate());
				getEntrustPage().setValue(EntrustField.yield, packet.getProdpreRatio());
				// prodta_no is stored even though it is not displayed, because onSubmit reads it
				// back to build the redemption request.
				getEntrustPage().setValue(EntrustField.prodta_no, packet.getProdtaNo());
			}
		}
		else if (10451 == event.getFunctionId())
		{
			FinanceSecuLotQuery packet = new FinanceSecuLotQuery(event.getMessageBody());
			String ekeAmount = packet.getEnableAmount();
			// A null or empty enable amount is shown as "0", so the available-shares field never
			// stays blank after a reply.
			if (TextUtils.isEmpty(ekeAmount))
			{
				ekeAmount = "0";
			}
			getEntrustPage().setValue(EntrustField.available_shares, ekeAmount);
		}
		else if (10413 == event.getFunctionId())
		{
			FinanceSecuRedeem packet = new FinanceSecuRedeem(event.getMessageBody());
			// The toast carries the serial number from the reply, and only after it does the page
			// run its post-submit step.
			CommonUtils.showToast(getContext(), "委托成功，委托号：" + packet.getSerialNo());
			getEntrustPage().onSubmitEx();
		}
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain()
	{
		// Reuses the fund OTC layout, relabelling the available and amount fields so they read as
		// shares held and amount to redeem.
		FundOTCEntrustView view = new FundOTCEntrustView(getContext());
		view.setLabelText(EntrustField.available_shares, R.string.available_share);
		view.setLabelText(EntrustField.amount, R.string.redeem_amount);
		return view;
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action)
	{
		switch (action)
		{
		case QUERY_CODE:
			String code = getEntrustPage().getValue(EntrustField.code);
			// Null codes and codes under six characters send nothing: "12345" is ignored, while
			// "123456" sends both the code and lot queries.
			if (code != null && code.length() >= 6)
			{
				RequestSender.querySecuCode(code, getHandler(), false);
				RequestSender.querySecuLot(code, getHandler());
				// Cleared as soon as the queries go out, so a prodta_no from the previously
				// looked-up product is not kept for the new code.
				getEntrustPage().setValue(EntrustField.prodta_no, null);
			}
			break;
		}

	}

	@Override
	public TablePacket onListQuery()
	{
		// The list is built from the lot query, so it shows holdings that can be redeemed rather
		// than the product catalogue.
		return new FinanceSecuLotQuery();
	}

	@Override
	public void onSubmit()
	{
		// The argument order is code, prodta_no, amount; the reply arrives as function id 10413 in
		// handleEvent.
		RequestSender.redeemSecu(getEntrustPage().getValue(EntrustField.code),
				getEntrustPage().getValue(EntrustField.prodta_no),
				getEntrustPage().getValue(EntrustField.amount), getHandler());
	}

}
