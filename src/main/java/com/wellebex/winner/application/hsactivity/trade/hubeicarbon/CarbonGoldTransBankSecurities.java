/*
 * Runs a transfer of funds between a bank and the exchange, with the direction set by the intent's
 * "title" extra. onCreateEntrustMain reads that title, so it must run before the VIEW_INIT action,
 * which relabels the page, attaches the bank spinner listener and sends the bank account query.
 * handleEvent turns the 452 reply into the bank spinner entries and the session's bank list. It
 * also reports the 500 transfer reply. onSubmit builds the transfer from the bankNum and
 * bankAccount fields, which this class never assigns itself, plus the entered password and amount.
 */
package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.app.AlertDialog;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.TransferPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.listener.EntrustActionListener;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.model.BankInfo;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CarbonGoldTransBankSecurities extends EntrustBusiness implements
		EntrustActionListener {

	private String title;
	BankInfo bankList[];
	private BankAccountQuery bankAccountQuery;
	private AdapterView.OnItemSelectedListener bankSelectListener = new BankSpinnerListener(
			this);
	String bankNum;
	String bankAccount;

	public CarbonGoldTransBankSecurities(WinnerTradeEntrustPage entrustPage) {
		super(entrustPage);
	}

	// true when the page moves money from the bank to the exchange
	private boolean isTranOutBank(String title) {

		// title must be non-null; it is the intent extra stored by onCreateEntrustMain.
		boolean out = title.equals("银行转交易所");

		return out;

	}

	@Override
	public void handleEvent(INetworkEvent networkEvent) {

		// A 452 reply is parsed as a table of bank accounts, one row per bank.
		if (452 == (networkEvent.getFunctionId())) {
			bankAccountQuery = new BankAccountQuery(
					networkEvent.getMessageBody());

			List<String> bl = new ArrayList<String>();

			int rowCount = bankAccountQuery.getRowCount();
			// With zero rows or no answer data, only the alert is shown, and the spinner and
			// session bank list keep their earlier contents.
			if (rowCount == 0 || bankAccountQuery == null
					|| bankAccountQuery.getAnsDataObj() == null) {

				AlertDialog.Builder bd = new AlertDialog.Builder(getContext()).setIcon(
						android.R.drawable.ic_dialog_alert).setNegativeButton(
						"关闭", new CloseDialogListener(this));
				bd.setTitle("湖北碳排放").setMessage("您没有银证转账相关银行！请确认").show();

				return;
			}

			// Moving the cursor before the first row makes the first nextRow in the loop land on
			// row 0.
			bankAccountQuery.beforeFirst();
			bankList = new BankInfo[rowCount];

			for (int i = 0; i < rowCount; i++) {

				bankAccountQuery.nextRow();

				bankList[i] = new BankInfo();
				bankList[i].setBankName(bankAccountQuery.getBankName());
				bankList[i].setBankNo(bankAccountQuery.getBankNo());
				bankList[i].setBankAccount(bankAccountQuery.getBankAccount());

				// Spinner text is "[" + number + "]" + name, so bank number 01 named X shows
				// "[01]X", and spinner position i matches bankList[i].
				bl.add("[" + bankAccountQuery.getBankNo() + "]"
						+ bankAccountQuery.getBankName());
			}
			// The same array is stored on the current trade session.
			WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().setBankList(bankList);
			ArrayAdapter<String> priceAdapter = new ArrayAdapter<String>(
					getContext(), android.R.layout.simple_spinner_item, bl);

			priceAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			getEntrustPage().getSpinner(EntrustField.bank).setAdapter(
					priceAdapter);

		} else if (500 == (networkEvent.getFunctionId())) {

			// A transfer succeeds when the error number is empty or "0"; only then does onSubmitEx
			// run, and any other code shows the server's error text.
			TransferPacket transferPacket = new TransferPacket(
					networkEvent.getMessageBody());
			// 成功
			if (CommonUtils.isEmpty(transferPacket
					.getErrorNum())
					|| transferPacket.getErrorNum().equals("0")) {
				CommonUtils.showDialog(getContext(), "转账成功");
				getEntrustPage().onSubmitEx();
			} else {
				CommonUtils.showDialog(getContext(),
						transferPacket.getErrorInfo());
			}
		}

	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {

		// The title is kept for isTranOutBank, which onEntrustViewAction and onSubmit both call.
		title = getEntrustPage().getIntent().getStringExtra("title");
		return new CarbonGoldTransBankView(getEntrustPage());
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {

		if (EntrustViewAction.VIEW_INIT == action) {
			// The bank-to-exchange title gets submit text "转入" and a bank password label, and
			// every other title gets "转出" and a fund password label.
			if (isTranOutBank(title)) {
				getEntrustPage().setSubmitText("转入");
				getEntrustPage()
						.getEntrustMainView()
						.setLabelText(EntrustField.tradepassword,
								"银行密码");
			} else {
				getEntrustPage().setSubmitText("转出");
				getEntrustPage()
						.getEntrustMainView()
						.setLabelText(EntrustField.tradepassword,
								"资金密码");
			}
			getEntrustPage().getSpinner(EntrustField.bank).setOnItemSelectedListener(bankSelectListener);
			// This starts the query whose answer handleEvent turns into the spinner entries.
			RequestSender.queryBankAccounts(this.getHandler());
		}
	}

	@Override
	public void onSubmit() {

		TransferPacket transferPacket = new TransferPacket();

		// Both values stay null until something outside this class assigns them.
		transferPacket.setBankAccount(bankAccount);
		transferPacket.setBankNum(bankNum);

		// The one password field is sent as the bank password for bank-to-exchange and as the fund
		// password otherwise, matching the label set at VIEW_INIT.
		if (isTranOutBank(title)) {
			transferPacket.setBankPassword(getEntrustPage().getValue(
					EntrustField.tradepassword));
		} else {
			transferPacket.setFundPassword(getEntrustPage().getValue(
					EntrustField.tradepassword));
		}
		// Direction "1" goes with the bank-to-exchange title and "2" with any other title.
		if (isTranOutBank(title)) {
			transferPacket.setTransferDirection("1");
		} else {
			transferPacket.setTransferDirection("2");
		}
		transferPacket.setOccurBalance(getEntrustPage().getValue(
				EntrustField.amount));

		// Every request built in these carbon pages uses the same subsystem number, 118.
		transferPacket.setSubSystemNo(118);

		RequestSender.sendTransfer(transferPacket, this.getHandler());

	}

	@Override
	public String getEntrustConfirmMsg() {
		// The confirmation text is built from the bank, account and amount fields.
		return getEntrustPage().getEntrustConfirmMsg(EntrustField.bank,EntrustField.account,
				EntrustField.amount);
	}

	@Override
	public TablePacket onListQuery() {
		return null;
	}

	@Override
	public String getListParam() {
		return null;
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

	/**
	 * Clears the password and amount through the page, which the view maps to its two edit boxes.
	 */
	final void reset() {
		getEntrustPage().getView(EntrustField.tradepassword).setText("");
		getEntrustPage().getView(EntrustField.amount).setText("");
	}

}
