/*
 * Drives a redeem form for bank products. A code of at least six characters sends a product query
 * and a detail query. A 10300 reply with exactly one row fills name, end date, yield and
 * prodta_no, and a 10351 reply, read as a FinanceBankLotQuery, fills available shares. onSubmit
 * sends code, prodta_no, allot_no and amount from the page. The 10313 reply shows the serial
 * number and calls onSubmitEx.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankLotQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankRedeem;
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

/**
 * <br><diM>说明：银行赎回</diM>
 */
public class BankRedeem extends EntrustBusiness implements EntrustActionListener {

	public BankRedeem(WinnerTradeEntrustPage entrustPage) {
		super(entrustPage);
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

	@Override
	public String getEntrustConfirmMsg() {
		return getEntrustPage().getEntrustConfirmMsg(
				new EntrustField[] { EntrustField.code, EntrustField.name, EntrustField.date, EntrustField.yield,
						EntrustField.amount });
	}

	@Override
	public String getListParam() {
		// Empty, and onListQuery returns null, unlike the trust subscription, which names
		// prod_code and supplies a packet.
		return "";
	}

	@Override
	public void handleEvent(INetworkEvent event) {
		if (event.getFunctionId() == 10300) {
			FinanceBankCodeQuery query = new FinanceBankCodeQuery(event.getMessageBody());
			// Zero rows or several rows leave the earlier product fields unchanged.
			if (query.getRowCount() == 1) {
				getEntrustPage().setValue(EntrustField.name, query.getProdName());
				getEntrustPage().setValue(EntrustField.date, query.getProdEndDate());
				getEntrustPage().setValue(EntrustField.yield, query.getProdpreRatio());
				getEntrustPage().setValue(EntrustField.prodta_no, query.getProdtaNo());
			}
		} else if (10351 == event.getFunctionId()) {
			FinanceBankLotQuery query = new FinanceBankLotQuery(event.getMessageBody());
			String enableAmount = query.getEnableAmount();
			// TextUtils.isEmpty covers both null and "". A lot reply without enable_amount
			// therefore shows 0 available shares rather than a blank.
			if(TextUtils.isEmpty(enableAmount)){
				enableAmount = "0";
			}
			// Unlike the 10300 branch, there is no row-count check here, so every 10351 reply
			// overwrites available shares.
			getEntrustPage().setValue(EntrustField.available_shares, enableAmount);
		}
		else if (10313 == event.getFunctionId()) {
			FinanceBankRedeem query = new FinanceBankRedeem(event.getMessageBody());
			CommonUtils.showToast(getContext(), "委托成功，委托号：" + query.getSerialNo());
			getEntrustPage().onSubmitEx();
		}
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		// Built directly rather than through a parent, so no intent code is prefilled here.
		FundOTCEntrustView entrustView = new FundOTCEntrustView(getContext());
		entrustView.setFieldLabel(EntrustField.available_shares, R.string.available_share);
		entrustView.setFieldLabel(EntrustField.amount, R.string.redeem_amount);
		return entrustView;
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {
		switch (action) {
            case QUERY_CODE:
			    String code = getEntrustPage().getValue(EntrustField.code);
			    // Both requests go out only for a non-null code of six or more characters. A
			    // shorter code sends neither.
			    if (code != null && code.length() >= 6) {
				    RequestSender.queryBankProduct(code, getHandler(), false);
				    RequestSender.queryProductDetail(code, getHandler());
				    // Cleared so that a prodta_no from the previous code is not submitted before
				    // the new 10300 reply arrives.
				    getEntrustPage().setValue(EntrustField.prodta_no, null);
			    }
                break;
            default:
			    break;
        }
    }

	@Override
	public TablePacket onListQuery() {
		return null;
	}

	@Override
	public void onSubmit() {
		// allot_no is read from the page field. No reply handled in this class sets it.
		RequestSender.redeemBank(getEntrustPage().getValue(EntrustField.code),
				getEntrustPage().getValue(EntrustField.prodta_no),
				getEntrustPage().getValue(EntrustField.allot_no), getEntrustPage().getValue(EntrustField.amount),
				getHandler());
	}
}
