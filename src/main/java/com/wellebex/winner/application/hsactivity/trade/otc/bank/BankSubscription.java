/*
 * Drives the bank product subscription form, and is the base of BankPurchase. The form can open
 * with a code from the intent's "finance_code" extra. A code of at least six characters sends a
 * product query, and its 10300 reply, when it has exactly one row, fills name, end date, yield,
 * prodta_no, risk level and e-contract flag and content. A 405 reply fills available funds.
 * onSubmit sends code, prodta_no and amount, and the 10311 reply shows the serial number and calls
 * onSubmitEx.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import android.content.Intent;
import android.text.Selection;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankSubscription;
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

/**
 * <br><diM>说明：银行认购</diM>
 */
public class BankSubscription extends EntrustBusiness implements EntrustActionListener {

	public BankSubscription(WinnerTradeEntrustPage entrustPage) {
		super(entrustPage);
	}

	@Override
	public boolean checkEtcContract() {
		// BankPurchase overrides this to return true.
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
		return "";
	}

	@Override
	public void handleEvent(INetworkEvent event) {
		// BankPurchase calls this method first and then checks 10312 itself, so each branch here
		// also serves purchases.
		if (event.getFunctionId() == 10300) {
			FinanceBankCodeQuery query = new FinanceBankCodeQuery(event.getMessageBody());
			// Zero rows or several rows leave every field below at its earlier value.
			if (query.getRowCount() == 1) {
				getEntrustPage().setValue(EntrustField.name, query.getProdName());
				getEntrustPage().setValue(EntrustField.date, query.getProdEndDate());
				getEntrustPage().setValue(EntrustField.yield, query.getProdpreRatio());
				getEntrustPage().setValue(EntrustField.prodta_no, query.getProdtaNo());
				// Risk level and e-contract values are kept on the page, but getEntrustConfirmMsg
				// does not list them.
				getEntrustPage().setValue(EntrustField.prodrisk_level,query.getProdriskLevel());
				getEntrustPage().setValue(EntrustField.econtract_flag,query.getEcontractFlag());
				getEntrustPage().setValue(EntrustField.econtract_content,query.getEcontractContent());

			}
		} else if (event.getFunctionId() == 405) {
			BankCapitalQuery query = new BankCapitalQuery(event.getMessageBody());
			// An empty reply keeps the previous available funds figure.
			if (query.getRowCount() > 0) {
				getEntrustPage().setValue(EntrustField.available_funds, query.getEnableBalance());
			}
		} else if (10311 == event.getFunctionId()) {
			FinanceBankSubscription query = new FinanceBankSubscription(event.getMessageBody());
			// The toast reads "Order placed, order number:" followed by the serial number from the
			// reply.
			CommonUtils.showToast(getContext(), "委托成功，委托号：" + query.getSerialNo());
			getEntrustPage().onSubmitEx();
		}
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		FundOTCEntrustView entrustView = new FundOTCEntrustView(getContext());
		Intent intent = getEntrustPage().getIntent();
		// A page opened without an intent starts with an empty code field.
		if (intent != null) {
			String code = intent.getStringExtra("finance_code");
			entrustView.getFieldView(EntrustField.code).setText(code);
			if (code != null) {
				// Puts the cursor after the prefilled code, at position 6 for "000123", so typing
				// continues at the end. The cast needs the code field to be an EditText.
				Selection.setSelection(((EditText) entrustView.getFieldView(EntrustField.code)).getText(),
						code.length());
			}
		}
		return entrustView;
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {
		switch (action) {
            case QUERY_AVAILABLE_FUNDS:
			    RequestSender.queryAvailableFunds("0", getHandler());
			    break;
            case QUERY_CODE:
			    String code = getEntrustPage().getValue(EntrustField.code);
			    // A null code or one shorter than six characters sends no query.
			    if (code != null && code.length() >= 6) {
				    RequestSender.queryBankProduct(code, getHandler(), false);
				    // Cleared right after sending so the old prodta_no cannot go out with the new
				    // code.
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
		// BankPurchase replaces this with purchaseBank and sends the same three fields.
		RequestSender.subscribeBank(getEntrustPage().getValue(EntrustField.code),
				getEntrustPage().getValue(EntrustField.prodta_no), getEntrustPage().getValue(EntrustField.amount),
				getHandler());
	}
}
