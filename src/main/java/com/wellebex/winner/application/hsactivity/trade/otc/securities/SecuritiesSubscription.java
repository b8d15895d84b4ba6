/*
 * Runs the subscription form for one OTC securities product. A code query looks up the product and
 * fills its name, end date, yield and prodta_no from the reply. A funds query reads the bank
 * capital balance into available funds. onSubmit sends the code, prodta_no and amount from the
 * page. The reply to the subscription request is shown as a toast and then ends in onSubmitEx.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubscription;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.listener.EntrustActionListener;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

public class SecuritiesSubscription extends EntrustBusiness implements EntrustActionListener
{
	public SecuritiesSubscription(WinnerTradeEntrustPage page)
	{
		super(page);
	}

	@Override
	public boolean checkEtcContract()
	{
		// Returns false in every case, like SecuritiesRedeem.
		return false;
	}
	@Override
	public String getEntrustConfirmMsg()
	{
		// Uses the same five confirmation fields as the redemption form; amount here is the amount
		// to subscribe.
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
			// Fields are filled only when the lookup matches exactly one row; other row counts
			// leave the form unchanged.
			if (packet.getRowCount() == 1)
			{
				getEntrustPage().setValue(EntrustField.name, packet.getProdName());
				getEntrustPage().setValue(EntrustField.date, packet.getProdEndDate());
				getEntrustPage().setValue(EntrustField.yield, packet.getProdpreRatio());
				getEntrustPage().setValue(EntrustField.prodta_no, packet.getProdtaNo());
				getEntrustPage().setValue(EntrustField.prodta_no, packet.getProdtaNo());
			}
		}
		else if (event.getFunctionId() == 405)
		{
			BankCapitalQuery packet = new BankCapitalQuery(event.getMessageBody());
			// The unbraced if guards only the next statement: an empty balance reply leaves
			// available funds as they were.
			if (packet.getRowCount() > 0)
			getEntrustPage().setValue(EntrustField.available_funds,
					packet.getEnableBalance());
		}
		else if (10411 == event.getFunctionId())
		{
			FinanceSecuSubscription packet = new FinanceSecuSubscription(event.getMessageBody());
			// Shows the serial number from the reply before the page's post-submit handling runs.
			CommonUtils.showToast(getContext(), "委托成功，委托号：" + packet.getSerialNo());
			getEntrustPage().onSubmitEx();
		}
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain()
	{
		// Uses the fund OTC view with its default labels, unlike the redemption form, which
		// relabels them.
		return new FundOTCEntrustView(getContext());
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action)
	{
		switch (action)
		{
		case QUERY_CODE:
			String code = getEntrustPage().getValue(EntrustField.code);
			// Codes that are null or shorter than six characters send no lookup, so partial typing
			// triggers no request.
			if (code != null && code.length() >= 6)
			{
				RequestSender.querySecuCode(code, getHandler(), false);
				// Clears prodta_no while the new lookup is pending so the previous product's value
				// is dropped.
				getEntrustPage().setValue(EntrustField.prodta_no, null);
			}
			break;
		case QUERY_AVAILABLE_FUNDS:
			// The funds query is sent on the same handler, so its reply returns through
			// handleEvent as function id 405.
			RequestSender.queryBankCapital("0", getHandler());
			break;
		}

	}

	@Override
	public TablePacket onListQuery()
	{
		// The list is built from the product code query, the same packet type whose reply fills
		// the form.
		return new FinanceSecuCodeQuery();
	}

	@Override
	public void onSubmit()
	{
		// Sends code, prodta_no and amount in that order; prodta_no is only present once a one-row
		// lookup reply has arrived.
		RequestSender.subscribeSecu(getEntrustPage().getValue(EntrustField.code),
				getEntrustPage().getValue(EntrustField.prodta_no), getEntrustPage().getValue(EntrustField.amount),
				getHandler());
	}
}
