/*
 * Handles a rollover entry. On view init it reads the date, exchange type and contract id from the
 * intent, fills the code and both date fields, attaches EndDateWatcher and sends a change check.
 * The 7792 reply fills rate and balance, 7786 replies reset both dates to the contract's real
 * return date, and 7791 reports success through a dialog with ZhanqiSubmitDialogListener.
 * Submitting requires an end date after the start date and a non-empty contract id.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseDateChangeEntrust;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseInputChangeEntrust;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.RepurchaseZhanqiView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

public class RepurchaseZhanqiEntrustPage extends WinnerTradeEntrustPage {
	/**
	 * Return date most recently put into both date fields, first from the intent and then from
	 * contract query replies.
	 */
	private String date;
	private String exchangeType;
	String contractId;
	@Override
	public CharSequence getCustomeTitle() {
		return "展期";
	}
	/**
	 * Sends a RepurchaseInputChangeEntrust with the end date currently in the field; its 7792
	 * reply supplies rate and balance. It is package-private so that other classes in this package
	 * can trigger it.
	 */
	final void submitDateChange(){
		showProgressDialog();
		RepurchaseInputChangeEntrust p = new RepurchaseInputChangeEntrust();
		p.setExchangeType(exchangeType);
		p.setJoinContractId(contractId);
		p.setDateBack(getEntrustMainView().getValue(EntrustField.end_date));
		RequestSender.sendRequest(p, mHandler);
	}
	/**
	 * Queries only this contract; the reply is handled by the 7786 case, which rewrites both date
	 * fields.
	 */
	final void queryContract(){
		RepurchaseHetongQuery p = new RepurchaseHetongQuery();
		p.setQueryType("34");
		// 默认取全部的合同
		p.setBeginDate("");
		p.setEndDate("");
		p.setContractId(contractId);
		RequestSender.sendRequest(p, mHandler);
	}
	@Override
	protected int getLayoutResource() {
		return R.layout.winner_trade_repurchase_activity;
	}
	@Override
	protected boolean handleErrorEvent(INetworkEvent event){
		dismissProgressDialog();
		CommonUtils.showAlert(this, event.getErrorInfo());
		return true;
	}
	@Override
	protected void handleEvent(INetworkEvent event) {
		switch (event.getFunctionId()) {
		case 7786:
			dismissProgressDialog();
			RepurchaseHetongQuery p = new RepurchaseHetongQuery(event.getMessageBody());
			date = p.getRealDateBack();
			setValue(EntrustField.start_date, date);
			setValue(EntrustField.end_date, date);
			break;
		case 7792:
			dismissProgressDialog();
			RepurchaseInputChangeEntrust p1 = new RepurchaseInputChangeEntrust(event.getMessageBody());
			getEntrustMainView().setValue(EntrustField.rate,p1.getExpireYearRate());
			getEntrustMainView().setValue(EntrustField.balance,p1.getExFarex());
			break;
		case 7791:
			dismissProgressDialog();
			CommonUtils.showAlertWithListener(this, "展期委托提交成功！",new ZhanqiSubmitDialogListener(this));
		}
	}
	@Override
	protected TradeEntrustMainView onCreateEntrustMain() {
		
		RepurchaseZhanqiView v = new RepurchaseZhanqiView(this);
		return v;
	}
	@Override
	protected void onEntrustViewAction(EntrustViewAction action){
		if (action == EntrustViewAction.VIEW_INIT) {
			// Without an intent, no fields are filled and no change check is sent.
			if(getIntent()==null)
				return;
			date = getIntent().getStringExtra("date");
			exchangeType = getIntent().getStringExtra("exchange_type");
			contractId = getIntent().getStringExtra("contract_id");
			setValue(EntrustField.code,contractId);
			setValue(EntrustField.start_date, date);
			setValue(EntrustField.end_date,date);
			this.getEntrustMainView().getView(EntrustField.end_date).addTextChangedListener(new EndDateWatcher(this));
			submitDateChange();
		}
	}
	@Override
	protected void onSubmit() {
		String end = getEntrustMainView().getValue(EntrustField.end_date);
		String start = getEntrustMainView().getValue(EntrustField.start_date);
		// Dates are compared as integers; an empty or non-numeric end date gets the same alert.
		if(!CommonUtils.isDigits(end) || Integer.parseInt(end)<=Integer.parseInt(start)){
			CommonUtils.showAlert(this, "调整购回日期必须大于原购回日期");
			return;
		}
		// With no contract id, submit does nothing further once the date check has passed.
		if(!CommonUtils.isEmpty(contractId)){
			showProgressDialog();
			RepurchaseDateChangeEntrust p = new RepurchaseDateChangeEntrust();
			p.setExchangeType(exchangeType);
			p.setJoinContractId(contractId);
			p.setDateBack(getEntrustMainView().getValue(EntrustField.end_date));
			RequestSender.sendRequest(p, mHandler);
		}
	}
}
