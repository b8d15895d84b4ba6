package com.wellebex.winner.application.hsactivity.trade.base.helper;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;
import com.wellebex.winner.model.EntrustResult;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * A credit account's sale of collateral (302, sub-system 112). While the code is owed on a
 * lending contract, only the shares beyond the debt are free to sell: an amount past them takes
 * more than this entrust (hasMoreEntrust), the lent shares are to be returned first, and
 * submitEntrust opens that screen (openTradeActivity) instead of selling.
 */
public class MultiEntrustHelper {

	private final EntrustActivity activity;

	private TradeNormalEntrustView view;

	private String code;

	private String amount;

	/** The lent shares of the code still owed. */
	private long owed;

	/** The confirmation the next entrust carries (confirm_flag), null for none. */
	private String confirmResult;

	private Handler debitHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.obj instanceof INetworkEvent) {
				MarginSloDebitQuery debit = new MarginSloDebitQuery(((INetworkEvent) msg.obj).getMessageBody());
				owed = CommonUtils.parseInt(debit.getPaybackReturnAmount(), 0);
			}
		}
	};

	public MultiEntrustHelper(EntrustActivity activity) {
		this.activity = activity;
	}

	public void setConfirmResult(String confirmResult) {
		this.confirmResult = confirmResult;
	}

	public void setEntrustAmount(String amount) {
		this.amount = amount;
	}

	/** True when the amount to sell is more than the sellable shares beyond the lending debt. */
	public boolean hasMoreEntrust() {
		long sellable = view == null ? 0 : CommonUtils.parseInt(view.getEnableAmount(), 0);
		return owed > 0 && CommonUtils.parseInt(amount, 0) > sellable - owed;
	}

	/** Asks the sellable amount (300, credit: to the handler) and the lending debt of the code (722). */
	public void queryEnableAmount(Handler handler, TradeNormalEntrustView view, String code, String account,
			String exchangeType, String prop, String price) {
		this.view = view;
		this.code = code;
		owed = 0;
		TradeQuery query = new TradeQuery(112, 300);
		query.setInfoByParam("stock_code", code);
		query.setInfoByParam("stock_account", account);
		query.setInfoByParam("exchange_type", exchangeType);
		query.setInfoByParam("entrust_prop", prop);
		query.setInfoByParam("entrust_price", price);
		RequestSender.send(query, handler, false);
		MarginSloDebitQuery debit = new MarginSloDebitQuery();
		debit.setQueryType("0");
		debit.setStockCode(code);
		debit.setStockAccount(account);
		debit.setExchangeType(exchangeType);
		RequestSender.sendSloDebitQuery(debit, debitHandler);
	}

	/** Sells the amount at the price, or, past the shares free of the lending debt, opens the return. */
	public void submitEntrust(String exchangeType, String stockCode, String amount, String price, String stockAccount) {
		if (hasMoreEntrust() && openTradeActivity()) {
			activity.dismissProgressDialog();
			return;
		}
		MarginEntrustConfirmPacket packet = new MarginEntrustConfirmPacket();
		packet.setExchangeType(exchangeType);
		packet.setStockCode(stockCode);
		packet.setEntrustAmount(amount);
		packet.setEntrustPrice(price);
		packet.setEntrustBs("2");
		packet.setEntrustProp("0");
		packet.setStockAccount(stockAccount);
		if (confirmResult != null) {
			packet.setConfirmFlag(confirmResult);
		}
		RequestSender.sendTradeRequest(packet, activity.dataHandler);
	}

	/** Opens the screen that returns the lent shares; true when one opened. None by default. */
	protected boolean openTradeActivity() {
		return false;
	}

	/** Starts the screen of the class with the code in its form. */
	protected void launch(Class<?> screen) {
		EntrustResult stock = new EntrustResult();
		stock.setCodeInfo(new CodeInfo(code, (short) 0));
		activity.startActivity(new Intent(activity, screen).putExtra("stock_key", stock));
	}
}
