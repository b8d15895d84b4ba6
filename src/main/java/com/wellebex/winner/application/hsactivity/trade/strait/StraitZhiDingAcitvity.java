/*
 * Entrust page that submits OtherZhiDingPacket orders against positions listed by an
 * OtherPositionInfoQuery. On creation it attaches ZhiDingCodeTextWatcher and, if the session has
 * no contract units yet, requests them. handleEvent fills the session's unit map from that reply,
 * and the watcher reads the map to show each code's unit. Picking a listed position copies its
 * code, detail number and available amount into the form, and onSubmit sends them with the entered
 * price and direction. After each submit reply, the position list is queried again and the inputs
 * are cleared.
 */
package com.wellebex.winner.application.hsactivity.trade.strait;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.other.OtherBankCapitalQuery;
import com.wellebex.armo.sdk.common.busi.trade.other.OtherInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.other.OtherPositionInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.other.OtherZhiDingPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.StraitZhiDingEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

public class StraitZhiDingAcitvity extends WinnerTradeEntrustPage{

	/**
	 * Runs from onWellebexCreate after super has built the page, so getView can already resolve the
	 * code field.
	 */
	protected void initPage() {
		// From here on, each change to the code refreshes the unit shown beside it.
		getView(EntrustField.code).addTextChangedListener(new ZhiDingCodeTextWatcher(this));
		// contract units are not loaded yet, so query them for the account
		if(WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().contractUnits==null){
			OtherInfoQuery infoQuery = new OtherInfoQuery();
			infoQuery.setFuturesAccount((WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getAccountInfo().get("futu_account_comm")));
			// The reply comes back to handleEvent as function 1510, which fills the unit map.
			RequestSender.sendTradeRequest(infoQuery, mHandler);
		}
	}	
	

	@Override
	protected void handleEvent(INetworkEvent event) {
		// super runs first, so base handling applies to every event before these three function
		// numbers are checked.
		super.handleEvent(event);
		if (event.getFunctionId() == 28398) {
			// Closes the dialog opened by onSubmit. Success means an empty or "0" error number and
			// shows the entrust number.
			dismissProgressDialog();
			OtherZhiDingPacket ret = new OtherZhiDingPacket(event.getMessageBody());
			if(CommonUtils.isEmpty(ret.getErrorNo())|| "0".equals(ret.getErrorNo())){
				CommonUtils.showToast(this, "委托成功，委托编号："+ret.getEntrustNo());
			}else{
				CommonUtils.showToast(this, ret.getErrorInfo());
			}
			// The list refresh and input clearing happen on success and failure alike.
			listQuery();
			getEntrustMainView().clearInputs();
		}
		
		else if(event.getFunctionId() == 1508){
			OtherBankCapitalQuery query = new OtherBankCapitalQuery(event.getMessageBody());
			// A 1508 reply fills the available balance field.
			setValue(EntrustField.enable_balance,query.getEnableBalance());
		}
		else if(event.getFunctionId() == 1510){
			OtherInfoQuery query = new OtherInfoQuery(event.getMessageBody());    
			// Rows are read by moving the query's index, because getInfoByParam reads the current
			// row. Each row stores its contract_code with its unit_name in the session.
			for(int i=0;i<query.getRowCount();i++){
				query.setIndex(i);
				String code = query.getInfoByParam("contract_code");
				String buss = query.getInfoByParam("unit_name");
				WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().putContractUnit(code, buss);
			}
		}
	}

	@Override
	protected TradeEntrustMainView onCreateEntrustMain() {
		return new StraitZhiDingEntrustView(this);
	}

	@Override
	protected void onEntrustViewAction(EntrustViewAction action) {
		if(EntrustViewAction.CODE_LOST_FOCUS == action){
		}
	}

	@Override
	public void onWellebexCreate(Bundle paramBundle) {
		super.onWellebexCreate(paramBundle);
		// initPage is called only here, after super has built the page.
		initPage();
	}

	@Override
	protected void onListClicked(String value) {
		// Rows whose entrust_bs is "1" or "买入" select spinner position 1; all others select
		// position 0. entrust_bs must not be null here.
		if(mTradeQuery.getInfoByParam("entrust_bs").equals("1")||mTradeQuery.getInfoByParam("entrust_bs").equals("买入")){
			getSpinner(EntrustField.bs).setSelection(1);
			
		}else{
			getSpinner(EntrustField.bs).setSelection(0);
		}
		
		setValue(EntrustField.code, mTradeQuery.getInfoByParam("contract_code"));
		setValue(EntrustField.allot_no, mTradeQuery.getInfoByParam("position_detail_no"));
		setValue(EntrustField.maxcanamount, mTradeQuery.getInfoByParam("enable_amount"));
		// enable_amount fills both the maximum and the amount, so the form defaults to the whole
		// available amount.
		setValue(EntrustField.amount, mTradeQuery.getInfoByParam("enable_amount"));
		
	}

	@Override
	protected TablePacket onListQuery() {
		// Built for the session's futu_account_comm account; onListClicked later reads this
		// query's rows through mTradeQuery.
		OtherPositionInfoQuery query = new OtherPositionInfoQuery();
		query.setFuturesAccount((WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getAccountInfo().get("futu_account_comm")));
		return query;
	}
	
	@Override
	protected void onSubmit() {
		showProgressDialog();
		OtherZhiDingPacket zhidingPacket = new OtherZhiDingPacket();
		zhidingPacket.setFuturesAccount((WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getAccountInfo().get("futu_account_comm")));
		zhidingPacket.setContractCode(getValue(EntrustField.code));
		// Spinner position plus one becomes entrust_bs: position 0 sends "1", and position 1 sends
		// "2".
		zhidingPacket.setEntrustBs((getSpinner(EntrustField.bs).getSelectedItemPosition()+1)+"");
		zhidingPacket.setEntrustPrice(getValue(EntrustField.price));
		zhidingPacket.setEntrustAmount(getValue(EntrustField.amount));
		// The detail number comes from the row mTradeQuery currently points at, the same value
		// onListClicked copies into allot_no, and not from the form.
		zhidingPacket.setPositionDetailNo(mTradeQuery.getInfoByParam("position_detail_no"));
		RequestSender.sendTradeRequest(zhidingPacket, mHandler);
	}
	@Override
	protected String getEntrustConfirmMsg() {
		// Four labelled lines give the code, the direction text, the price and the amount as
		// currently entered, followed by the closing question.
		return "合约代码：" + getValue(EntrustField.code)+ "\n" +   
			   "买卖方向：" + getSpinner(EntrustField.bs).getSelectedItem()+"\n" +   
			   "委托价格：" + getValue(EntrustField.price)+ "\n" +   
			   "委托数量：" + getValue(EntrustField.amount)+"\n" +   
			   "确认进行委托？"  ;
	}
}
