/*
 * Drives the delivery-application form shown by DeliveryApplicationView. A code of six or more
 * characters triggers a code query (217). Its reply gives the exchange type, which is used to
 * store the session's first stock account for that exchange and to send a position query. The
 * position reply (403) fills in the name and the available amount. onSubmit sends the application
 * with the stored account, and the 306 reply reports success or failure; the list hooks return
 * null, so no list is attached.
 */
package com.wellebex.winner.application.hsactivity.trade.cultural;

import android.text.TextUtils;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.cultural.DeliveryApplicationPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockPositionQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.model.ExchangeManager;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.listener.EntrustActionListener;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * 提货申请
 */
public class DeliveryApplicationActivity extends EntrustBusiness implements EntrustActionListener {
	/**
	 * 股东账号
	 */
	private String stockAccount;

	/**
	 * 
	 * @param entrustPage
	 *            委托页面
	 */
	public DeliveryApplicationActivity(WinnerTradeEntrustPage entrustPage) {
		super(entrustPage);
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

	@Override
	public String getEntrustConfirmMsg() {
		// The confirm message lists code, name, available amount, amount and date, the same fields
		// the form shows.
		return getEntrustPage().getEntrustConfirmMsg(
				new EntrustField[] { EntrustField.code, EntrustField.name,
						EntrustField.available_funds, EntrustField.amount,
						EntrustField.date });
	}

	@Override
	public String getListParam() {
		return null;
	}

	@Override
	public void handleEvent(INetworkEvent event) {
		if (217 == event.getFunctionId()) {
			MacsStockExQuery packet = new MacsStockExQuery(
					event.getMessageBody());
			if (packet.getRowCount() <= 0) {
				CommonUtils.showToast("输入的代码不存在！");
			} else {

				ExchangeManager exchange = WinnerApplication.getInstance().getTradeSessionManager()
						.getCurrentSession();
				String exchangeType = packet.getExchangeType();
				// Index 0 takes the first stock account the session holds for this exchange type.
				String stockAccount = exchange.getStockAccount(exchangeType, 0);

				// onSubmit sends this stored account. If no code query has returned rows yet, it
				// is still null at submit time.
				this.stockAccount = stockAccount;
				// 根据市场和股东代码查询持仓
				RequestSender.queryPosition(true, getHandler(), getEntrustPage()
						.getValue(EntrustField.code), stockAccount, false, exchangeType,
						"", "1");
			}
		} else if (403 == event.getFunctionId()) {
			StockPositionQuery packet = new StockPositionQuery(
					event.getMessageBody());
			// No position rows is reported the same way as an unknown code, but as an alert rather
			// than a toast.
			if (packet.getRowCount() <= 0) {
				CommonUtils.showAlert(getContext(), "输入的代码不存在！");
			} else {
				getEntrustPage().setValue(EntrustField.name, packet.getStockName());

				String available = packet.getEnableAmount();

				getEntrustPage().setValue(EntrustField.available_funds, available);
			}
		} else if (306 == event.getFunctionId()) {
			DeliveryApplicationPacket packet = new DeliveryApplicationPacket(
					event.getMessageBody());
			String errorNo = packet.getErrorNo();
			// An empty error number or any value of zero or above counts as success. A value like
			// "-1" shows the error text followed by the failure line.
			if (TextUtils.isEmpty(errorNo) || Integer.valueOf(errorNo) >= 0) {
				CommonUtils.showAlert(getContext(), "提货申请提交成功");

				// After success the page's onSubmitEx runs and focus returns to the code input for
				// the next entry.
				getEntrustPage().onSubmitEx();

				EditText codeInput = (EditText) getEntrustPage().getView(EntrustField.code);
				if (codeInput != null) {
					codeInput.requestFocus();
				}
			} else {
				CommonUtils.showAlert(getContext(), packet.getErrorInfo() + "\n提货申请失败!");
			}
		}
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		return new DeliveryApplicationView(getContext(), this);
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {
		switch (action) {
		case QUERY_CODE:
			String code = getEntrustPage().getValue(EntrustField.code);
			// Shorter codes send nothing, so the name and available fields are not refreshed until
			// six characters are typed.
			if (code != null && code.length() >= 6) {
				RequestSender.queryCode(getHandler(), 0, code);
			}
			break;

		}
	}

	@Override
	public TablePacket onListQuery() {
		return null;
	}

	@Override
	public void onSubmit() {
		// Code, amount and date are read from the form at submit time. The account is the one
		// stored from the last 217 reply that had rows.
		RequestSender.submitDeliveryApplication(getEntrustPage().getValue(EntrustField.code), "",
				getEntrustPage().getValue(EntrustField.amount),
				getEntrustPage().getValue(EntrustField.date), stockAccount, getHandler());
	}

}
